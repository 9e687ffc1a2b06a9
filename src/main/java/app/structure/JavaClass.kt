package app.structure

import app.name.Name
import app.scope.JavaField

/** A member of a Java class. */
interface JavaMember {
    val name: Name
}

interface JavaMethod : JavaMember

/** A Java class with its methods and fields. */
interface JavaClass {
    val methods: Collection<JavaMethod>
    val fields: Collection<JavaField>
}
