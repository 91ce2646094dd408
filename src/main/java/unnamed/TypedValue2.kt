/*
 * A ContentHolder that also exposes its value as a nullable Any.
 */
package unnamed

public interface TypedValue2 : ContentHolder {
    public fun getValue(): Any?
}
