/*
 * Lazily builds one Retrofit instance on the first create call and returns service proxies from it
 * on every later call. createRetrofit fills a Retrofit builder with the subclass's base URL,
 * converter factory and an OkHttp client, adds an RxJava2 call adapter, then passes the builder to
 * onCreateRetrofit before building. createOkHttpClient sets fixed millisecond timeouts, runs the
 * onCreateOkHttpClient hook, then appends the subclass interceptor. Because the result is cached
 * in the retrofit field, the abstract getters are read only once per instance.
 */
package com.talberel.autonet.dataadapterexpress;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract  class BaseRetrofitClient {
    /**
     * Values are milliseconds, so connect is 30 s and read is 20 s.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20000;
    /**
     * Write timeout reuses the read value, so changing the read timeout also changes the write
     * timeout.
     */
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    /**
     * Stays null until the first create call, which fills it through createRetrofit.
     */
    protected Retrofit retrofit;

    @SuppressWarnings("unchecked")
    public <T> T create(final Class service) {
        // Only the first call builds the client; later calls reuse it, so base URL, converter or
        // interceptor changes after that point are not picked up.
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        // Unchecked cast: the caller's T must match the interface passed in, or a
        // ClassCastException appears where the result is assigned.
        return (T) retrofit.create(service);
    }

    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder= new OkHttpClient.Builder().connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // The hook runs after the defaults, so it can override the timeouts; the subclass
        // interceptor is added after anything the hook adds.
        onCreateOkHttpClient(builder);
        //装配拦截器
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The hook runs after the default setup, so any converter factory it adds is consulted by
        // Retrofit only after the one from getConverterFactory.
        onCreateRetrofit(builder);
        return builder.build();
    }

    /**
     * 创建自定的Retrofit
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     * 创建自定的OkHttpClient
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    /**
     * 获取baseURL
     */
    protected abstract String getBaseUrl();

    /**
     * 获取ConverterFactory(设置解析器工厂)
     */
    protected abstract Converter.Factory getConverterFactory();

    /**
     * 创建自定义拦截器
     */
    protected abstract Interceptor getInterceptor();


}
