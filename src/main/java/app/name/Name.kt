package app.name

/** A member name; names in angle brackets (such as `<init>`) are special. */
data class Name(val asString: String) {
    val isSpecial: Boolean get() = asString.startsWith("<")
    override fun toString(): String = asString
}
