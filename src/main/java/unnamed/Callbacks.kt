/*
 * An empty marker interface that gives implementers no members to provide.
 */
package unnamed

interface Callbacks
