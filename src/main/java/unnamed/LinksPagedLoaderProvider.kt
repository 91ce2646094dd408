package unnamed

import android.os.Handler
import android.os.Looper

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.chat.MediaDataSource

/**
 * Builds paged loaders for the links list of one chat's media browser, the same way as the files
 * provider: each create call wraps a new MediaDataSource, limited to link messages and filtered by
 * the query, in a PagedLoader with a main-looper Handler. The chat id is fixed at construction
 * from the screen arguments.
 */
internal class LinksPagedLoaderProvider(
    mediaBrowserArguments: MediaBrowserScreen,
    private val userScopeBridge: UserComponentBinder,
    private val appDatabase: MessagingDatabase,
    private val storage: CacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val linksBrowserDataReader: MediaLinksMapper,
    private val messageBuilder: MessageBuilder,
) : PagedLoaderFactory<LinkBrowserItem> {

    private val chatId: String = mediaBrowserArguments.chatRequest.chatId()

    override fun create(query: String): PagedLoader<Long, LinkBrowserItem> {
        // The paging arguments 20 and 12 differ from the files provider's 15 and 6, while 500L is
        // the same; each call gets its own Handler and data source.
        return PagedLoader(createDataSource(query), Handler(Looper.getMainLooper()), 20, 12, 500L)
    }

    private fun createDataSource(
        query: String
    ): ItemDataSource<Long, LinkBrowserItem> {
        // Only RequestMessageType.LINK is requested; the MediaLinksMapper goes in the slot where
        // the files provider passes its reader.
        return MediaDataSource(
            chatId,
            query,
            appDatabase,
            storage,
            userScopeBridge,
            dispatchers,
            arrayOf(RequestMessageType.LINK),
            linksBrowserDataReader,
            messageBuilder
        )
    }
}
