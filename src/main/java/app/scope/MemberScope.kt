package app.scope

import app.name.Name
import app.scope.JavaField
import app.structure.JavaMethod

/**
 * <p>成员对象</p>
 */
   interface MemberScope {
 
    
    /**
     * Nullable elements let implementations return plain Set<Name>.
     */
    val  functionNames: Set<Name?>    
    fun getFunctions(name: Name): Collection<JavaMethod?>
 
    /**
     * Returns the field with the given name, or null if there is none.
     */

     fun getField(name: Name): JavaField?
 
   
     val  variableNames: Set<Name?>
 
    
 

    /**
     * Every lookup here returns an empty collection or null.
     */
    object EmptyScope : MemberScope {
        override val functionNames: Set<Name> get() = emptySet()
        override val variableNames: Set<Name> get() = emptySet()
        
        override fun getFunctions(name: Name) = emptyList<JavaMethod>()
        override fun getField(name: Name): JavaField? = null
    }
}
