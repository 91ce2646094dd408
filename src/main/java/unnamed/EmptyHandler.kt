/*
 * A stateless singleton Token with no members of its own.
 */
package unnamed

internal object EmptyHandler : Token
