package kotlinx.android.parcel

/**
 * Marks a class whose Parcelable code the old Kotlin Android Extensions plugin generated; that
 * plugin is gone, so each marked class carries the code the plugin wrote.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Parcelize
