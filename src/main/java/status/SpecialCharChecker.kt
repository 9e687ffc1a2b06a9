package status

import java.util.regex.Pattern

/** The characters a visitor's name, ID number or remark may not hold. */
object SpecialCharChecker {
    private val PATTERN: Pattern = Pattern.compile("[<>\"'\\\\/|&;%$#@^*~{}\\[\\]]")

    fun pattern(): Pattern = PATTERN
}
