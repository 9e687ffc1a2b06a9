/*
 * Records name lookups by file, position and scope; NoOpLookupTracker reports itself disabled and
 * discards every record.
 */
package analysis.tracking

interface LookupTracker {
    val isEnabled: Boolean

    fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String)

    object NoOpLookupTracker : LookupTracker {
        override val isEnabled: Boolean = false

        override fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String) {
            // No operation
        }
    }
}
