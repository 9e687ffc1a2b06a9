package app.reflect

/**
 * Represents a function, providing introspection capabilities as well as the ability to invoke the function.
 *
 * @param R the return type of the function.
 */
public interface KFunction<out R> : KCallable<R>, Function<R> {
    /**
     * Re-declares the inherited member as an override without a body. Implementations still supply
     * the value.
     */
    override
    val isSuspend: Boolean

    /**
     * Returns `true` if the function has been declared with the `inline` modifier.
     */
    public
    /**
     * Like the other modifier flags below, this has no default and is set by each implementation.
     */
    val isInline: Boolean

    /**
     * Returns `true` if the function has been declared with the `external` modifier.
     */
    public
    val isExternal: Boolean

    /**
     * Returns `true` if the function has been declared with the `operator` modifier.
     */
    public
    val isOperator: Boolean

    /**
     * Returns `true` if the function has been declared with the `infix` modifier.
     */
    public
    val isInfix: Boolean
}
