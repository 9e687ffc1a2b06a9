/*
 * Keeps a process-wide map from alarm type id to display name. setAlarmTypes fills it and
 * getAlarmName reads it, and both hold the same static lock so a lookup never sees a half-applied
 * list.
 */
package app.alarm2;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.velvara.business.R;

import java.util.HashMap;
import java.util.List;

public class AlarmTypeCache {

    static byte[] lock = new byte[0];
    static HashMap<Integer, String> alarmNames = new HashMap<>();

    public static void setAlarmTypes(List<AlarmTypeInfo> alarmTypeInfos) {
        synchronized (lock) {
            // A null or empty list leaves earlier entries as they are. Entries are only added or
            // overwritten, so a later list that repeats an id replaces that name.
            if (alarmTypeInfos == null || alarmTypeInfos.isEmpty()) {
                return;
            }
            for (AlarmTypeInfo alarmTypeInfo : alarmTypeInfos) {
                alarmNames.put(alarmTypeInfo.getAlarmTypeId(), alarmTypeInfo.getAlarmName());
            }
        }
    }

    public static String getAlarmName(Context context, int alarmTypeId) {
        synchronized (lock) {
            // Ids that were never stored fall back to the localized unknown string.
            if (!alarmNames.containsKey(alarmTypeId)) {
                return context.getResources().getString(R.string.common_unknow);
            }
            return alarmNames.get(alarmTypeId);
        }
    }
}
