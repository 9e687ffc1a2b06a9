package component

import android.os.Bundle
import com.talberel.base.BaseFragment
import com.talberel.passengerflowcomponent.fragment.DorreVioFrameFragment

/** Makes the history data frames of the passenger-flow module (KEY_FRAME_FRAGMENT_MODE 0 channels, 1 rules). */
class PassengerFlowComponentManager private constructor() {
    fun createFrameFragment(bundle: Bundle): BaseFragment = DorreVioFrameFragment().apply { arguments = bundle }

    companion object {
        private val instance = PassengerFlowComponentManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
