package xe

import analysis.tracking.LookupLocation

/** A class descriptor: its qualified name and its member scope. */
interface e_2 {
    val fqName: vf.QualifiedName?
    fun y0(): h_2
}

/** The classifiers declared in a class. */
interface h_2 {
    fun c(name: vf.SimpleName, location: LookupLocation): Any?
}
