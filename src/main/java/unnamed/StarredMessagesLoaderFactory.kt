/*
 * Supplies a PagedLoader of starred messages for the chat named in the arguments. It builds the
 * loader over StarredMessagesViewerDataSource, using the activity's resources, the cache storage,
 * the user component binder and the message builder.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.ui.starred.StarredMessagesViewerDataSource
import javax.inject.Provider as BrickProvider

/**
 * Provides the paged loader of starred messages.
 */
class StarredMessagesLoaderFactory(
    private val activity: Activity,
    private val arguments: StarredMessagesArguments,
    private val storage: CacheStorage,
    private val userScopeBridge: UserComponentBinder,
    private val messageBuilder: MessageBuilder
) : BrickProvider<PagedLoader<Long, StarredMessageViewerItem>> {
    
    /**
     * Each call builds a fresh data source and loader, and nothing is cached between calls.
     */
    override fun get(): PagedLoader<Long, StarredMessageViewerItem> {
        val source = createDataSource()
        // The loader gets a Handler on the main looper and a PAGE_SIZE of 10.
        return PagedLoader(source, Handler(Looper.getMainLooper()), PAGE_SIZE, 5)
    }

    private fun createDataSource(): ItemDataSource<Long, StarredMessageViewerItem> {
        // Resources and the chat id are read on each call, from the current activity and
        // arguments.
        val resources = activity.resources
        val chatId = arguments.chatId
        
        return StarredMessagesViewerDataSource(
            resources,
            chatId,
            storage,
            userScopeBridge,
            messageBuilder
        )
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
