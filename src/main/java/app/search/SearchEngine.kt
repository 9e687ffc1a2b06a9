package app.search

abstract class SearchEngine<T : FusionSearch> {
    /**
     * addElement and search throw UninitializedPropertyAccessException until initFusionSearch has
     * run.
     */
    private lateinit var fusionSearch: T

    /**
     * Get the search type.
     */
    abstract val searchType: Int

    /**
     * Add a search element. This method must be called after [initFusionSearch].
     */
    fun addElement(searchKey: String, searchElement: SearchElement) {
        fusionSearch.addSearchElement(searchKey, searchElement)
    }


    /**
     * Each call creates a new instance and replaces the previous one. Elements added before the
     * call stay on the old instance.
     */
    fun initFusionSearch(): T {
        fusionSearch = createFusionSearch()
        return fusionSearch
    }

    fun search(
        content: String,
        onSearchListener: FusionSearch.SearchStateListener
    ) {
        fusionSearch.searchContent(content, onSearchListener)
    }

    protected abstract fun createFusionSearch(): T

    /**
     * Returns the [SearchElement]s to be used by this engine.
     */
    abstract val searchElements: List<SearchElement>?

    companion object {
        // This is a set of engine classes, so registering the same class twice keeps one entry.
        // getEngines returns this live set.
        private val engines = HashSet<Class<out SearchEngine<*>>>()

        @JvmStatic
        fun addEngine(engine: Class<out SearchEngine<*>>) {
            engines.add(engine)
        }

        fun getEngines() = engines

    }
}
