/*
 * Copies a collection into an array, following the Collection.toArray contracts. a allocates by
 * the reported size. b reuses the caller's array when it is big enough and otherwise allocates one
 * of the same component type. Both fill from the iterator, grow when more elements arrive than
 * size reported, and trim when fewer arrive, so a collection that changes during the copy yields
 * just the elements iterated.
 */
@file:JvmName("f_2")

package kotlin.jvm.internal

/**
 * Shared result for empty collections.
 */
private val a: Array<Any?> = arrayOfNulls<Any?>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result

            // The size of the collection has changed
            var newSize = (i * 3 + 1).ushr(1)
            // Grows by half, e.g. i = 10 gives (31 ushr 1) = 15; newSize ≤ i only when i * 3 + 1
            // overflows.
            if (newSize <= i) {
                // overflow: can't grow further
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Reflective allocation keeps the caller's component type, so a String array argument
        // yields a String array.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0

    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result

            // The size of the collection has changed
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // overflow: can't grow further
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        if (!it.hasNext()) {
            // we should null-terminate array
            if (result === array) {
                // The caller's array is kept, so a null after the last element marks where the
                // data ends.
                result[i] = null
                return result
            }
            return result.copyOf(i)
        }
    }
}
