/*
 * Each create call builds an independent PagedLoader over a MediaDataSource limited to the IMAGE
 * messages of one chat. Rows are mapped by photosBrowserDataReader, and the loader is given a
 * main-looper Handler. Nothing is cached between calls.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.chat.MediaDataSource

/**
 * Supplies paged loaders over the IMAGE messages of a single chat (the photos tab), one new loader per query.
 */
class PhotosBrowserLoaderProvider(
    mediaBrowserArguments: MediaBrowserScreen,
    private val storage: CacheStorage,
    private val userScopeBridge: UserComponentBinder,
    private val appDatabase: MessagingDatabase,
    private val dispatchers: CoroutineDispatchers,
    private val photosBrowserDataReader: PhotosBrowserDataReader,
    private val messageBuilder: MessageBuilder,
) : PagedLoaderFactory<PhotosBrowserItem> {

    /**
     * The chat id is read once at construction, so every loader from this provider targets the
     * same chat.
     */
    private val chatId: String = mediaBrowserArguments.chatRequest.chatId()

    /**
     * query is passed unchanged to the data source, and the caller owns the returned loader.
     */
    override fun create(query: String): PagedLoader<Long, PhotosBrowserItem> =
        PagedLoader(
            MediaDataSource(
                chatId, query, appDatabase, storage, userScopeBridge, dispatchers,
                arrayOf(RequestMessageType.IMAGE), photosBrowserDataReader, messageBuilder
            ),
            Handler(Looper.getMainLooper()), 30, 12
        )
}
