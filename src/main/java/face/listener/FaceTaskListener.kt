/*
 * Receives loaded persons or snapped faces together with a task id that may be null.
 */
package face.listener

import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo

interface FaceTaskListener : FaceRepositoryListener {
    fun onPersonInfosLoaded(infos: List<FacePersonInfo>, taskId: String?)
    fun onSnapFacesLoaded(faces: List<SnapFaceInfo>, taskId: String?)
}
