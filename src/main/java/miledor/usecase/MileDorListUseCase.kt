/*
 * Lists the DEV_TYPE_MILEDOR devices that appear anywhere in a group's device tree, converted with
 * toHostList.
 */
package miledor.usecase

import app.miledor.SimpleStatusInfo
import app.selbelia.toHostList
import com.android.business.device.DeviceModuleInterface
import com.android.business.entity.DataInfo
import com.android.business.entity.DeviceType
import com.android.business.group.GroupModuleImpl

class MileDorListUseCase(

    private val deviceModuleImpl: DeviceModuleInterface
) : UseCase<String, List<SimpleStatusInfo>>() {

    override suspend fun doExecute(groupId: String): List<SimpleStatusInfo> {
        val mileDorDevs = deviceModuleImpl.getDeviceListByType(DeviceType.DEV_TYPE_MILEDOR)
        val allGroupDepthDevs = GroupModuleImpl.getInstance()
            .getGroupPageDevListDepth("ALARM_HOST", groupId, null, 100)
        // Each device is checked by a linear scan, so the cost grows as devices times group
        // entries.
        return mileDorDevs.filter { isInGroup(it.uuid, allGroupDepthDevs) }.toHostList()
    }

    /**
     * True when any entry has the same uuid; an empty list gives false.
     */
    private fun isInGroup(uuid: String, dataList: List<DataInfo>): Boolean {
        for (info in dataList) {
            if (uuid == info.uuid) {
                return true
            }
        }
        return false
    }
}
