package com.android.business.common;

import android.content.Context;

/**
 * The user text of an error code (the table of ErrorCodeParser.getErrorDesc(int)).
 */
public class ErrorString {
    private static final ErrorString INSTANCE = new ErrorString();

    public static ErrorString getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, int errorCode) {
        return ErrorCodeParser.getErrorDesc(errorCode);
    }
}
