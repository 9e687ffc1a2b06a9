package listener

/**
 * Told when a controller of a window group changes: the group's flag and the controller's
 * position in it.
 */
interface ControllerStateListener {
    fun onControllerEvent(dataType: Int, position: Int) {}
}
