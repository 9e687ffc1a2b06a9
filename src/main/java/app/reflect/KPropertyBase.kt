package app.reflect

/**
 * Common super-interface of properties.
 *
 * @param R the type of property values.
 */
public interface KPropertyBase<out R> : KCallable<R>
