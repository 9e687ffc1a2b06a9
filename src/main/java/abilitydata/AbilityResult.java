package abilitydata;

/**
 * The answer of an ability call: code 200 when the provider method ran, with its return value
 * (if any) in the return param; methodNotFound, unsupported and empty answer a name the unit does
 * not serve.
 */
public class AbilityResult {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_METHOD_NOT_FOUND = 404;
    public static final int CODE_UNSUPPORTED = 501;

    private int code;
    private AbilityParam returnParam;

    public static AbilityResult methodNotFound() {
        AbilityResult result = new AbilityResult();
        result.setCode(CODE_METHOD_NOT_FOUND);
        return result;
    }

    public static AbilityResult unsupported() {
        AbilityResult result = new AbilityResult();
        result.setCode(CODE_UNSUPPORTED);
        return result;
    }

    public static AbilityResult notSupported() {
        return unsupported();
    }

    /** No code and no value: the name was not handled. */
    public static AbilityResult empty() {
        return new AbilityResult();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AbilityParam getReturnParam() {
        return returnParam;
    }

    public void setReturnParam(AbilityParam returnParam) {
        this.returnParam = returnParam;
    }

    public void setData(AbilityParam returnParam) {
        setReturnParam(returnParam);
    }

    public void setParam(AbilityParam returnParam) {
        setReturnParam(returnParam);
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /** The returned value, or null when the call failed or returns nothing. */
    public Object getValue() {
        return isSuccess() && returnParam != null ? returnParam.getValue() : null;
    }
}
