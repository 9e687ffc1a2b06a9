/*
 * Loads a vehicle archive for display, adding the owner's identity and address from the person
 * archive when the vehicle has an owner person id. The work runs on the IO dispatcher in the view
 * model's scope, and the result reaches observers through vehicleLiveData.
 */
package archives.vehicle

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.ArchivesVehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleArchiveDetailViewModel : ViewModel() {
    private val mutableVehicle = MutableLiveData<ArchivesVehicle>()
    val vehicleLiveData: LiveData<ArchivesVehicle> = mutableVehicle

    fun loadVehicleDetail(archivesVehicle: ArchivesVehicle) = viewModelScope.launch(Dispatchers.IO) {
        // Any failure in the owner lookup is swallowed, so the vehicle is still posted, just
        // without owner identity and address.
        runCatching {
            if (!TextUtils.isEmpty(archivesVehicle.ownerPersonId)) {
                val adapter = DataAdapterImpl.getInstance()
                val archivesPersonDetail =
                    adapter.getArchivesPersonDetail(archivesVehicle.ownerPersonId)
                // Writes the owner fields onto the passed-in object itself, so callers holding the
                // same instance see them too.
                archivesVehicle.ownerIdentity = archivesPersonDetail.identity
                archivesVehicle.ownerAddress = archivesPersonDetail.address
            }
        }
        // postValue is needed because this runs on an IO thread rather than the main thread.
        mutableVehicle.postValue(archivesVehicle)
    }
}
