package q6

import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.ui.face.camera.FacePreviewFragment

/**
 * Hands the main page the face tab of its scan module: the face camera, whose snapshot then offers
 * registering, searching the repositories or searching the snapshots.
 */
class FaceHouseComponentManager private constructor() {
    val fragment: Fragment
        get() = FacePreviewFragment.newInstance(1)

    companion object {
        private val instance = FaceHouseComponentManager()

        @JvmStatic
        fun getInstance(): FaceHouseComponentManager = instance
    }
}
