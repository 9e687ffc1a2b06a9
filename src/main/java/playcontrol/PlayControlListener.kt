package playcontrol

/**
 * Told which entry of a player menu (split, audio channel, talk type) was chosen.
 */
interface PlayControlListener {
    fun onSelected(value: Int)
}
