/*
 * Computes once the class IDs of every primitive type plus string, unit and nothing, and answers
 * membership queries against that set.
 */
package builtins.loader

import builtins.loader.ModuleBuiltIns
import builtins.loader.PrimitiveType
import java.util.Collections

object PrimitiveTypeClassIds {

    private val classIds = PrimitiveType.all.map {
        ModuleBuiltIns.primitiveFqName(it)
    }.plus(ModuleBuiltIns.fqNames.string.toQualifiedName()).plus(ModuleBuiltIns.fqNames.unit.toQualifiedName())
        .plus(ModuleBuiltIns.fqNames.nothing.toQualifiedName())
        .map { vf.ClassId.of(it) }.toSet()

    /**
     * Returns a read-only view, so callers cannot change the shared set.
     */
    fun getClassIds() : Set<vf.ClassId> {
        return Collections.unmodifiableSet(classIds)
    }

    fun containsClassId(classDescriptor: xe.ResolvedClass): Boolean {
        // Both checks must pass: the descriptor must be in the Kotlin package and its class ID
        // must be in the set.
        return zf.BuiltInClassChecks.isInKotlinPackage(classDescriptor) && (dg.DescriptorLookups.fqNameOrNull(classDescriptor)?.toClassId()) in classIds
    }
}
