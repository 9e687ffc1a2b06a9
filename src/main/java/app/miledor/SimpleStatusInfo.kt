/*
 * BaseStatusInfo plus a private name that is readable only inside this class.
 */
package app.miledor

class SimpleStatusInfo(private var name: String? = null) : BaseStatusInfo()
