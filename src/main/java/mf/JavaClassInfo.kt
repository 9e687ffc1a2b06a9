package mf

/** A Java class as the resolver sees it. */
interface JavaClassInfo {
    /** Its qualified name, null for a local class. */
    fun fqName(): vf.QualifiedName?
    fun origin(): JavaClassOrigin
    /** The class it is nested in. */
    fun outerClass(): JavaClassInfo?
    fun getName(): vf.SimpleName
}

/** Where a Java class was read from. */
enum class JavaClassOrigin { SOURCE, BINARY }
