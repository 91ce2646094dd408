/*
 * Holds a string value plus an error that defaults to null.
 */
package unnamed

internal class TextResult(val value: String, val error: Throwable? = null)
