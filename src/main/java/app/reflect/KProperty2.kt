package app.reflect

/**
 * A property with a receiver of type [T] and values of type [R].
 *
 * @param T the type of this property's receiver.
 * @param R the type of property values.
 */
public interface KProperty2<T, R> : KProperty<T, R>, KPropertyBase<R>
