/*
 * Single-method listener for Event values, so it can be given as a lambda.
 */
package unnamed

fun interface EventListener {
    fun onEvent(event: Event)
}
