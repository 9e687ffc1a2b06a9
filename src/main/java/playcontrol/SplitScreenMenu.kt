/*
 * Lists the 1, 4, 9 and 16 split-screen layouts in a BottomSelector and reports the picked entry's
 * data value to the listener.
 */
package playcontrol

import app.dialog.BottomSelector
import app.typeitem.TypeItem
import com.talberel.dhplayer.extension.R

class SplitScreenMenu : BottomSelector<Int>() {

    override val itemCount: Int
        get() = R.string.play_split_title

    /**
     * Data values 0 to 3 follow the layouts in order, so 0 is split_1 and 3 is split_16. darkMode
     * picks the win frame drawables, otherwise the ver background drawables. Only the entry
     * matching layoutType gets true as its fourth argument.
     */
    override fun loadItems(darkMode: Boolean): List<TypeItem<Int>> {
        return listOf(
            TypeItem(
                if (darkMode) R.drawable.dh_play_win_frame1 else R.drawable.dh_play_ver_frame1_bg,
                R.string.play_split_1,
                0,
                layoutType == 0
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_win_frame4 else R.drawable.dh_play_ver_frame4_bg,
                R.string.play_split_4,
                1,
                layoutType == 1
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_win_frame9 else R.drawable.dh_play_ver_frame9_bg,
                R.string.play_split_9,
                2,
                layoutType == 2
            ),
            TypeItem(
                if (darkMode) R.drawable.dh_play_win_frame16 else R.drawable.dh_play_ver_frame16_bg,
                R.string.play_split_16,
                3,
                layoutType == 3
            )
        )
    }

    /**
     * A null listener means the choice is ignored.
     */
    override fun onItemSelected(typeItem: TypeItem<Int>) {
        listener?.onSelected(typeItem.data)
    }
}
