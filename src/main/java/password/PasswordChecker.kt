package password

/**
 * The password rules of the password change: the format (8 to 32 characters of at least two of
 * the kinds lower case, upper case, digit and symbol) and what is too easy to guess (one character
 * repeated, or a run such as "12345678" or "abcdefgh").
 */
class PasswordChecker {

    fun isUnsafe(password: String): Boolean {
        if (password.isEmpty()) return true
        val steps = password.zipWithNext { a, b -> b - a }.toSet()
        return steps.size == 1 && steps.first() in -1..1
    }

    companion object {
        private const val MIN_LENGTH = 8
        private const val MAX_LENGTH = 32

        /** How many of the kinds lower case, upper case, digit and symbol the password holds. */
        @JvmStatic
        fun kinds(password: String): Int {
            return listOf<(Char) -> Boolean>(Char::isLowerCase, Char::isUpperCase, Char::isDigit, { c: Char -> !c.isLetterOrDigit() })
                .count { kind -> password.any(kind) }
        }

        @JvmStatic
        fun isValidFormat(password: String): Boolean {
            return password.length in MIN_LENGTH..MAX_LENGTH && kinds(password) >= 2
        }
    }
}
