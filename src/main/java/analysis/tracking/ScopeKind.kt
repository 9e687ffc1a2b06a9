package analysis.tracking

/** The kind of scope a lookup was made in. */
enum class ScopeKind { PACKAGE, CLASSIFIER }

/** Where a lookup comes from. */
enum class LookupLocation { FROM_JAVA_LOADER, NO_LOCATION }
