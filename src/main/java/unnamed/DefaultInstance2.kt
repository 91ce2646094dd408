/*
 * Singleton Provider2 implementation that declares no members of its own.
 */
package unnamed

object DefaultInstance2 : Provider2
