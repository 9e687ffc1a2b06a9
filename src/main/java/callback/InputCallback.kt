package callback

/** Receives the text confirmed in an input dialog. */
interface InputCallback {
    fun onInput(text: String)
}
