package app.scope

import resolve.descriptors.PropertyDescriptor

// A property without a getter comes from a Java field
fun PropertyDescriptor.isJavaField() = this.getter == null

/** A field of a Java class. */
interface JavaField : app.structure.JavaMember
