package playcontrol

/** The split and audio-channel menus' name for [PlayControlListener]. */
interface MenuListener : PlayControlListener
