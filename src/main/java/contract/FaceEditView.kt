package contract

import android.graphics.Bitmap
import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.facehouse.FacePersonInfo
import face.listener.FaceRepositoryListener

/**
 * The face person form as its presenter sees it: a person added, loaded (onPersonUpdated) or saved
 * (onPersonModified), the countries and a loaded photo.
 */
interface FaceEditView : FaceRepositoryListener {
    fun onPersonAdded(personInfo: FacePersonInfo)
    fun onPersonUpdated(personInfo: FacePersonInfo)
    fun onPersonModified(personInfo: FacePersonInfo)
    fun onDictionaries(nationality: List<PltmDictionaryInfo>)
    fun onBitmap(result: Bitmap)
}
