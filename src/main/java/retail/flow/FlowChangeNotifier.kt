package retail.flow

/**
 * 负责客流数据改变时向所有Observer发出通知
 */
object FlowChangeNotifier {
    interface Listener {
        fun onFlowTypeChanged(senderMode: Int, flowType: Int, refresh: Boolean)
    }

    private val listeners = mutableSetOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyChanged(dateFrom: Int, dateTo: Int, toChildren: Boolean) {
        // Listeners are called in insertion order. Adding or removing a listener inside onFlowTypeChanged
        // throws ConcurrentModificationException.
        for (l in listeners) {
            l.onFlowTypeChanged(dateFrom, dateTo, toChildren)
        }
    }
}
