package alarmui;

import com.android.business.entity.AlarmTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm filter as last saved by the search page, kept in AlarmManager so the page and the
 * list can restore it.
 */
public class AlarmCallback {
    public int timeIndex = 3;
    public int handleStatus;
    public AlarmTypeInfo alarmType;
    public int alarmGroup = -1;
    public int groupIndex;
    public List<String> deviceIds = new ArrayList<>();
    public List<String> channelIds = new ArrayList<>();
    public List<CheckableItem> timeOptions = new ArrayList<>();
    public String startTime;
    public String endTime;
    public int dealwithIndex = -1;
    public int levelIndex = -1;
}
