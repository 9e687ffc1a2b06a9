/*
 * Receives lists of person types, person records and snapped faces, on top of the inherited
 * repository list.
 */
package face.listener

import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.SnapFaceInfo

interface FacePersonListener : FaceRepositoryListener {
    fun onPersonTypes(types: List<FacePersonType>)
    fun onPersonInfos(infos: List<FacePersonInfo>)
    fun onSnapFaces(faces: List<SnapFaceInfo>)
}
