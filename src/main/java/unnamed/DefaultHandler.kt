/*
 * A singleton that implements Provider2 and adds no members of its own.
 */
package unnamed

object DefaultHandler : Provider2
