package util;

/**
 * Whether a stored enum ordinal is the given one.
 */
public final class Ordinals {

    private Ordinals() {
    }

    public static boolean matches(int value, int ordinal) {
        return value == ordinal;
    }
}
