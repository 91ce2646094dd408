/*
 * Holds a chat view store and a chat list cache together.
 */
package unnamed

class ChatStateBundle(
    private val chatViewState: StoreImpl,
    private val chaListViewState: CacheImpl
)
