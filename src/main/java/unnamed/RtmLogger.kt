package unnamed

/**
 * Forwards messages under the tag "RTMLib" to a replaceable logger, no-op by default.
 */
object RtmLogger {
    var logger: RtmMessageLogger = RtmMessageLogger.NoOpLogger

    @JvmStatic
    fun log(msg: String, throwable: Throwable?) {
        logger.log("RTMLib", msg, throwable)
    }
}
