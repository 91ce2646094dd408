/*
 * A singleton object with no members of its own, built on PrivateConstructorBase.
 */
package unnamed

object EmptyState : PrivateConstructorBase()
