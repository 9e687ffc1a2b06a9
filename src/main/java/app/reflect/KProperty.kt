package app.reflect

/**
 * Represents a property with a receiver of type [T], providing introspection capabilities.
 *
 * @param T the type of the receiver.
 * @param R the type of property values.
 */
public interface KProperty<T, out R> : KPropertyBase<R>, (T) -> R {
    /**
     * Returns the value of this property for the given receiver.
     */
    public fun get(receiver: T): R

    /**
     * The getter of this property with introspection capabilities.
     */
    public val getter: Getter<T, R>

    /**
     * This property's getter object.
     */
    public interface Getter<T, out R> : KFunction<R>, (T) -> R
}
