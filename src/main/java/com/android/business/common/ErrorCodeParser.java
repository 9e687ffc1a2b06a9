/*
 * Turns errors into user-readable text from string resources reached through a static Context set
 * by init. A BusinessException becomes the ErrorString message for its error code, with any
 * non-empty errorDescription appended after a colon. A null exception or any other exception gets
 * the generic unknown-error text. A separate switch maps server error codes to specific tip
 * strings, and maybeNetworkError flags the codes treated as connection problems.
 */
package com.android.business.common;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.dataadapterexpress.R;
import com.talberel.base.business.BusinessException;

public class ErrorCodeParser {
    /**
     * Set through init and used by every lookup here; only getErrorDesc(int) checks it for null,
     * returning an empty string.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static String getErrorDesc(Exception exp) {
        if (exp == null) {
            // With no exception to inspect, the generic unknown-error string is returned.
            return sContext.getString(R.string.common_unknow);
        }
        if (exp instanceof BusinessException) {

            BusinessException e = (BusinessException) exp;
            // Stays empty unless a description exists. For example, errorDescription "busy" yields
            // the ErrorString text followed by ":busy".
            String rpcError = "";
            if (!TextUtils.isEmpty(e.errorDescription)) {
                rpcError = ":" + e.errorDescription;
            }
            return ErrorCodeParser.getErrorDesc(e.errorCode,e.expandCode) + rpcError;
        } else {
            return sContext.getString(R.string.common_unknow);
        }
    }

    public static String getErrorDesc(int error, int expandCode) {
        // The message comes from ErrorString, looked up with the stored context and error.
        return ErrorString.getInstance().getString(sContext,error);
    }


    public static String getErrorDesc(int errorCode) {
        if (sContext == null) {
            return "";
        }
        String error;
        // Several codes share one message: 7002 and 2216 mean an existing person ID, and 2003,
        // 2011 and 2022 mean a wrong user name or password. Any code not listed falls back to the
        // connection-failed text, the same text used for codes 1 and 15.
        switch (errorCode) {
            case 7002: // 添加人员时，给定的索引值已存在
            case 2216:
                error = sContext.getString(R.string.error_tip_person_id_exist);
                break;
            case 1:
                error = sContext.getString(R.string.error_tip_connection_server_failed);
                break;
            case 13:
                error = sContext.getString(R.string.error_tip_time_out);
                break;
            case 11001:
                error = sContext.getString(R.string.error_tip_person_group_not_empty);
                break;
            case 8021:
                error = sContext.getString(R.string.error_tip_door_user_not_exists);
                break;
            case 2217:
                error = sContext.getString(R.string.error_tip_person_has_been_deleted);
                break;
            case 2179:
            case 2218:
                error = sContext.getString(R.string.error_tip_face_repository_not_enable);
                break;
            case 110327:
                error = sContext.getString(R.string.error_tip_face_search_single_user);
                break;
            case 110328://所选设备为IVSS，暂不支持人脸搜索
                error = sContext.getString(R.string.error_tip_face_search_unsupport_ivss);
                break;
            case 2161:
            case 3029:
                error = sContext.getString(R.string.error_tip_face_search_device_offline);
                break;
            case 1000002:
                error = sContext.getString(R.string.error_tip_confirm_alarm_error);
                break;
            case 3501:
                error = sContext.getString(R.string.error_tip_ptz_locked);
                break;
            case 24:
                error = sContext.getString(R.string.error_tip_data_is_empty);
                break;
            case 3000:
                error = sContext.getString(R.string.error_tip_query_failed);
                break;
            case 2003:
            case 2011:
            case 2022:
                error = sContext.getString(R.string.error_tip_username_password_error);
                break;
            case 2008:
                error= sContext.getString(R.string.error_tip_user_locked);
                break;
            case 2020:
                error = sContext.getString(R.string.common_user_is_not_in_validate_time);
                break;
            case 2009:
                error = sContext.getString(R.string.error_tip_user_freezing);
                break;
            case 2019:
                error = sContext.getString(R.string.error_tip_user_already_login);
                break;
            case 2:
                error = sContext.getString(R.string.error_tip_bad_request);
                break;
            case 2028:
                error = sContext.getString(R.string.error_tip_user_password_expire);
            break;
            case 2023:
                error = sContext.getString(R.string.error_tip_user_overtime);
                break;
            case 15:
                error = sContext.getString(R.string.error_tip_connection_server_failed);
                break;
            case 1104:
            case 142015:
                error = sContext.getString(R.string.common_no_rights);
                break;
            case 2025:
                error = sContext.getString(R.string.error_tip_ip_error);
                break;
            case 2024:
                error = sContext.getString(R.string.error_tip_mac_error);
                break;
            case 2026:
                error = sContext.getString(R.string.error_tip_license_limit);
                break;
            case 2027:
                error = sContext.getString(R.string.error_tip_license_expired);
                break;
            case 10:
                error = sContext.getString(R.string.error_tip_invalid_data);
                break;
            default:
                error = sContext.getString(R.string.error_tip_connection_server_failed);
                break;

        }
        return error;
    }

    public static boolean maybeNetworkError(int errorCode) {
        // Codes 1, 15 and 13 are the ones getErrorDesc(int) maps to the connection-failed and
        // time-out messages; any other code returns false.
        if (1 == errorCode
                || 15 == errorCode
                || 13 == errorCode) {
            return true;
        }
        return false;
    }
}
