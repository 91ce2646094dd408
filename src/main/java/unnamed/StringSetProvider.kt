/*
 * Exposes a read-only set of string symbols.
 */
package unnamed

interface StringSetProvider {
    public val symbols: Set<String>
}
