package scene

/**
 * Marks the fragment a scene puts on screen as the host of the main screen (FrameFragment, the
 * retail frame).
 */
interface SceneManagerCallback
