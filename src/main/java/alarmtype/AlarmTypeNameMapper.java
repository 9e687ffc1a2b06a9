package alarmtype;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.message.MessageModuleImpl;
import com.talberel.base.business.BusinessException;

import java.util.List;

import app.alarm2.AlarmTypeCache;
import app.permission.util.AppContext;

/**
 * Names and groups of alarm types, as the platform's alarm groups list them.
 */
public class AlarmTypeNameMapper {
    private static final AlarmTypeNameMapper INSTANCE = new AlarmTypeNameMapper();

    public static AlarmTypeNameMapper getInstance() {
        return INSTANCE;
    }

    /** The types of one group; every type when the group is null. */
    public List<AlarmTypeInfo> getAlarmTypes(String groupId) throws BusinessException {
        return MessageModuleImpl.getInstance().getAlarmTypes(groupId);
    }

    /** The group (an AlarmGroupType value) that a type belongs to, or null. */
    public String getGroupType(int alarmType) {
        return MessageModuleImpl.getInstance().getGroupIdByType(alarmType);
    }

    public String getNameByType(int alarmType) {
        return AlarmTypeCache.getAlarmName(AppContext.getContext(), alarmType);
    }

    public String getTypeName(int alarmType) {
        return getNameByType(alarmType);
    }
}
