/*
 * Converts between a device's timeline seconds and UTC seconds. It corrects for the raw offset
 * between the device's time zone and the phone's, and for daylight saving time on either side. The
 * device zone comes from its timezone name, rewritten from dotted "timezone.text." form to a zone
 * ID, with America/Easter replaced by Pacific/Easter. Helpers test DST at an instant for device or
 * phone and find the first day in or out of DST by comparing with the same instant one day
 * earlier. Others read the DST change hours from the device's begin and end times.
 */
package com.android.business.common;

import android.text.TextUtils;

import com.android.business.entity.DeviceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DstTimeHelper {
    public static final int ONE_HOUR_SECONDS = 60 * 60;
    public static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static boolean deviceInDst(DeviceInfo device, long millsTime) {

        // 将"timezone.text.区域.城市"形式转换为"区域/城市"形式的时区ID
        String timezone = device.getTimezoneName().replace("timezone.text.", "").replace(".", "/");

        TimeZone timeZone = getDeviceTimeZone(timezone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(millsTime));
        return timeZone.inDaylightTime(calendar.getTime());
    }

    private static TimeZone getDeviceTimeZone(String timezone) {
        // 如果是"America/Easter",改用"Pacific/Easter"的时区
        if (timezone.equals("America/Easter")) {
            timezone = "Pacific/Easter";
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unexpected name
        // is treated as GMT.
        return TimeZone.getTimeZone(timezone);
    }

    /**
     * 是否是设备进入夏令时的第一天
     */
    public static boolean inDayNightDay(DeviceInfo device, long millsTime) {
        if (deviceInDst(device, millsTime)) {
            // 上一天不是夏令时,这天(当前天)是夏令时,当前天是带进入夏令时的第一天
            return !deviceInDst(device, millsTime - ONE_DAY_MILLIS);
        }
        return false;
    }

    /**
     * 是否是手机进入夏令时的第一天
     */
    public static boolean inDayNightDay(long millsTime) {
        if (phoneInDst(millsTime)) {
            return !phoneInDst(millsTime - ONE_DAY_MILLIS);
        }
        return false;
    }

    /**
     * 是否是设备退出夏令时的第一天
     */
    public static boolean outDayNightDay(DeviceInfo device, long millsTime) {
        if (!deviceInDst(device, millsTime)) {
            // 上一天是夏令时,这天(当前天)不是夏令时,当前天是带退出夏令时的第一天
            return deviceInDst(device, millsTime - ONE_DAY_MILLIS);
        }
        return false;
    }

    /**
     * 是否是手机退出夏令时的第一天
     */
    public static boolean outDayNightDay(long millsTime) {
        if (!phoneInDst(millsTime)) {
            return phoneInDst(millsTime - ONE_DAY_MILLIS);
        }
        return false;
    }

    /**
     * Returns the device raw offset minus the phone raw offset, in seconds, ignoring DST. For
     * example, a device at UTC+8 (28,800,000 ms) and a phone at UTC+1 (3,600,000 ms) give 25,200
     * s.
     */
    public static int getTimezoneDifferenceInSecond(String timezoneRule) {
        // 将"timezone.text.区域.城市"形式转换为"区域/城市"形式的时区ID
        String timezoneName = timezoneRule.replace("timezone.text.", "").replace(".", "/");
        TimeZone devTimeZone = getDeviceTimeZone(timezoneName);
        TimeZone phoneTimeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        return (devTimeZone.getRawOffset() - phoneTimeZone.getRawOffset()) / 1000;
    }

    public static boolean phoneInDst(long millsTime) {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(millsTime));
        return timeZone.inDaylightTime(calendar.getTime());
    }

    /**
     * 检测设备的时区是否和当前手机系统的时区相同
     */
    public static boolean deviceDstIsSameAsLocal(DeviceInfo deviceInfo) {
        TimeZone phoneTimeZone = TimeZone.getDefault();
        String timezone = deviceInfo.getTimezoneName().replace("timezone.text.", "").replace(".", "/");
        if ("America/Easter".equals(timezone)) {
            timezone = "Pacific/Easter";
        }
        if (phoneTimeZone.getID().equals(timezone)) {
            return true;
        }
        return false;
    }

    public static int getDstBeginChangeHour(DeviceInfo deviceInfo) {
        // Parses the "HH:mm" string and returns its hour, so "02:30" gives 2; a string that does
        // not parse returns 0.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            return format.parse(deviceInfo.getBeginTimeBean().getTime()).getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getDstEndChangeHour(DeviceInfo deviceInfo) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            return format.parse(deviceInfo.getEndTimeBean().getTime()).getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long timelineToUtcTime(long timelineS, DeviceInfo reference) {
        // With no timezone ID the value is returned unchanged.
        if (TextUtils.isEmpty(reference.getTimezoneId())) {
            //时区信息没有
            return timelineS;
        }
        // Positive when the device zone is ahead of the phone's, and subtracted from the timeline
        // in every converting branch below.
        long timezoneDifferenceInSecond = getTimezoneDifferenceInSecond(reference.getTimezoneName());

        if ("0".equals(reference.getEnableDst())) {
            //西令时没有打开
            return timelineS - timezoneDifferenceInSecond;
        } else if (deviceDstIsSameAsLocal(reference)) {
            //设备和手机的时区一样
            return timelineS - timezoneDifferenceInSecond;
        }
        // Timeline seconds become milliseconds for the DST checks: the phone is tested at the
        // timeline value and the device at the offset-corrected value. When both sides are in DST
        // or both are out, only the raw difference applies; otherwise an hour is removed or added.
        // For example, with a difference of 25,200, device in DST and phone not, 100,000 becomes
        // 100,000 − 25,200 − 3,600 = 71,200.
        if (phoneInDst(timelineS * 1000) && deviceInDst(reference, (timelineS - timezoneDifferenceInSecond) * 1000)) {
            return timelineS - timezoneDifferenceInSecond;
        } else if (!phoneInDst(timelineS * 1000) && !deviceInDst(reference, (timelineS - timezoneDifferenceInSecond) * 1000)) {
            return timelineS - timezoneDifferenceInSecond;
        } else if (deviceInDst(reference, (timelineS - timezoneDifferenceInSecond) * 1000)) {
            //设备处于夏令时而手机不在，再减1H
            return (timelineS - timezoneDifferenceInSecond) - ONE_HOUR_SECONDS;
        } else if (phoneInDst(timelineS * 1000)) {
            //手机处于夏令时而设备不在，再加1H
            return (timelineS - timezoneDifferenceInSecond) + ONE_HOUR_SECONDS;
        } else {
            return timelineS;
        }
    }


    public static long utcTimeToTimeline(long utcTime, DeviceInfo deviceInfo) {
        long timezoneDifferenceInSecond = DstTimeHelper.getTimezoneDifferenceInSecond(deviceInfo.getTimezoneName());
        // The plain offset shift is also the answer in each early-return case below except the
        // missing-timezone one.
        long timelineS = utcTime + timezoneDifferenceInSecond;
        // Same empty-timezone shortcut as timelineToUtcTime.
        if (TextUtils.isEmpty(deviceInfo.getTimezoneId())) {
            //时区信息没有
            return utcTime;
        }
        if ("0".equals(deviceInfo.getEnableDst())) {
            //西令时没有打开
            return timelineS;
        }
        if (deviceDstIsSameAsLocal(deviceInfo)) {
            //设备和手机的时区一样
            return timelineS;
        }
        // Because DST makes the mapping uneven, the code tries three candidates in order:
        // timelineS, then one hour later, then one hour earlier. Each is passed through
        // timelineToUtcTime, and the first that yields utcTime is returned; if none matches, the
        // plain shift is kept.
        if (timelineToUtcTime(timelineS, deviceInfo) == utcTime) {
            return timelineS;
        }
        if (timelineToUtcTime(timelineS + ONE_HOUR_SECONDS, deviceInfo) == utcTime) {
            return timelineS + ONE_HOUR_SECONDS;
        }
        if (timelineToUtcTime(timelineS - ONE_HOUR_SECONDS, deviceInfo) == utcTime) {
            return timelineS - ONE_HOUR_SECONDS;
        }
        return timelineS;
    }
}
