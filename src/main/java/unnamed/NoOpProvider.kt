/*
 * Provides a stateless singleton implementation of Provider2 with no members of its own.
 */
package unnamed

object NoOpProvider : Provider2
