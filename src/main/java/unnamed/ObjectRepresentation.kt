/*
 * True when the string, after trimming, begins with an opening brace.
 */
package unnamed

val String.isObjectRepresentation: Boolean
    get() = trim().startsWith("{")
