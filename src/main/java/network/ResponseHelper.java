package network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talberel.base.business.BusinessException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import retrofit2.HttpException;

/**
 * Runs a platform call and hands back its answer. A failure becomes a BusinessException: 13 for a
 * time-out, 1 when the server cannot be reached, the answer's own code when the server refuses
 * (an answer whose "code" is neither 1000 nor absent). execute, extract, parse and unwrap are the
 * same call under the names the adapters use.
 */
public final class ResponseHelper {
    private static final int SUCCESS = 1000;

    private ResponseHelper() {
    }

    public static <T> T execute(Observable<T> call) throws BusinessException {
        T body;
        try {
            body = call.blockingFirst();
        } catch (RuntimeException e) {
            throw toBusinessException(e.getCause() != null && !(e instanceof HttpException) ? e.getCause() : e);
        }
        checkCode(body);
        return body;
    }

    public static <T> T extract(Observable<T> call) throws BusinessException {
        return execute(call);
    }

    public static <T> T parse(Observable<T> call) throws BusinessException {
        return execute(call);
    }

    public static <T> T unwrap(Observable<T> call) throws BusinessException {
        return execute(call);
    }

    private static void checkCode(Object body) throws BusinessException {
        if (body == null) {
            throw new BusinessException(1);
        }
        try {
            Field codeField = body.getClass().getField("code");
            int code = codeField.getInt(body);
            if (code != 0 && code != SUCCESS) {
                String desc = null;
                try {
                    Object d = body.getClass().getField("desc").get(body);
                    desc = d == null ? null : d.toString();
                } catch (NoSuchFieldException ignored) {
                }
                throw new BusinessException(code, desc);
            }
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored) {
            // answers without an int code (some retail ones) carry no status
        }
    }

    static BusinessException toBusinessException(Throwable e) {
        if (e instanceof BusinessException) {
            return (BusinessException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            try {
                String text = http.response() == null || http.response().errorBody() == null ? null : http.response().errorBody().string();
                JsonObject json = text == null ? null : new Gson().fromJson(text, JsonObject.class);
                if (json != null && json.has("code")) {
                    String desc = json.has("desc") && !json.get("desc").isJsonNull() ? json.get("desc").getAsString() : null;
                    return new BusinessException(json.get("code").getAsInt(), desc);
                }
            } catch (Exception ignored) {
                // not a platform answer
            }
            return new BusinessException(http.code() >= 500 ? 1 : 2, http.message());
        }
        if (e instanceof SocketTimeoutException) {
            return new BusinessException(13, e);
        }
        if (e instanceof IOException) {
            return new BusinessException(1, e);
        }
        return new BusinessException(e);
    }
}
