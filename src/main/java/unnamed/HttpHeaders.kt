/*
 * An empty interface, so any class may implement it without providing members.
 */
package unnamed

interface HttpHeaders
