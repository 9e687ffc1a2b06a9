package playback.floating

/**
 * Which control fragment is attached to the player: the portrait (vertical) or landscape
 * (horizontal) one.
 */
enum class AttachMode { VERTICAL_ATTACHED, HORIZONTAL_ATTACHED }
