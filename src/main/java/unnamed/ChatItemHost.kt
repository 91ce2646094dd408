package unnamed

/** What a timeline row's view is attached to: told the widest its content may be laid out (ExpandableTextController). */
fun interface ChatItemHost {
    fun setMaxSize(value: Int)
}
