package app.util

/** Adds [collection] to this one, reusing this collection when it already is a [LinkedHashSet]. */
operator fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    return when {
        // An empty argument returns the receiver unchanged, even when it is null.
        collection.isEmpty() -> this
        this == null -> collection
        else -> {
            // A LinkedHashSet receiver is changed in place; any other receiver is copied into a
            // new set, which drops duplicates.
            if (this is LinkedHashSet) {
                this.addAll(collection)
                this
            } else {
                this.toMutableSet().apply {
                    addAll(collection)
                }
            }
        }
    }
}
