package unnamed

/** What a timeline row's view is attached to: the widest its content may be laid out. */
fun interface ChatItemHost {
    fun maxContentWidth(): Int
}
