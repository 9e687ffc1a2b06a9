package repository;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.passenger.PassengerGroup;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.List;

import network.ResponseHelper;

/** The passenger-flow rule groups of the platform, with their channel rules. */
public class PassengerFlowRepository {
    static final String GROUPS = "/brms/api/v1.1/passenger-flow/group/list";
    private static final PassengerFlowRepository INSTANCE = new PassengerFlowRepository();

    public static PassengerFlowRepository getInstance() {
        return INSTANCE;
    }

    /** The groups whose name holds keyword (all for an empty keyword). */
    public List<PassengerGroup> getPassengerGroups(String keyword) throws BusinessException {
        List<PassengerGroup> groups = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().passengerFlowGroups(GROUPS, keyword)).data;
        return groups == null ? new ArrayList<>() : groups;
    }
}
