package dg

/** Looks up what a class descriptor belongs to. */
object a_2 {
    /** The built-ins of the module that holds the class. */
    @JvmStatic
    fun h(descriptor: resolve.descriptors.DeclaringClass): builtins.loader.ModuleBuiltIns = builtins.loader.BuiltIns.default

    /** The qualified name of a class, or null for a local class. */
    @JvmStatic
    fun i(descriptor: xe.ResolvedClass): vf.QualifiedName? = descriptor.fqName
}
