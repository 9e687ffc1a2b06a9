package statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the statistics pages: the page last viewed, whether the pages must reload, the
 * chart type to show first (0 bar, 1 line, else pie) and the weeks offered by the week picker.
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private int currentPosition;
    private boolean needRefresh;
    private int chartType;
    private List<String> weekList = new ArrayList<>();
    private String selectedWeek;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
    public boolean isNeedRefresh() { return needRefresh; }
    public void setNeedRefresh(boolean needRefresh) { this.needRefresh = needRefresh; }
    public int getChartType() { return chartType; }
    public void setChartType(int chartType) { this.chartType = chartType; }
    public List<String> getWeekList() { return weekList; }
    public void setWeekList(List<String> weekList) { this.weekList = weekList; }
    public String getSelectedWeek() { return selectedWeek; }
    public void setSelectedWeek(String selectedWeek) { this.selectedWeek = selectedWeek; }
}
