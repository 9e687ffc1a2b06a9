package manager

/**
 * What the passenger-flow screens keep while their views are rebuilt: the live group, and for the
 * history frame its mode (0 channels, 1 rules), the channels or groups last loaded and the page.
 */
class PassengerFlowManager private constructor() {
    var cacheGroup = ""
    var isReady = false
    var frameMode = 0
    var dorreVioList: MutableList<String> = ArrayList()
    var currentGroupIds: MutableList<String> = ArrayList()
    var currentPosition = 0
    var isPageSelected = false

    fun setGroupId(groupId: String) {
        cacheGroup = groupId
    }

    companion object {
        private val instance = PassengerFlowManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
