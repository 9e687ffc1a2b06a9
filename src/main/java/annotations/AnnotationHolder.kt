/*
 * A type with no members for things that carry annotations. Empty is its singleton.
 */
package annotations

interface AnnotationHolder {

    object Empty : AnnotationHolder
}
