/*
 * Wraps a value in a fixed-size one-element list; set works but add and remove throw.
 */
package unnamed;

import java.util.List;

public final class SingletonLists {
    public static List singletonList(Object value) {
        return java.util.Arrays.asList(new Object[]{value});
    }
}
