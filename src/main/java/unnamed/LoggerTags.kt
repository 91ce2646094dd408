package unnamed

/** Log tags of the messenger SDK. */
object LoggerTags {
    @JvmStatic
    fun defaultTag(): String = "Messenger"
}
