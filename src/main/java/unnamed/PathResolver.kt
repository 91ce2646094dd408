/*
 * Single-method interface, usable as a lambda, that picks a path string or null.
 */
package unnamed

public fun interface PathResolver {
  public fun resolve(paths: List<String>): String?
}
