/*
 * Extends yd.Function with getArity, which reports the function's arity.
 */
package kotlin.jvm.internal

public interface i_2<out R> : yd.Function<R> {
    public fun getArity(): Int
}
