/*
 * Makes random UUID strings; the dashless form drops all four dashes, leaving 32 characters.
 */
package unnamed

import java.util.UUID

fun uuidWithoutDashes() = randomUuid().replace(Regex("-"), "")

fun randomUuid() = UUID.randomUUID().toString()
