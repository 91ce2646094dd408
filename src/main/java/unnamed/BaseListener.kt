/*
 * A marker interface with no members, shared by its implementers.
 */
package unnamed

interface BaseListener
