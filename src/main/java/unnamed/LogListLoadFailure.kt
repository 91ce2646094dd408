package unnamed

/**
 * Single shared failure value; toString supplies its fixed message.
 */
object LogListLoadFailure : fz2.a() {
    override fun toString(): String {
        return "log-list.json failed to load"
    }
}
