package business;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.passenger.PassengerFlowStatistic;
import com.android.business.entity.passenger.PassengerRealInfo;
import com.talberel.base.business.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The passenger-flow calls of the platform: the live count of one rule group and the counts of a
 * period for channels or rule groups.
 */
public class PassengerFlowImpl {
    static final String REAL = "/brms/api/v1.1/passenger-flow/real";
    static final String STATISTIC = "/brms/api/v1.1/passenger-flow/statistic";
    private static final PassengerFlowImpl INSTANCE = new PassengerFlowImpl();

    public static PassengerFlowImpl getInstance() {
        return INSTANCE;
    }

    /** The live count of a group; the platform answers 2144 when the group was deleted. */
    public PassengerRealInfo getPassengerReals(String groupId) throws BusinessException {
        PassengerRealInfo info = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().passengerFlowReal(REAL, groupId)).data;
        if (info == null) {
            throw new BusinessException(1);
        }
        return info;
    }

    /**
     * The counts from startTime to endTime (ms) for the given channel ids (byRule false) or rule
     * group ids (byRule true); period 0 day (per hour), 1 week and 2 month (per day), 3 year (per
     * month).
     */
    public PassengerFlowStatistic getPassengerStatistic(List<String> ids, boolean byRule, int period, long startTime, long endTime) throws BusinessException {
        Map<String, Object> body = new HashMap<>();
        body.put(byRule ? "groupIds" : "channelIds", ids);
        body.put("period", period);
        body.put("startTime", startTime / 1000);
        body.put("endTime", endTime / 1000);
        PassengerFlowStatistic statistic = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().passengerFlowStatistic(STATISTIC, body)).data;
        if (statistic == null) {
            throw new BusinessException(1);
        }
        return statistic;
    }
}
