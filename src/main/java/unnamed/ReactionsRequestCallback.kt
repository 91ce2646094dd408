/*
 * Bridges one list-reactions request to a paging callback. createRequest combines the chat id and
 * the chat's internal id with the message timestamp, this page's start timestamp and PAGE_SIZE.
 * onSuccess maps user reactions into Reaction items and reports a page. onError forwards the
 * response status.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ListReactionsRequest
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse
import com.yandex.messaging.paging.ItemDataSource

internal class ReactionsRequestCallback(
    private val dataSource: ReactionsDataSource,
    private val component: ChatComponent,
    private val timestamp: Long,
    private val callback: ItemDataSource.Callback<Reaction>
) : ListReactionsCallback() {

    override fun onError(result: ListReactionsResponse): Boolean {
        callback.onError(result.status)

        return true
    }

    override fun onSuccess(result: ListReactionsResponse) {
        val items = result.userReactions
            ?.map {
                Reaction(it.type, it.timestamp, it.userInfo)
            } ?: emptyList()

        // Exactly 50 returned reactions sets hasNext; fewer, or a null list, ends paging, and
        // hasPrev is always false.
        val hasMore = result.userReactions?.size == ReactionsDataSource.PAGE_SIZE

        callback.onResult(
            ItemDataSource.Page(
                items,
                hasPrev = false,
                hasNext = hasMore
            )
        )
    }

    override fun createRequest(originService: Int, attemptNo: Int): ListReactionsRequest {
        return ListReactionsRequest(
            dataSource.messageRef.requiredChatId,
            component.persistentChat.internalId,
            dataSource.messageRef.timestamp,
            timestamp,
            ReactionsDataSource.PAGE_SIZE
        )
    }
}
