package resource

/**
 * The state of a load or an operation as the alarm-host screens observe it: loading, done with
 * its data, or failed with its error.
 */
sealed class Resource<out T> {
    object ResourceLoading : Resource<Nothing>()

    class ResourceSuccess<out T>(val data: T) : Resource<T>()

    class ResourceError(val error: Throwable) : Resource<Nothing>()
}
