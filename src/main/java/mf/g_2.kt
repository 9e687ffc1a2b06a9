package mf

/** A Java class as the resolver sees it. */
interface g_2 {
    /** Its qualified name, null for a local class. */
    fun d(): vf.QualifiedName?
    fun E(): a0_2
    /** The class it is nested in. */
    fun l(): g_2?
    fun getName(): vf.SimpleName
}

/** Where a Java class was read from. */
enum class a0_2 { SOURCE, BINARY }
