/*
 * Holds a single host string with no parsing or validation.
 */
package unnamed

class HostAddress(val host: String)
