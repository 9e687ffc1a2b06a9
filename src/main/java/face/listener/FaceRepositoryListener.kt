/*
 * View contract that receives repository lists; the three other listener interfaces shown extend
 * it.
 */
package face.listener

import com.android.business.entity.facehouse.FaceRepositoryInfo
import mvpbase.BaseView

/**
 * 人脸库监听
 */
interface FaceRepositoryListener : BaseView {
    fun onRepositories(repositories: List<FaceRepositoryInfo>)
}
