/*
 * Loads one person's archive detail on the IO dispatcher within viewModelScope and publishes it
 * through read-only LiveData; fetchArchivesPersonDetail returns the launched Job.
 */
package welvatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.ArchivesPersonDetail

import base.BaseListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WelvaTraDetailViewModel : BaseListViewModel() {
    private val mutableDetail = MutableLiveData<ArchivesPersonDetail>()
    /**
     * Observers get a read-only view, so only this class can write the value.
     */
    val detail: LiveData<ArchivesPersonDetail> get() = mutableDetail

    /**
     * 获取人员档案详情
     */
    fun fetchArchivesPersonDetail(personId: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val data = DataAdapterImpl.getInstance().getArchivesPersonDetail(personId)
            // postValue, not setValue, because this runs on an IO thread.
            mutableDetail.postValue(data)
        } catch (e: Exception) {
            // Any exception goes to the base class's handler.
            handleError(e, false)
        }
    }
}
