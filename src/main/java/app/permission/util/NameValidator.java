package app.permission.util;

import java.util.regex.Pattern;

/**
 * Checks of text a user types into a form.
 */
public final class NameValidator {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private static final Pattern RESERVED = Pattern.compile("[\\\\/:*?\"<>|'%&;]");

    private NameValidator() {
    }

    /** Whether the text is an email address (name@domain.tld). */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Whether a name holds none of the characters that paths, queries and markup reserve. */
    public static boolean isValidName(String name) {
        return name != null && !RESERVED.matcher(name).find();
    }
}
