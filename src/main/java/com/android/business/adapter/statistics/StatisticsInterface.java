/*
 * Declares the statistics queries an implementation answers: alarm figures and operations figures
 * for channels, devices, faults, servers and storage. The alarm calls share four scoping arguments
 * (a module type, an organisation code, a start date and an end date), and some add a count that
 * bounds the result. The operations calls take no arguments, except the server list, which takes
 * four strings. Every method may throw BusinessException.
 */
package com.android.business.adapter.statistics;

import com.android.business.entity.statistics.AlarmSourceStatistics;
import com.android.business.entity.statistics.AlarmSummaryStatistics;
import com.android.business.entity.statistics.AlarmTrendStatistics;
import com.android.business.entity.statistics.AlarmTypeStatistics;
import com.android.business.entity.statistics.OmcChannelStatistics;
import com.android.business.entity.statistics.OmcDeviceStatistics;
import com.android.business.entity.statistics.OmcDiskStatistics;
import com.android.business.entity.statistics.OmcFaultStatistics;
import com.android.business.entity.statistics.OmcServerStatistics;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * Alarm overview and operations (channels, devices, faults, servers, storage) statistics of the
 * platform.
 */
public interface StatisticsInterface {
    /**
     * Returns one summary object for the scope rather than a list.
     */
    AlarmSummaryStatistics getAlarmSummary(int moduleType, String orgCode, long startDate, long endDate) throws BusinessException;
    List<OmcChannelStatistics> getChannelStatisticsByType() throws BusinessException;
    List<OmcDeviceStatistics> getDeviceStatisticsByCategory() throws BusinessException;
    List<OmcFaultStatistics> getFaultStatisticsLastSevenDays() throws BusinessException;
    /**
     * The four strings are passed as given; their accepted values are set by the implementation.
     */
    List<OmcServerStatistics> getServerStatistics(String keyword, String status, String field, String direction) throws BusinessException;
    OmcDiskStatistics getStorageStatistics() throws BusinessException;
    /**
     * topN bounds how many sources come back; the types query below takes the same argument.
     */
    List<AlarmSourceStatistics> getTopAlarmSourcesData(int moduleType, String orgCode, long startDate, long endDate, int topN) throws BusinessException;
    /**
     * days goes with the date range to shape a single trend object.
     */
    AlarmTrendStatistics getTopAlarmTrend(int moduleType, String orgCode, long startDate, long endDate, int days) throws BusinessException;
    List<AlarmTypeStatistics> getTopAlarmTypesData(int moduleType, String orgCode, long startDate, long endDate, int topN) throws BusinessException;
}
