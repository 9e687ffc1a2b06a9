/*
 * Holds the shared (0, 0) range that the default hooks return.
 */
package miledor

object PageRanges {
    val emptyRange = Pair(0, 0)
}
