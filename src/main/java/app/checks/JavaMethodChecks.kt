package app.checks

import app.structure.JavaMethod

object JavaMethodChecks {
    /** Constructors and class initialisers (special names) are no member functions. */
    fun isExcluded(method: JavaMethod): Boolean = method.name.isSpecial
}
