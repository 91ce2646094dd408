package unnamed

/** Told of a message the timeline cannot show; UnsupportedMessageReporter calls it on its looper. */
fun interface MessageHandler {
    fun onUnsupportedMessage()
}
