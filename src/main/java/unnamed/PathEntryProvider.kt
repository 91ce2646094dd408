/*
 * Declares a source that lists string pairs for a given target path.
 */
package unnamed

public interface PathEntryProvider {
    public fun listEntries(targetPath: String): List<Pair<String, String>>
}
