package playback.record

/**
 * A record type the playback query offers: its event type value and its label, and whether it is
 * the one chosen.
 */
class RecordItem(val typeId: Int, val name: String) {
    private var selected = false
    private var window = 0

    fun getTitle(): String = name

    fun getType(): Int = typeId

    fun isChecked(): Boolean = selected

    fun setChecked(checked: Boolean) {
        selected = checked
    }

    /** The playback window the choice is made for. */
    fun setWindowIndex(index: Int) {
        window = index
    }
}
