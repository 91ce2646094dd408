package unnamed

/** A link's tap action: [run] hands the link on (UriMessengerHandler's URI actions). */
fun interface UriAction {
    fun run()
}
