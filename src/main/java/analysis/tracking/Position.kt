/*
 * A serializable line and column pair; NO_POSITION, with both set to -1, marks an unknown
 * location.
 */
package analysis.tracking

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {

    companion object {
        @JvmStatic
        val NO_POSITION: Position = Position(-1, -1)
    }
}
