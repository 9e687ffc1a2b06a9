package app.reflect

/** An element that can carry annotations. */
interface KAnnotated {
    val annotations: List<Annotation> get() = emptyList()
}

/** A class, type parameter or other classifier of a type. */
interface KClassifier

/** The Java class behind a KClass. */
interface KClass2 {
    val jClass: Class<*>
}

enum class KVariance { INVARIANT, IN, OUT }
