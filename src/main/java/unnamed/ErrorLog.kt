package unnamed

/**
 * The drive code's error log: a caught exception goes to the app log.
 */
object ErrorLog {
    fun logException(e: Throwable) {
        AppLog.error("ErrorLog", e.toString(), e)
    }
}
