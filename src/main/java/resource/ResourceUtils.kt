package resource

object ResourceUtils {
    /** The data of a successful result, else null. */
    fun <T> getData(resource: Resource<T>): T? = (resource as? Resource.ResourceSuccess<T>)?.data
}
