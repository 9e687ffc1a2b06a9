package kotlin.jvm.internal

import app.reflect.KDeclarationContainer

/**
 * Exposes the backing Java class; q_2 bases equality on it.
 */
interface d_2 : KDeclarationContainer {
    /** Returns the Java class this container is backed by. */
    fun c(): Class<*>
}
