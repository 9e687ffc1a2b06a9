package app.viewmodel

interface DataListener {
    /**
     * @param source Source identifier
     * @param lastUpdateTime Time value passed with the source
     * @param resolve Callback handed to the implementer
     */
    fun onDataChanged(
        source: String?,
        lastUpdateTime: Long,
        resolve: () -> Unit
    )
}
