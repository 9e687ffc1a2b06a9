package manager

/** The history tab's query mode (0 by channel, 1 by rule) and whether the user has switched it. */
class HistoryQueryMode private constructor() {
    private var modeSwitched = false
    private var historyMode = 0

    fun isModeSwitched() = modeSwitched

    fun setModeSwitched(switched: Boolean) {
        modeSwitched = switched
    }

    fun getHistoryMode() = historyMode

    fun setHistoryMode(mode: Int) {
        historyMode = mode
    }

    companion object {
        private val instance = HistoryQueryMode()

        @JvmStatic
        fun getInstance() = instance
    }
}
