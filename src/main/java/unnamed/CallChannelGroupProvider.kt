package unnamed

/** The notification channel group the messenger's call channel is put in (null: none). */
interface CallChannelGroupProvider {
    fun channelGroupId(): String?
}
