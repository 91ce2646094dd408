package unnamed

/**
 * A map plugin handler that owns a channel and releases it on dispose.
 */
interface ChannelHandler {
    fun dispose()
}
