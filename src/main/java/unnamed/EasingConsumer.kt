package unnamed

/**
 * Fun interface, so a lambda taking an Easing can be passed directly.
 */
fun interface EasingConsumer {
    fun accept(value: Easing)
}
