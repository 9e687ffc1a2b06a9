package xe

import analysis.tracking.LookupLocation

/** A class descriptor: its qualified name and its member scope. */
interface ResolvedClass {
    val fqName: vf.QualifiedName?
    fun classifierScope(): ClassifierScope
}

/** The classifiers declared in a class. */
interface ClassifierScope {
    fun findClassifier(name: vf.SimpleName, location: LookupLocation): Any?
}
