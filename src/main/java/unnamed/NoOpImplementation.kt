/*
 * A single shared Token object with no members of its own.
 */
package unnamed

object NoOpImplementation : Token
