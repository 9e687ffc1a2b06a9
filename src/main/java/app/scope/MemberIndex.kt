/*
 * Indexes a Java class's methods and fields by name behind the MemberScope contract, keeping only
 * members the caller's filter accepts. Methods must also not be excluded by JavaMethodChecks. The
 * lookup maps are built once at construction, while the name sets are rebuilt from the class on
 * every read.
 */
package app.scope

import app.checks.JavaMethodChecks
import app.name.Name
import app.structure.JavaClass
import app.scope.JavaField
import app.structure.JavaMember
import app.structure.JavaMethod

open class MemberIndex(private val jClass: JavaClass, private val memberFilter: (JavaMember) -> Boolean) : MemberScope {
    
    private val methodFilter: (JavaMethod) -> Boolean = {m-> memberFilter(m) && !JavaMethodChecks.isExcluded(m)}
    
    /**
     * groupBy keeps overloads that share a name together in one list, in the class's method order.
     */
    private val functionsByName:Map<Name, List<JavaMethod>> = jClass.methods.asSequence()
            .filter (methodFilter)
            .groupBy{f -> f.name}
    
    /**
     * associateBy keeps the last field when two fields share a name.
     */
    private val fieldsByName: Map<Name, JavaField> = jClass.fields.asSequence()
        .filter (memberFilter)
        .associateBy { f->f.name }
    
    
    
    override val functionNames: Set<Name> get() = jClass.methods.asSequence().filter (methodFilter).mapTo(LinkedHashSet()) {m->m.name}
    
    override fun getFunctions(name: Name): Collection<JavaMethod> = functionsByName[name] ?: emptyList()
    
    override fun getField(name: Name): JavaField? = fieldsByName[name]
    
    override val variableNames: Set<Name> get() = jClass.fields.asSequence().filter (memberFilter).mapTo(LinkedHashSet()) {p->p.name}
}
