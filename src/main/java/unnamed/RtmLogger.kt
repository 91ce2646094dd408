package unnamed

object RtmLogger {
    /**
     * Defaults to NoOp, so messages are dropped until a logger is assigned.
     */
    var logger: MessageLogger3 = MessageLogger3.NoOpLogger

    @JvmStatic
    fun log(msg: String, throwable: Throwable?) {
        logger.log("RTMLib", msg, throwable)
    }
}
