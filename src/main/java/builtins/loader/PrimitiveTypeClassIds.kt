package builtins.loader

import builtins.loader.g_2
import builtins.loader.h_2
import java.util.Collections

object PrimitiveTypeClassIds {

    /**
     * Built once on first use; toSet drops duplicate ids.
     */
    private val classIds = h_2.o.map {
        g_2.S(it)
    }.plus(g_2.m.g.toQualifiedName()).plus(g_2.m.i.toQualifiedName())
        .plus(g_2.m.r.toQualifiedName())
        .map { vf.ClassId.of(it) }.toSet()

    /**
     * Callers get a read-only view of the set.
     */
    fun getClassIds() : Set<vf.ClassId> {
        return Collections.unmodifiableSet(classIds)
    }

    fun containsClassId(classDescriptor: xe.e_2): Boolean {
        return zf.c_2.x(classDescriptor) && (dg.a_2.i(classDescriptor)?.toClassId()) in classIds
    }
}
