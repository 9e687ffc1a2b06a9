/*
 * Receives single-person add, remove and update events, the dictionary list and a loaded bitmap,
 * plus the repository list inherited from FaceRepositoryListener.
 */
package face.listener

import android.graphics.Bitmap
import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.facehouse.FacePersonInfo

interface FacePersonCallback : FaceRepositoryListener{
    fun onPersonAdded(info: FacePersonInfo)
    fun onPersonRemoved(info: FacePersonInfo)
    fun onPersonUpdated(info: FacePersonInfo)
    fun onDictionaries(dictionaries: List<PltmDictionaryInfo>)
    fun onBitmap(bitmap: Bitmap)
}
