package kotlin.jvm.internal

import app.reflect.e_2

/**
 * Exposes the backing Java class; q_2 bases equality on it.
 */
interface d_2 : e_2 {
    /** Returns the Java class this container is backed by. */
    fun c(): Class<*>
}
