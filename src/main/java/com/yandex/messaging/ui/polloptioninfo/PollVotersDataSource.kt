package com.yandex.messaging.ui.polloptioninfo

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import com.yandex.messaging.paging.ItemDataSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.Cancelable
import unnamed.CoroutineScopeFactory
import unnamed.PollInfoHandler

/**
 * The voters of one answer of a poll (A7's list): once the user's graph is there, its socket asks the
 * backend for the poll's results with up to [VOTERS_COUNT] recent voters per answer, and the page is
 * [answerId]'s votes. [pollId] is the poll message's id (PollOptionInfoArguments' `asString`: the
 * message's chat id and timestamp). The request pages no further, so nothing loads before or after.
 */
internal class PollVotersDataSource(
    dispatchers: CoroutineScopeFactory,
    pollId: String,
    private val answerId: Int,
    private val userScopeBridge: UserComponentBinder,
) : ItemDataSource<Long, PollInfoResponse.Vote> {

    private val scope = dispatchers.main()
    private val message = ChatId.ThreadId(pollId)
    private var votes: List<PollInfoResponse.Vote> = emptyList()
    private var call: Cancelable? = null

    override fun getKey(item: PollInfoResponse.Vote): Long = votes.indexOf(item).toLong()

    override fun loadInitial(callback: ItemDataSource.Callback<PollInfoResponse.Vote>) {
        scope.launch {
            val connection = userScopeBridge.awaitUserComponent().socketConnection
            call = connection.makeCall(object : PollInfoHandler() {
                override fun onSuccess(response: PollInfoResponse) {
                    votes = response.answerVotes?.firstOrNull { it.answerId == answerId }?.votes?.toList().orEmpty()
                    callback.onResult(ItemDataSource.Page(votes, hasPrev = false, hasNext = false))
                }

                override fun buildRequest(originService: Int, attemptNo: Int) = PollInfoRequest(
                    chatId = message.parentChatId().asString(),
                    messageTimestamp = message.localId(),
                    recentVotersCount = VOTERS_COUNT,
                    commonRequestFields = CommonRequestFields(retry = attemptNo > 0, originService = originService),
                )
            })
        }
    }

    override fun loadBefore(key: Long, loadSize: Int, callback: ItemDataSource.Callback<PollInfoResponse.Vote>) =
        callback.onResult(ItemDataSource.Page.empty())

    override fun loadAfter(key: Long, loadSize: Int, callback: ItemDataSource.Callback<PollInfoResponse.Vote>) =
        callback.onResult(ItemDataSource.Page.empty())

    override fun close() {
        call?.cancel()
        scope.cancel()
    }

    private companion object {
        /** As many voters as PollVotersAdapter's first page. */
        const val VOTERS_COUNT = 100
    }
}
