package permissiontype

/**
 * How a runtime permission is asked for: DEFAULT asks for the permissions alone, with no group of
 * related permissions shown beside them.
 */
object PermissionType {
    @JvmField
    val DEFAULT: Array<String> = emptyArray()
}
