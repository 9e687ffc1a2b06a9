package com.talberel.base.business;

/**
 * Error of the business layer: a numeric error code (server or local), an optional description
 * from the server and an optional expand code.
 */
public class BusinessException extends Exception {
    public int errorCode;
    public int expandCode;
    public String errorDescription;

    public BusinessException(int errorCode) {
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public BusinessException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /** An unknown failure keeps code 1, the code the callers use for a general error. */
    public BusinessException(Throwable cause) {
        this(1, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
