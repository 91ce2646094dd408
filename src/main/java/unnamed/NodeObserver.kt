/*
 * A marker interface: it declares no members for implementors.
 */
package unnamed

interface NodeObserver
