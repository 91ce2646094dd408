/*
 * Pairs a parameter name with its value, which may be null.
 */
package unnamed

data class Param(val name: String, val value: Any?)
