/*
 * Lets callers register a dismiss callback under a scene key.
 */
package scene.manager

interface SceneDismissHandler {
    fun addDismissListener(key:String, listener:DismissListener)
    fun interface  DismissListener {
        fun onDismiss()
    }
}
