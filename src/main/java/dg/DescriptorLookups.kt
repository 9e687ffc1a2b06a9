package dg

/** Looks up what a class descriptor belongs to. */
object DescriptorLookups {
    /** The built-ins of the module that holds the class. */
    @JvmStatic
    fun builtIns(descriptor: resolve.descriptors.DeclaringClass): builtins.loader.ModuleBuiltIns = builtins.loader.BuiltIns.default

    /** The qualified name of a class, or null for a local class. */
    @JvmStatic
    fun fqNameOrNull(descriptor: xe.ResolvedClass): vf.QualifiedName? = descriptor.fqName
}
