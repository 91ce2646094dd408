/*
 * Returns null every time, typed as a nullable Entry.
 */
package unnamed

fun nullEntry(): Entry? = null
