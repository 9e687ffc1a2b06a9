/*
 * Fetches dashboard statistics (alarm overviews, channel, device, fault, server and disk figures)
 * from the platform's REST paths and converts each response bean into the app's own statistics
 * entities. Every public method asks DataAdapterImpl for the current IMobileApi, passes it one of
 * the fixed paths below, unwraps the reply with ResponseHelper, then copies fields into new entity
 * objects. Device and server statistics first check the platform version held by DataAdapterImpl
 * and pick the OMMS or the BRMS path from that. The class keeps no state of its own, so calls can
 * be made in any order. A reply whose data part is null yields a null result rather than an empty
 * one.
 */
package com.android.business.adapter.statistics;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.statistics.AlarmSourceStatistics;
import com.android.business.entity.statistics.AlarmSummaryStatistics;
import com.android.business.entity.statistics.AlarmTrendStatistics;
import com.android.business.entity.statistics.AlarmTypeStatistics;
import com.android.business.entity.statistics.OmcChannelStatistics;
import com.android.business.entity.statistics.OmcDeviceStatistics;
import com.android.business.entity.statistics.OmcDiskStatistics;
import com.android.business.entity.statistics.OmcFaultStatistics;
import com.android.business.entity.statistics.OmcServerStatistics;
import com.talberel.autonet.dataadapterexpress.IMobileApi;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmOverviewGetSummaryResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmOverviewGetTopAlarmSourcesResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmOverviewGetTopAlarmTypesResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmOverviewGetTrendResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSOMCGetChannelStatisticsByChannelTypeResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSOMCGetDeviceStatisticsByDeviceCategoryResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSOMCGetLastDaysFaultStatisticsResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSOMCGetPageServersResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSStorageGetDiskStatisticsResp;
import com.talberel.autonet.dataadapterexpress.bean.DiskStatisticsInfo;
import com.talberel.autonet.dataadapterexpress.bean.OMMSDeviceStatisticsResp;
import com.talberel.autonet.dataadapterexpress.bean.OMMSServerGetServerMonitorInfoResp;
import com.talberel.autonet.dataadapterexpress.bean.OMMSServerGetServersResp;
import com.talberel.autonet.dataadapterexpress.bean.StatisticsCapacityInfo;
import com.talberel.base.business.BusinessException;

import network.ResponseHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.permission.util.LocaleUtils;

/**
 * Singleton adapter implementing StatisticsInterface; each method makes one blocking request
 * (server statistics may make several) and returns null whenever the expected payload is missing.
 */
public class StatisticsImpl implements StatisticsInterface {

    /**
     * Returns the single shared instance; it is built the first time the holder class below is
     * touched, and class initialisation makes that creation happen once even with concurrent
     * callers.
     */
    public static StatisticsImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Holder idiom: the JVM loads this nested class only when getInstance first reads it, which
     * makes the instance lazy without any locking.
     */
    private static class Instance {
        static StatisticsImpl instance = new StatisticsImpl();
    }

    /**
     * Request paths for the BRMS alarm overview, OMC and storage endpoints; each is passed as the
     * first argument to the matching IMobileApi call.
     */
    private static final String ALARM_OVERVIEW_GET_TOP_ALARM_SOURCES = "/brms/api/v1.1/alarm/overview/top/alarm-source/list";
    private static final String ALARM_OVERVIEW_GET_TOP_ALARM_TYPES = "/brms/api/v1.1/alarm/overview/top/alarm-type/list";
    private static final String ALARM_OVERVIEW_GET_TREND = "/brms/api/v1.1/alarm/overview/trend";
    private static final String ALARM_OVERVIEW_SUMMARY = "/brms/api/v1.1/alarm/overview/summary";
    private static final String OMC_GET_CHANNEL_STATISTIC_BY_CHANNEL_TYPE = "/brms/api/v1.1/omc/channel/statistics/count-by-channel-type/list";
    private static final String OMC_GET_DEVICE_STATISTIC_BY_DEVICE_CATEGORY = "/brms/api/v1.1/omc/device/statistics/count-by-device-category/list";
    /**
     * The seven-day window is fixed in the path itself, so getFaultStatisticsLastSevenDays takes
     * no date arguments.
     */
    private static final String OMC_GET_LAST_DAYS_FAULT_STATISTICS = "/brms/api/v1.1/omc/fault/statistics/last-7-day/list";
    private static final String OMC_SERVER_STATISTICS = "/brms/api/v1.1/omc/server/page";
    private static final String STORAGE_GET_DISK_STATISTICS = "/brms/api/v1.1/storage/disk/statistics";

    /**
     * OMMS paths, used only on platforms that pass the version checks in
     * getDeviceStatisticsByCategory and getServerStatistics.
     */
    private static final String OMMS_GET_SERVERS = "/omms/api/v1.1/server/list";
    /**
     * The %s is filled by String.format with the URL-encoded server code, giving one monitor path
     * per server.
     */
    private static final String OMMS_GET_SERVER_MONITOR_INFO = "/omms/api/v1.1/server/%s/monitor";

    /**
     * Builds one summary of alarm totals per processing state plus a high/medium/low breakdown of
     * each; endDate of -1 means no end bound, and null is returned when the reply has no data.
     */
    @Override
    public AlarmSummaryStatistics getAlarmSummary(int moduleType, String orgCode, long startDate, long endDate) throws BusinessException {
        // Numbers are sent as strings; an endDate of -1 is turned into null so the request goes
        // out without an end date.
        BRMSAlarmOverviewGetSummaryResp alarmOverviewGetSummaryResp = ResponseHelper.unwrap(
                DataAdapterImpl.getInstance().getiMobileApi().bRMSAlarmOverviewGetSummary(ALARM_OVERVIEW_SUMMARY,
                        String.valueOf(moduleType), orgCode,
                        String.valueOf(startDate), endDate == -1 ? null : String.valueOf(endDate)));
        // With no data block the method returns null instead of an empty summary, so callers must
        // check for null.
        if (alarmOverviewGetSummaryResp.data != null) {
            AlarmSummaryStatistics statistics = new AlarmSummaryStatistics();
            statistics.total = alarmOverviewGetSummaryResp.data.total;
            statistics.pending = alarmOverviewGetSummaryResp.data.pending;
            statistics.processed = alarmOverviewGetSummaryResp.data.processed;
            statistics.untreated = alarmOverviewGetSummaryResp.data.untreated;

            // The level bean holds four sub-beans (total, pending, processed, untreated), each
            // with high, medium and low counts, which are flattened into twelve fields on the
            // entity.
            BRMSAlarmOverviewGetSummaryResp.LevelBean level = alarmOverviewGetSummaryResp.data.level;
            statistics.totalHigh = level.total.high;
            statistics.totalMedium = level.total.medium;
            statistics.totalLow = level.total.low;

            statistics.pendingHigh = level.pending.high;
            statistics.pendingMedium = level.pending.medium;
            statistics.pendingLow = level.pending.low;

            statistics.processedHigh = level.processed.high;
            statistics.processedMedium = level.processed.medium;
            statistics.processedLow = level.processed.low;

            statistics.untreatedHigh = level.untreated.high;
            statistics.untreatedMedium = level.untreated.medium;
            statistics.untreatedLow = level.untreated.low;

            return statistics;
        }
        return null;
    }

    /**
     * Lists channel counts grouped by channel type, with the online count for each type; returns
     * null when the reply carries no data.
     */
    @Override
    public List<OmcChannelStatistics> getChannelStatisticsByType() throws BusinessException {
        BRMSOMCGetChannelStatisticsByChannelTypeResp bRMSOMCGetChannelStatisticsByChannelTypeResp = ResponseHelper.unwrap(
                DataAdapterImpl.getInstance().getiMobileApi().bRMSOMCGetChannelStatisticsByChannelType(OMC_GET_CHANNEL_STATISTIC_BY_CHANNEL_TYPE));
        if (bRMSOMCGetChannelStatisticsByChannelTypeResp.data != null) {
            List<OmcChannelStatistics> statisticsList = new ArrayList<>();
            // One entity per result row, in the order the server sent them; the results list
            // itself is not null-checked here.
            for (BRMSOMCGetChannelStatisticsByChannelTypeResp.DataBean.ResultsBean resultsBean : bRMSOMCGetChannelStatisticsByChannelTypeResp.data.results) {
                OmcChannelStatistics statistics = new OmcChannelStatistics();
                statistics.setChannelCount(resultsBean.channelCount);
                statistics.setChannelType(resultsBean.channelType);
                statistics.setChannelTypeName(resultsBean.channelTypeName);
                statistics.setOnlineChannelCount(resultsBean.onlineChannelCount);

                statisticsList.add(statistics);
            }
            return statisticsList;
        }
        return null;
    }

    /**
     * Lists device counts grouped by device category; the OMMS path is used on platforms past the
     * 8.3.0 check, otherwise the BRMS OMC path, and both fill the same entity fields.
     */
    @Override
    public List<OmcDeviceStatistics> getDeviceStatisticsByCategory() throws BusinessException {
        if(DataAdapterImpl.getInstance().getPlatform().overV830Platform()) {
            OMMSDeviceStatisticsResp ommsDeviceStatisticsResp = ResponseHelper.unwrap(
                    DataAdapterImpl.getInstance().getiMobileApi().oMMSDeviceStatistics("/omms/api/v1.1/device/statistics/group-by-device-category/list"));
            // Any reply code other than 1000 is raised as a BusinessException carrying the
            // server's code and description.
            if (ommsDeviceStatisticsResp.code != 1000) {
                throw new BusinessException(ommsDeviceStatisticsResp.code, ommsDeviceStatisticsResp.desc);
            } else if (ommsDeviceStatisticsResp.data != null) {
                List<OmcDeviceStatistics> statisticsList = new ArrayList<>();
                for (OMMSDeviceStatisticsResp.DataBean.ResultsBean resultsBean : ommsDeviceStatisticsResp.data.results) {
                    OmcDeviceStatistics statistics = new OmcDeviceStatistics();
                    statistics.setDeviceCategory(resultsBean.deviceCategory);
                    statistics.setDeviceCategoryName(resultsBean.deviceCategoryName);
                    statistics.setDeviceCount(resultsBean.deviceCount);
                    statistics.setOnlineDeviceCount(resultsBean.onlineDeviceCount);

                    statisticsList.add(statistics);
                }
                return statisticsList;
            }
        } else {
            // Older platforms read the same per-category figures from the BRMS endpoint; the
            // mapping below matches the OMMS branch field for field.
            BRMSOMCGetDeviceStatisticsByDeviceCategoryResp brmsomcGetDeviceStatisticsByDeviceCategoryResp = ResponseHelper.unwrap(
                    DataAdapterImpl.getInstance().getiMobileApi().bRMSOMCGetDeviceStatisticsByDeviceCategory(OMC_GET_DEVICE_STATISTIC_BY_DEVICE_CATEGORY));
            // Same rule as the OMMS branch: a code other than 1000 becomes a BusinessException.
            if (brmsomcGetDeviceStatisticsByDeviceCategoryResp.code != 1000) {
                throw new BusinessException(brmsomcGetDeviceStatisticsByDeviceCategoryResp.code, brmsomcGetDeviceStatisticsByDeviceCategoryResp.desc);
            } else if (brmsomcGetDeviceStatisticsByDeviceCategoryResp.data != null) {
                List<OmcDeviceStatistics> statisticsList = new ArrayList<>();
                for (BRMSOMCGetDeviceStatisticsByDeviceCategoryResp.DataBean.ResultsBean resultsBean : brmsomcGetDeviceStatisticsByDeviceCategoryResp.data.results) {
                    OmcDeviceStatistics statistics = new OmcDeviceStatistics();
                    statistics.setDeviceCategory(resultsBean.deviceCategory);
                    statistics.setDeviceCategoryName(resultsBean.deviceCategoryName);
                    statistics.setDeviceCount(resultsBean.deviceCount);
                    statistics.setOnlineDeviceCount(resultsBean.onlineDeviceCount);

                    statisticsList.add(statistics);
                }
                return statisticsList;
            }
        }
        // Reached only when the reply code is 1000 but its data is null.
        return null;
    }

    /**
     * Returns one entry per day of the fixed seven-day window with that day's fault count and
     * abnormal device count, or null when the reply has no data.
     */
    @Override
    public List<OmcFaultStatistics> getFaultStatisticsLastSevenDays() throws BusinessException {
        BRMSOMCGetLastDaysFaultStatisticsResp brmsomcGetLastDaysFaultStatisticsResp = ResponseHelper.unwrap(
                DataAdapterImpl.getInstance().getiMobileApi().bRMSOMCGetLastDaysFaultStatistics(OMC_GET_LAST_DAYS_FAULT_STATISTICS));
        if (brmsomcGetLastDaysFaultStatisticsResp.data != null) {
            List<OmcFaultStatistics> statisticsList = new ArrayList<>();
            for (BRMSOMCGetLastDaysFaultStatisticsResp.DataBean.ResultsBean resultsBean : brmsomcGetLastDaysFaultStatisticsResp.data.results) {
                OmcFaultStatistics statistics = new OmcFaultStatistics();

                statistics.setAbnormalDeviceCount(resultsBean.abnormalDeviceCount);
                statistics.setDate(resultsBean.date);
                statistics.setFaultCount(resultsBean.faultCount);

                statisticsList.add(statistics);
            }
            return statisticsList;
        }
        return null;
    }

    /**
     * Returns per-server load and service figures; newer platforms use an OMMS list call plus one
     * monitor call per server, older ones a single BRMS page call, and the keyword, status, field
     * and direction filters are passed only to the BRMS call.
     */
    @Override
    public List<OmcServerStatistics> getServerStatistics(String keyword, String status, String field, String direction) throws BusinessException {
        PlatformInfo platformInfo = DataAdapterImpl.getInstance().getPlatform();
        IMobileApi iMobileApi = DataAdapterImpl.getInstance().getiMobileApi();
        // A null platform falls through to the BRMS branch rather than failing.
        if (platformInfo != null && platformInfo.overV82Platform()) {
            OMMSServerGetServersResp ommsServerGetServersResp = ResponseHelper.unwrap(
                    iMobileApi.oMMSServerGetServers(OMMS_GET_SERVERS));
            // If the code is not 1000 or data or results are null, nothing is built and the method
            // ends with null.
            if (ommsServerGetServersResp.code == 1000 && ommsServerGetServersResp.data != null
                    && ommsServerGetServersResp.data.results != null) {
                List<OmcServerStatistics> statisticsList = new ArrayList<>();
                // Requests run one after another, so a list of N servers costs N + 1 round trips
                // before the method returns.
                for (OMMSServerGetServersResp.DataBean.ResultsBean servers : ommsServerGetServersResp.data.results) {
                    String encode = "";
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not expected to run.
                    try {
                        // The server code becomes a path segment, so reserved characters are
                        // escaped first; for example "a b" is encoded as "a+b" and "x/y" as
                        // "x%2Fy".
                        encode = URLEncoder.encode(servers.serverCode, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    OMMSServerGetServerMonitorInfoResp ommsServerGetServerMonitorInfoResp = ResponseHelper.unwrap(
                            iMobileApi.oMMSServerGetServerMonitorInfo(String.format(OMMS_GET_SERVER_MONITOR_INFO, encode)));
                    // Servers whose monitor call does not return 1000 are left out, so the result
                    // can be shorter than the server list.
                    if (ommsServerGetServerMonitorInfoResp.code == 1000) {
                        OMMSServerGetServerMonitorInfoResp.DataBean dataBean = ommsServerGetServerMonitorInfoResp.data;
                        OmcServerStatistics statistics = new OmcServerStatistics();

                        // Monitor data supplies the code, rates, speeds and service counts, while
                        // IP, name and status come from the list entry; statusName and updateTime
                        // are not filled on this branch.
                        statistics.serverCode = dataBean.serverCode;
                        statistics.serverIp = servers.serverIp;
                        statistics.serverName = servers.serverName;
                        statistics.networkUsageRate = dataBean.networkUsageRate;
                        statistics.cpuUsageRate = dataBean.cpuUsageRate;
                        statistics.diskUsageRate = dataBean.diskUsageRate;
                        statistics.ramUsageRate = dataBean.ramUsageRate;
                        statistics.networkDownlinkSpeed = dataBean.networkDownlinkSpeed;
                        statistics.networkUplinkSpeed = dataBean.networkUplinkSpeed;
                        // The monitor reply names the total allServiceCount; it is stored under
                        // the same serviceCount field the BRMS branch uses.
                        statistics.serviceCount = dataBean.allServiceCount;
                        statistics.onlineServiceCount = dataBean.onlineServiceCount;
                        statistics.offlineServiceCount = dataBean.offlineServiceCount;
                        statistics.status = servers.status;

                        statisticsList.add(statistics);
                    }
                }
                return statisticsList;
            }
        } else {
            // Older platforms return all the figures in one page reply, with the caller's filters
            // and sort arguments passed through.
            BRMSOMCGetPageServersResp brmsomcGetPageServersResp = ResponseHelper.unwrap(
                    DataAdapterImpl.getInstance().getiMobileApi().bRMSOMCGetPageServers(OMC_SERVER_STATISTICS, keyword, status, field, direction));
            if (brmsomcGetPageServersResp.data != null) {
                List<OmcServerStatistics> statisticsList = new ArrayList<>();
                // Each page row maps straight onto one entity, including statusName and
                // updateTime, which the OMMS branch does not provide.
                for (BRMSOMCGetPageServersResp.DataBean.PageDataBean pageDataBean : brmsomcGetPageServersResp.data.pageData) {
                    OmcServerStatistics statistics = new OmcServerStatistics();
                    statistics.serverCode = pageDataBean.serverCode;
                    statistics.serverIp = pageDataBean.serverIp;
                    statistics.serverName = pageDataBean.serverName;
                    statistics.networkUsageRate = pageDataBean.networkUsageRate;
                    statistics.cpuUsageRate = pageDataBean.cpuUsageRate;
                    statistics.diskUsageRate = pageDataBean.diskUsageRate;
                    statistics.ramUsageRate = pageDataBean.ramUsageRate;
                    statistics.networkDownlinkSpeed = pageDataBean.networkDownlinkSpeed;
                    statistics.networkUplinkSpeed = pageDataBean.networkUplinkSpeed;
                    statistics.serviceCount = pageDataBean.serviceCount;
                    statistics.onlineServiceCount = pageDataBean.onlineServiceCount;
                    statistics.offlineServiceCount = pageDataBean.offlineServiceCount;
                    statistics.status = pageDataBean.status;
                    statistics.statusName = pageDataBean.statusName;
                    statistics.updateTime = pageDataBean.updateTime;

                    statisticsList.add(statistics);
                }
                return statisticsList;
            }
        }

        return null;
    }

    /**
     * Returns disk capacity used and total for video, picture, incident and other data, split into
     * local and network disk sections; null when the reply has no data.
     */
    @Override
    public OmcDiskStatistics getStorageStatistics() throws BusinessException {
        BRMSStorageGetDiskStatisticsResp brmsStorageGetDiskStatisticsResp = ResponseHelper.unwrap(
                DataAdapterImpl.getInstance().getiMobileApi().bRMSStorageGetDiskStatistics(STORAGE_GET_DISK_STATISTICS));
        if (brmsStorageGetDiskStatisticsResp.data != null) {
            OmcDiskStatistics statistics = new OmcDiskStatistics();
            // Each section is optional: when the server omits it, the matching field on the result
            // stays unset and the other section is still filled.
            if (brmsStorageGetDiskStatisticsResp.data.localDiskStatistics != null) {
                OmcDiskStatistics.LocalDiskStatistics localDiskStatistics = new OmcDiskStatistics.LocalDiskStatistics();
                DiskStatisticsInfo diskStatisticsInfo = brmsStorageGetDiskStatisticsResp.data.localDiskStatistics;
                StatisticsCapacityInfo videoCapacity = diskStatisticsInfo.videoCapacity;
                localDiskStatistics.videoCapacityUsed = videoCapacity.used;
                localDiskStatistics.videoCapacityTotal = videoCapacity.total;
                // Picture capacity is optional; when it is absent the picture fields keep their
                // default values.
                if (diskStatisticsInfo.pictureCapacity != null) {
                    localDiskStatistics.pictureCapacityUsed = diskStatisticsInfo.pictureCapacity.used;
                    localDiskStatistics.pictureCapacityTotal = diskStatisticsInfo.pictureCapacity.total;
                }
                localDiskStatistics.incidentCapacityUsed = diskStatisticsInfo.incidentCapacity.used;
                localDiskStatistics.incidentCapacityTotal = diskStatisticsInfo.incidentCapacity.total;
                localDiskStatistics.otherCapacityUsed = diskStatisticsInfo.otherCapacity.used;
                localDiskStatistics.otherCapacityTotal = diskStatisticsInfo.otherCapacity.total;
                statistics.localDiskStatistics = localDiskStatistics;
            }
            // The network section is filled exactly like the local one, from the same
            // DiskStatisticsInfo shape.
            if (brmsStorageGetDiskStatisticsResp.data.netDiskStatistics != null) {
                OmcDiskStatistics.NetDiskStatistics netDiskStatistics = new OmcDiskStatistics.NetDiskStatistics();
                DiskStatisticsInfo diskStatisticsInfo = brmsStorageGetDiskStatisticsResp.data.netDiskStatistics;
                StatisticsCapacityInfo videoCapacity = diskStatisticsInfo.videoCapacity;
                netDiskStatistics.videoCapacityUsed = videoCapacity.used;
                netDiskStatistics.videoCapacityTotal = videoCapacity.total;
                if (diskStatisticsInfo.pictureCapacity != null) {
                    netDiskStatistics.pictureCapacityUsed = diskStatisticsInfo.pictureCapacity.used;
                    netDiskStatistics.pictureCapacityTotal = diskStatisticsInfo.pictureCapacity.total;
                }
                netDiskStatistics.incidentCapacityUsed = diskStatisticsInfo.incidentCapacity.used;
                netDiskStatistics.incidentCapacityTotal = diskStatisticsInfo.incidentCapacity.total;
                netDiskStatistics.otherCapacityUsed = diskStatisticsInfo.otherCapacity.used;
                netDiskStatistics.otherCapacityTotal = diskStatisticsInfo.otherCapacity.total;
                statistics.netDiskStatistics = netDiskStatistics;
            }
            return statistics;
        }
        return null;
    }

    /**
     * Returns the top alarm sources for the given module, organisation and time range, limited to
     * topN rows, with each source's alarm count as a string; null when data or results are
     * missing.
     */
    @Override
    public List<AlarmSourceStatistics> getTopAlarmSourcesData(int moduleType, String orgCode, long startDate, long endDate, int topN) throws BusinessException {
        BRMSAlarmOverviewGetTopAlarmSourcesResp resp = ResponseHelper.unwrap(DataAdapterImpl.getInstance().getiMobileApi().bRMSAlarmOverviewGetTopAlarmSources(
                ALARM_OVERVIEW_GET_TOP_ALARM_SOURCES, String.valueOf(moduleType), orgCode,
                String.valueOf(startDate), endDate == -1 ? null : String.valueOf(endDate), "1,2,3", String.valueOf(topN)));
        if (resp.data != null && resp.data.results != null) {
            List<AlarmSourceStatistics> statisticsList = new ArrayList<>();
            for (BRMSAlarmOverviewGetTopAlarmSourcesResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                AlarmSourceStatistics statistics = new AlarmSourceStatistics();
                statistics.resourceId = resultsBean.resourceId;
                statistics.resourceName = resultsBean.resourceName;
                String highCountString = resultsBean.highAlarmCount;
                String mediumCountString = resultsBean.mediumAlarmCount;
                String lowCountString = resultsBean.lowAlarmCount;
                // If the server sends none of the three level counts, its single alarmCount is
                // used, with an empty value shown as "0"; otherwise the level counts are added up.
                if (highCountString == null && mediumCountString == null && lowCountString == null) {
                    statistics.alarmCount = getCountString(resultsBean.alarmCount);
                } else {
                    // Each level count is parsed on its own, so one bad or missing value counts as
                    // 0; for example high "3", medium null and low "x" give 3 + 0 + 0.
                    int highCount = parseCountString(highCountString);
                    int mediumCount = parseCountString(mediumCountString);
                    int lowCount = parseCountString(lowCountString);
                    // Java evaluates left to right, so the three ints are summed before the empty
                    // string turns the total into text: 3 + 2 + 1 + "" gives "6", not "321".
                    statistics.alarmCount = highCount + mediumCount + lowCount + "";
                }
                statisticsList.add(statistics);
            }
            return statisticsList;
        }
        return null;
    }

    /**
     * Turns a null or empty count into "0" and returns any other string unchanged, without
     * checking that it is numeric.
     */
    private String getCountString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        return count;
    }

    /**
     * Turns a count string into an int, yielding 0 for null, empty or unparsable text; values
     * beyond int range also throw NumberFormatException and so become 0.
     */
    private int parseCountString(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns alarm trend series (axis labels and total, high, medium and low values) for the
     * given range and number of days; null when the reply has no data.
     */
    @Override
    public AlarmTrendStatistics getTopAlarmTrend(int moduleType, String orgCode, long startDate, long endDate, int days) throws BusinessException {
        // The language tag follows the device locale, Chinese when LocaleUtils reports it and
        // English otherwise, and is sent so the server can localise what it returns.
        String lang = LocaleUtils.isChineseLocale() ? "zh_CN" : "en_US";

        BRMSAlarmOverviewGetTrendResp resp = ResponseHelper.unwrap(DataAdapterImpl.getInstance().getiMobileApi().bRMSAlarmOverviewGetTrend(ALARM_OVERVIEW_GET_TREND,
                String.valueOf(moduleType), orgCode, lang,
                String.valueOf(startDate), endDate == -1 ? null : String.valueOf(endDate), String.valueOf(days)));
        if (resp.data != null) {
            AlarmTrendStatistics statistics = new AlarmTrendStatistics();
            statistics.setAxis(resp.data.axis);
            statistics.setTotal(resp.data.total);
            statistics.setHigh(resp.data.high);
            statistics.setMedium(resp.data.medium);
            statistics.setLow(resp.data.low);
            return statistics;
        }
        return null;
    }

    /**
     * Returns the top alarm types for the given module, organisation and range, limited to topN
     * rows, each with its type id, name and count; null when data or results are missing.
     */
    @Override
    public List<AlarmTypeStatistics> getTopAlarmTypesData(int moduleType, String orgCode, long startDate, long endDate, int topN) throws BusinessException {
        BRMSAlarmOverviewGetTopAlarmTypesResp resp = ResponseHelper.unwrap(DataAdapterImpl.getInstance().getiMobileApi().bRMSAlarmOverviewGetTopAlarmTypes(ALARM_OVERVIEW_GET_TOP_ALARM_TYPES,
                String.valueOf(moduleType), orgCode,
                String.valueOf(startDate), endDate == -1 ? null : String.valueOf(endDate), String.valueOf(topN)));
        if (resp.data != null && resp.data.results != null) {
            List<AlarmTypeStatistics> statisticsList = new ArrayList<>();
            for (BRMSAlarmOverviewGetTopAlarmTypesResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                AlarmTypeStatistics statistics = new AlarmTypeStatistics();
                statistics.alarmTypeId = resultsBean.alarmTypeId;
                statistics.alarmTypeName = resultsBean.alarmTypeName;
                // The count is copied as sent, with no empty-to-"0" replacement as in the alarm
                // sources method.
                statistics.alarmCount = resultsBean.alarmCount;
                statisticsList.add(statistics);
            }
            return statisticsList;
        }
        return null;
    }

}
