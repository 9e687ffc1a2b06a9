/*
 * Offers two talk types, channel and device, in a BottomSelector and forwards the chosen entry's
 * Int data to the listener.
 */
package playcontrol

import app.dialog.BottomSelector
import app.typeitem.TypeItem
import com.talberel.dhplayer.extension.R

class TalkTypeMenu : BottomSelector<Int>() {
    override val itemCount: Int
        get() = R.string.play_preview_function_talk

    /**
     * Channel carries data 2 and device carries 1. Neither entry depends on layoutType, since both
     * pass false and true as trailing arguments. In dark mode both entries share one drawable.
     */
    override fun loadItems(darkMode: Boolean): List<TypeItem<Int>> {
        return listOf(
            TypeItem(
                if (darkMode) R.drawable.dh_play_ic_controller_hor_talk else R.drawable.dh_play_stream_type_main_bg_en,
                R.string.play_preview_talk_type_channel, 2, false, true
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_ic_controller_hor_talk else R.drawable.dh_play_stream_type_assist_bg_en,
                R.string.play_preview_talk_type_device, 1, false, true
            )
        )
    }

    override fun onItemSelected(typeItem: TypeItem<Int>) {
        listener?.onSelected(typeItem.data)
    }
}
