package talktype

import playcontrol.PlayControlListener

/** The talk-type menu's listener: the chosen entry is the talk type. */
interface OnTalkTypeSelectedListener : PlayControlListener {
    fun onTypeSelected(type: Int)

    override fun onSelected(value: Int) = onTypeSelected(value)
}
