package kotlin.jvm.internal

public interface i_2<out R> : yd.d_2<R> {
    /**
     * Reports the arity, the number of parameters, of the function object.
     */
    public fun getArity(): Int
}
