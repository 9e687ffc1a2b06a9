package app.viewmodel

// Holds a single string value shared across the app
object SharedValueStore {
    /**
     * Starts as null and holds the last value assigned from anywhere in the app.
     */
    var currentValue: String? = null
}
