/*
 * Builds, at construction, a table of Sunday-to-Saturday weeks for each year from 1970 through the
 * current year, with a parallel list of year strings, and answers lookups of the current week and
 * of a date's year index in that table. Week rules are Sunday-first, and any week holding a day of
 * January counts as week 1. When today is a December day already counted as week 1 of the next
 * year, getWeekAndYearFlag reports a rollover. The table then gains an extra year holding only
 * that week, and getCurrentWeek and getYearIndex map the date there.
 */
package app.calendar;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekCalendar {

    /**
     * One week: the epoch millis of its Sunday, a key of the form startYear-MM-dd-endYear-MM-dd,
     * and an MM/dd-MM/dd label.
     */
    public static class WeekInfo {
        private final long timestamp;
        private final String rangeKey;
        private final String rangeLabel;

        public WeekInfo(long timestamp, String rangeKey, String rangeLabel) {
            this.timestamp = timestamp;
            this.rangeKey = rangeKey;
            this.rangeLabel = rangeLabel;
        }

        public String getRangeLabel() {
            return rangeLabel;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getRangeKey() {
            return rangeKey;
        }
    }

    private List<String> years = new ArrayList<>();
    /**
     * Holds one week list per entry of years, in the same order, so an index into years also
     * selects that year's weeks.
     */
    private List<List<WeekInfo>> weeksByYear = new ArrayList<>();

    private boolean initialized = false;
    private List<String> weekLabels = new ArrayList<>();
    private List<String> monthLabels = new ArrayList<>();
    private Calendar selectedDate = null;

    public WeekCalendar() {
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        today.setFirstDayOfWeek(Calendar.SUNDAY);
        today.setMinimalDaysInFirstWeek(1);
        Pair<Boolean, Integer> flag = getWeekAndYearFlag(today);
        boolean isNextYear = flag.first;
        int weekFlag = flag.second;
        // Past years get every week. Without rollover, the current year is cut at today's week
        // number, so in week 10 it keeps weeks 1 to 10 only.
        for (int i = 1970; i <= currentYear; i++) {
            years.add(String.valueOf(i));
            calendar.set(Calendar.YEAR, i);
            if (!isNextYear) {
                weeksByYear.add(buildWeeksOfYear(calendar, i == currentYear, weekFlag));
            } else {
                if (i == currentYear) {
                    weeksByYear.add(buildWeeksOfYear(calendar, false, weekFlag));
                    // In the rollover case the current year is built in full, then the next year
                    // is appended with only week 1. The extra i++ pushes i past currentYear, so
                    // the loop ends after this.
                    i++;
                    calendar.set(Calendar.YEAR, i);
                    years.add(String.valueOf(i));
                    weeksByYear.add(buildWeeksOfYear(calendar, true, 1));
                    continue;
                } else {
                    weeksByYear.add(buildWeeksOfYear(calendar, false, weekFlag));
                }
            }
        }

    }

    /**
     * Pairs a rollover flag with the week number. A December date that the calendar counts as week
     * 1 gets 52 added, giving (true, 53). The caller's calendar decides the week rules, so the
     * constructor sets Sunday-first and one-day minimum before calling.
     */
    public static Pair<Boolean, Integer> getWeekAndYearFlag(Calendar calendar) {
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        boolean isNextYear = false;
        if (month >= Calendar.DECEMBER && week <= 1) {
            week += 52;
            isNextYear = true;
        }
        return new Pair(isNextYear, week);
    }

    /**
     * Returns 0 for an empty list or a year not found. It checks the second-to-last entry first,
     * which is the current year when a rollover year was appended, and otherwise scans from the
     * start.
     */
    private int indexOfYear(int year) {
        if (years == null || years.size() <= 0) {
            return 0;
        }
        if (years.size() > 2 && years.get(years.size() - 2).equals(String.valueOf(year))) {
            return years.size() - 2;
        }
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(String.valueOf(year))) {
                return i;
            }
        }
        return 0;
    }


    /**
     * On rollover the year is raised by one so the lookup lands in the one-week extra year, and
     * the index is 0 because the date is in week 1.
     */
    public WeekInfo getCurrentWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        Pair<Boolean, Integer> flag = getWeekAndYearFlag(calendar);
        int year = calendar.get(Calendar.YEAR);
        if (flag.first) {
            year += 1;
        }
        int yearIndex = indexOfYear(year);
        int weekIndex = getWeekIndex(calendar);
        return weeksByYear.get(yearIndex).get(weekIndex);
    }

    /**
     * 为指定年份构建每周信息（包含跨年周的归属逻辑）
     *
     * @param calendar            指定年份的 Calendar 实例（年份已设置）
     * @param isNextYear          为 true 时只构建到第 lastWeekNoOfPreYear 周
     * @param lastWeekNoOfPreYear 周数上限；为 1 且 isNextYear 为 true 时，rangeKey 的起始年份取上一年
     * @return 该年每周的 WeekInfo 列表
     */
    public List<WeekInfo> buildWeeksOfYear(Calendar calendar, boolean isNextYear, int lastWeekNoOfPreYear) {
        int year = calendar.get(Calendar.YEAR);
        // Only the one-week rollover year uses year minus 1 as the key's start year, so a week
        // running from December into January reads as previous year to this year.
        boolean startsInPreYear = isNextYear && lastWeekNoOfPreYear == 1;
        // Works on a clone so the caller's calendar is left unchanged.
        final Calendar cal = (Calendar) calendar.clone();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setMinimalDaysInFirstWeek(1);
        List<WeekInfo> result = new ArrayList<>();

        int maxWeek = cal.getActualMaximum(Calendar.WEEK_OF_YEAR);
        cal.set(Calendar.WEEK_OF_YEAR, maxWeek);
        cal.setMinimalDaysInFirstWeek(1);

        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= maxWeek; i++) {
            if (isNextYear && i > lastWeekNoOfPreYear) {// 超出周数上限的周不再构建
                continue;
            }
            sb.setLength(0);
            // Clearing and then setting year, week and weekday resolves to the Sunday of week i,
            // which for week 1 can lie in the previous year.
            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.WEEK_OF_YEAR, i);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            long time = cal.getTimeInMillis();
            Log.d("TAG", "getWeekInfoOfCalendar: " + year + " -> " + time);
            String sMM = String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MONTH) + 1);
            String sDD = String.format(Locale.getDefault(), "%02d", cal.get(Calendar.DAY_OF_MONTH));
            sb.append(sMM).append("/").append(sDD).append("-");


            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.WEEK_OF_YEAR, i);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

            // Weeks whose Saturday falls in the next year are dropped, so a week straddling into
            // January appears only as week 1 in the next year's list.
            if (cal.get(Calendar.YEAR) <= year) {
                String sMMEnd = String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MONTH) + 1);
                String sDDEnd = String.format(Locale.getDefault(), "%02d", cal.get(Calendar.DAY_OF_MONTH));
                sb.append(sMMEnd).append("/").append(sDDEnd);
                String labelStr = sb.toString();

                String rangeKey = (startsInPreYear ? (year - 1) : year) + "-" + sMM + "-" + sDD + "-" + year + "-" + sMMEnd + "-" + sDDEnd;

                result.add(new WeekInfo(time, rangeKey, labelStr));

            }
        }

        return result;
    }

    /**
     * Returns the live table, not a copy, so changes made by callers affect what getCurrentWeek
     * reads.
     */
    public List<List<WeekInfo>> getWeeksByYear() {
        return weeksByYear;
    }

    /**
     * The index matches the table only when the calendar uses the same Sunday-first, one-day week
     * rules.
     */
    public int getWeekIndex(Calendar calendar) {
        return calendar.get(Calendar.WEEK_OF_YEAR) - 1; // 获取一年中的第几周并转换为索引
    }

    public List<String> getYears() {
        return years;
    }

    /**
     * Applies the same rollover adjustment as getCurrentWeek to any date. A year missing from the
     * table gives 0.
     */
    public int getYearIndex(Calendar calendar) {
        Pair<Boolean, Integer> flag = getWeekAndYearFlag(calendar);
        int year = calendar.get(Calendar.YEAR);
        if (flag.first) {
            year += 1;
        }
        return indexOfYear(year);
    }

}
