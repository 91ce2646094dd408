/*
 * Declares a top-level timeout value of 5000, in milliseconds by its name.
 */
package unnamed

val timeoutMs: Int = 5000
