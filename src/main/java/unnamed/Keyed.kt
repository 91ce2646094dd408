/*
 * Declares a single Long key that implementing types expose as their identifier.
 */
package unnamed

public interface Keyed {

    public val key: Long
}
