/*
 * Loads a channel's PTZ preset points on the IO dispatcher within the ViewModel's scope and
 * publishes them through presetPoints. Because the work runs off the main thread, it uses
 * postValue.
 */
package app.ptz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.PtzPrePointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PtzPresetViewModel : ViewModel() {
    private val mutablePresetPoints = MutableLiveData<List<PtzPrePointInfo>>()
    val presetPoints: LiveData<List<PtzPrePointInfo>> = mutablePresetPoints

    /**
     * Each call starts a new load, and the returned Job lets callers cancel or join it.
     * runCatching swallows any failure, leaving the last published value unchanged.
     */
    fun loadPresetPoints(channelId: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val points = ChannelModuleImpl.getInstance().queryPtzPrePoints(channelId)
                mutablePresetPoints.postValue(points)
            }
        }
    }
}
