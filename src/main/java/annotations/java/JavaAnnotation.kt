package annotations.java

import names.Name

/** An argument of a Java annotation, optionally named. */
interface JavaAnnotationArgument {
    val name: Name?
}

/** A single constant argument (a string, number or enum entry). */
interface JavaSingleValue : JavaAnnotationArgument {
    val value: Any?
}

/** An array argument such as `{ElementType.TYPE, ElementType.METHOD}`. */
interface JavaArrayAnnotationArgument : JavaAnnotationArgument {
    fun getElements(): List<JavaAnnotationArgument>
}

/** A Java annotation with its arguments. */
interface JavaAnnotation {
    val arguments: Collection<JavaAnnotationArgument>
}
