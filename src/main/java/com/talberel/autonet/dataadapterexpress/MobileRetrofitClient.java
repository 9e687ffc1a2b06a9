package com.talberel.autonet.dataadapterexpress;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of one platform server: JSON through Gson, and every request carries the
 * session token (header X-Subject-Token) once there is one.
 */
public class MobileRetrofitClient extends BaseRetrofitClient {
    public static final String TOKEN_HEADER = "X-Subject-Token";

    /**
     * Gives the token to send, read at each request so a later login is seen.
     */
    public interface TokenSource {
        String getToken();
    }

    private final String baseUrl;
    private final TokenSource tokenSource;

    /**
     * @param https  true for https, false for plain http
     * @param ip     server address
     * @param port   server port; 0 or less for the scheme's default
     */
    public MobileRetrofitClient(boolean https, String ip, int port, TokenSource tokenSource) {
        this.baseUrl = (https ? "https://" : "http://") + ip + (port > 0 ? ":" + port : "") + "/";
        this.tokenSource = tokenSource;
    }

    public String getUrl() {
        return baseUrl;
    }

    @Override
    protected void onCreateRetrofit(Retrofit.Builder builder) {
    }

    @Override
    protected void onCreateOkHttpClient(OkHttpClient.Builder builder) {
    }

    @Override
    protected String getBaseUrl() {
        return baseUrl;
    }

    @Override
    protected Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create(new Gson());
    }

    @Override
    protected Interceptor getInterceptor() {
        return chain -> {
            String token = tokenSource == null ? null : tokenSource.getToken();
            Request request = chain.request();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header(TOKEN_HEADER, token).build();
            }
            return chain.proceed(request);
        };
    }
}
