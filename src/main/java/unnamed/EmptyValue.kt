/*
 * A marker interface with no members to implement or call.
 */
package unnamed

interface EmptyValue
