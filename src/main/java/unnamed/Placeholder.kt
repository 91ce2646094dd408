/*
 * A singleton object with no members or state.
 */
package unnamed

public object Placeholder
