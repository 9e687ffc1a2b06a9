/*
 * Lists two layout kinds: flex and linear.
 */
package app.switchmap

/** 布局类型。 */
enum class LayoutType {
    FLEX,
    LINEAR,
}
