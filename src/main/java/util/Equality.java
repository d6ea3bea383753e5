package util;

import java.util.Objects;

/**
 * Equality that treats two nulls as equal.
 */
public class Equality {

    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
