package unnamed

/** The notification channel group the messenger's call channel is put in (null: none). */
interface ExperimentsHolder2 {
    fun channelGroupId(): String?
}
