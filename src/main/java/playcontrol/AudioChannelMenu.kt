/*
 * Shows four audio channel options in a BottomSelector. The chosen option's Int data, 0 through 3,
 * goes to the listener.
 */
package playcontrol

import app.dialog.BottomSelector
import app.typeitem.TypeItem
import com.talberel.dhplayer.extension.R

class AudioChannelMenu : BottomSelector<Int>() {

    override val itemCount: Int
        get() = R.string.play_audio_channel

    /**
     * darkMode chooses between the two drawable sets. The fourth argument is true only for the
     * entry whose data equals layoutType; for example, layoutType 2 marks only the voice_one
     * entry, and a layoutType outside 0..3 marks none.
     */
    override fun loadItems(darkMode: Boolean): List<TypeItem<Int>> {
        return listOf(
            TypeItem(
                if (darkMode) R.drawable.dh_play_voice_on else R.drawable.dh_play_voice_mix_ver_selector,
                R.string.play_control_voice_mix,
                0,
                layoutType == 0
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_voice_off else R.drawable.dh_play_voice_mute_ver_selector,
                R.string.play_control_voice_mute,
                1,
                layoutType == 1
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_voice_on1 else R.drawable.dh_play_voice_one_ver_selector,
                R.string.play_control_voice_one,
                2,
                layoutType == 2
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_voice_on2 else R.drawable.dh_play_voice_two_ver_selector,
                R.string.play_control_voice_two,
                3,
                layoutType == 3
            )
        )
    }

    /**
     * With no listener set, the selection is dropped and nothing else happens.
     */
    override fun onItemSelected(typeItem: TypeItem<Int>) {
        listener?.onSelected(typeItem.data)
    }
}
