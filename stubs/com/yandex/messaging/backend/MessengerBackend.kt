// Stand-in for the messenger backend server (an outside service): in-process, with its own state from a data file (see the class comment).
package com.yandex.messaging.backend

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.MessageInfoRequest
import com.yandex.messaging.core.net.entities.proto.MessageInfoResponse
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsRequest
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiResponse
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.squareup.moshi.Moshi
import unnamed.ChatRights
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.messaging.core.net.entities.BootstrapData
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.core.net.entities.MediaMessageListData
import android.util.Patterns
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.internal.entities.PollMessageData
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the messenger's backend server, an outside service that can't be had here (the
 * first commit gives no path or format for the user's calls). It answers as an unreachable server
 * does: a request (or a socket's connection attempt) fails after it has started, with no response;
 * only a registration of an account it was given, a whoami of such an account's user, a chat's data or a history or message request for a chat it was given (or a
 * history request for the timestamps of all of them, or for all of them), the user's saved messages chat, a search in such a chat's messages, a page of its
 * media messages, a page of its participants or a search among them (to a member), the votes of a poll it was given, a message posted to it (or an edit or delete of one it holds),
 * a chat's mute and a block by the user it serves, that user's leaving a data chat, and the bootstrap (HTTP, the chats it holds, the
 * user's blacklist and muted chats) are answered.
 *
 * Its state: what tests put in its maps, and what the data file named by the system property [DATA_PROPERTY] holds,
 * read at its first use (see [load]): users, chats with their members and messages, polls, members' read marks; each user's
 * muted chats and blacklist ([mutings], [blacklists]). The
 * user its socket serves is the account registered last ([currentUser]): a data chat answers only its members, with
 * that member's read mark; a message, seen marker or vote the app sends counts as that user's.
 */
object MessengerBackend {
    /** The code of a call that got no response (HttpURLConnection's -1 for "no valid response"). */
    const val NO_RESPONSE = -1

    /**
     * Sends a request: [onFailure] hears [NO_RESPONSE] on the caller's looper (the main one when the
     * caller has none), unless the returned cancel runs first.
     */
    fun request(onFailure: (code: Int) -> Unit): () -> Unit {
        var cancelled = false
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { if (!cancelled) onFailure(NO_RESPONSE) }
        return { cancelled = true }
    }

    /**
     * The messenger accounts the backend has registered, by the passport uid they sign in with: each
     * answers with its user's personal guid. None are known unless a test registers one here.
     */
    val accounts = HashMap<Long, String>()

    /**
     * Asks for the messenger registration of the account [uid]: [onRegistered] hears the account's
     * personal guid on the caller's looper (the main one when the caller has none); an account the
     * backend does not know (or none) gets no response, as from [request].
     */
    fun register(uid: Long?, onFailure: (code: Int) -> Unit, onRegistered: (personalGuid: String) -> Unit): () -> Unit {
        val guid = uid?.let { accounts[it] } ?: return request(onFailure)
        currentUser = guid
        var cancelled = false
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { if (!cancelled) onRegistered(guid) }
        return { cancelled = true }
    }

    /** The socket requests the backend was sent, oldest first, and the bootstraps it was asked for ("bootstrap"; a test clears it). */
    val requests = java.util.concurrent.CopyOnWriteArrayList<Any?>()

    /** The chats the backend holds, by chat id, with their messages: the data file's, and those a test puts here. */
    val chats = HashMap<String, ChatHistoryResponse>()

    /** The polls' votes the backend holds, by the poll message's chat id and timestamp: each answer's voters, newest first. */
    val polls = HashMap<Pair<String, Long>, Array<PollInfoResponse.AnswerVotes>>()

    /** The data file's users, by guid: the name they show under. */
    val users = HashMap<String, ReducedUserInfo>()

    /** The members of the data file's chats, by chat id (a chat not named here is every user's). */
    val members = HashMap<String, Set<String>>()

    /** Each member's read mark in a chat, by chat id and the member's guid: the newest message's timestamp they have read. */
    val readMarks = HashMap<Pair<String, String>, Long>()

    /** The messages each user has starred: the chat id, the message's timestamp and the user's guid. */
    val stars = HashSet<Triple<String, Long, String>>()

    /** The reports the backend was sent, oldest first, each with the guid of the user who sent it. */
    val reports = java.util.concurrent.CopyOnWriteArrayList<Pair<String?, com.yandex.messaging.core.net.entities.proto.message.Report>>()

    /** The guid of the account registered last: the user the socket's requests come from (none: not known). */
    @Volatile var currentUser: String? = null

    /** Whether the user the socket serves sees a chat: a member of it (a chat with no members named: anyone). */
    private fun visible(chat: ChatHistoryResponse) = members[chat.chatId]?.contains(currentUser) ?: true

    /** A chat's data as the user the socket serves gets it: a data chat that is personal names the other member only (the saved messages chat, the user). */
    private fun info(chat: ChatHistoryResponse) = chat.chatInfo?.let { data ->
        if (!data.personal || chat.chatId !in members || members[chat.chatId] == setOf(currentUser)) return@let data
        ChatData(
            chatId = data.chatId, personal = true, participants = data.participants?.filter { it != currentUser }?.toTypedArray(),
            rights = data.rights, name = data.name, participantsCount = data.participantsCount, role = data.role, roleVersion = data.roleVersion,
        )
    }

    private fun currentUserInfo() = currentUser?.let { users[it] ?: ReducedUserInfo(null, null, it, null, 1L) } ?: ReducedUserInfo()

    /**
     * Sends a socket request: a [HistoryRequest] for a chat in [chats] is answered on the caller's looper (the
     * chat with its messages in the asked range, the newest at most `limit`, oldest first; with no chat named, every held
     * chat with messages in the range, a threads request none), a [MessageInfoRequest]
     * too (the message at the timestamp, with its reactions; none of them the user's), a [ListReactionsRequest] for a held
 * message too (a page of its users' reactions), a [PollInfoRequest] for a poll in [polls] too (each answer's first
 * `recentVotersCount` voters), a [WhoamiRequest] naming a
     * registered account's guid as well (the user's guid, no display name: the backend holds none), a plain client
     * message to a held chat too (stored after the chat's newest message, see [post]; one naming a held message's
     * timestamp edits or deletes it, see [change]), a star change for a held message too (kept in [stars], handed back with
     * the history), a report too (kept in [reports]); any other request
     * gets no response, as from [request]. Each request is kept in [requests].
     */
    fun call(request: Any?, onFailure: (code: Int) -> Unit, onResponse: (response: Any) -> Unit): () -> Unit {
        requests += request
        if (request is PollInfoRequest) {
            val held = polls[request.chatId to request.messageTimestamp] ?: return request(onFailure)
            val votes = held.map { answer ->
                PollInfoResponse.AnswerVotes().also { it.answerId = answer.answerId; it.votes = answer.votes.orEmpty().take(request.recentVotersCount).toTypedArray() }
            }
            return answer(PollInfoResponse().also { it.answerVotes = votes.toTypedArray() }, onResponse)
        }
        if (request is ClientMessage && request.vote != null) {
            val key = request.vote.chatId to request.vote.timestamp
            val held = polls[key] ?: return request(onFailure)
            val mine = currentUserInfo()
            polls[key] = held.mapIndexed { index, answer ->
                val others = answer.votes.orEmpty().filter { it.userInfo?.userId != mine.userId }
                PollInfoResponse.AnswerVotes().also {
                    it.answerId = answer.answerId
                    it.votes = (if (index in request.vote.positions) listOf(PollInfoResponse.Vote(mine)) + others else others).toTypedArray()
                }
            }.toTypedArray()
            return answer(PostMessageResponse(), onResponse)
        }
        if (request is ClientMessage && request.updateFields != null) {
            val fields = request.updateFields
            val chat = fields.chatId?.let { chats[it] }?.takeIf(::visible) ?: return request(onFailure)
            val star = Triple(chat.chatId, fields.messageTimestamp, currentUser ?: return request(onFailure))
            fields.starred?.let { if (it.value) stars += star else stars -= star }
            return answer(PostMessageResponse(), onResponse)
        }
        if (request is ClientMessage && request.report != null) {
            reports += currentUser to request.report
            return answer(PostMessageResponse(), onResponse)
        }
        if (request is ClientMessage && request.seenMarker != null) {
            val chat = chats[request.seenMarker.chatId]?.takeIf(::visible) ?: return request(onFailure)
            val key = chat.chatId to (currentUser ?: return request(onFailure))
            readMarks[key] = maxOf(readMarks[key] ?: 0L, request.seenMarker.timestamp)
            return answer(PostMessageResponse(), onResponse)
        }
        if (request is ClientMessage && request.plain != null) {
            val chat = chats[request.plain.chatId]?.takeIf(::visible) ?: return request(onFailure)
            return answer(if (request.plain.timestamp != 0L) change(chat, request.plain) else post(chat, request), onResponse)
        }
        if (request is WhoamiRequest) {
            if (request.userName !in accounts.values) return request(onFailure)
            return answer(WhoamiResponse(0, WhoamiUserInfo(request.userName, users[request.userName]?.displayName)), onResponse)
        }
        if (request is HistoryRequest && request.chatId == null && request.messageDataFilter?.onlyTimestamps == true) {
            return answer(onlyTimestamps(request), onResponse)
        }
        if (request is MessageInfoRequest) {
            val chat = request.chatId?.let { chats[it] }?.takeIf(::visible) ?: return request(onFailure)
            val response = MessageInfoResponse().also {
                it.message = chat.messages.orEmpty().find { item -> item.serverMessage.serverMessageInfo.timestamp == request.timestamp }
                it.myReactions = IntArray(0)
            }
            return answer(response, onResponse)
        }
        if (request is ListReactionsRequest) {
            val message = chats[request.chatId]?.messages.orEmpty()
                .find { it.serverMessage.serverMessageInfo.timestamp == request.messageTimestamp } ?: return request(onFailure)
            return answer(ListReactionsResponse().also { it.userReactions = reactions(message.serverMessage, request) }, onResponse)
        }
        if (request is HistoryRequest && request.chatId == null) {
            val held = if (request.threads) emptyList() else chats.values.filter(::visible).map { history(it, request) }
            return answer(HistoryResponse().also { it.chats = held.filter { chat -> !chat.messages.isNullOrEmpty() }.toTypedArray() }, onResponse)
        }
        val chat = (request as? HistoryRequest)?.chatId?.let { chats[it] }?.takeIf(::visible) ?: return request(onFailure)
        return answer(HistoryResponse().also { it.chats = arrayOf(history(chat, request)) }, onResponse)
    }

    /**
     * Asks for a chat's data: a chat in [chats] that carries its data (`chatInfo`) answers with it on the caller's
     * looper (the main one when the caller has none); any other gets no response, as from [request].
     */
    fun chat(chatId: String, onFailure: (code: Int) -> Unit, onChat: (chat: ChatData) -> Unit): () -> Unit {
        val data = chats[chatId]?.takeIf(::visible)?.let(::info) ?: return request(onFailure)
        return answer(data, onChat)
    }

    /**
     * Asks for the user's private chat with [addresseeId]: a held personal chat of the two of them answers with its data
     * on the caller's looper (the main one when the caller has none); any other gets no response, as from [request].
     */
    fun privateChat(addresseeId: String, onFailure: (code: Int) -> Unit, onChat: (chat: ChatData) -> Unit): () -> Unit {
        val data = chats.values.firstOrNull { it.chatInfo?.personal == true && members[it.chatId] == setOf(currentUser, addresseeId) }
            ?.let(::info) ?: return request(onFailure)
        return answer(data, onChat)
    }

    /**
     * Asks for the saved messages chat of [userId], the user the socket serves: the private chat of the user with
     * themself (`<guid>_<guid>`, the user its one member), made on the first ask, answers with its data on the caller's
     * looper (the main one when the caller has none); another user gets no response, as from [request].
     */
    fun savedMessagesChat(userId: String, onFailure: (code: Int) -> Unit, onChat: (chat: ChatData) -> Unit): () -> Unit {
        if (userId != currentUser) return request(onFailure)
        val id = "${userId}_$userId"
        val chat = chats.getOrPut(id) {
            members[id] = setOf(userId)
            val rights = arrayOf("read", "write")
            ChatHistoryResponse().also {
                it.chatId = id
                it.chatInfo = ChatData(
                    chatId = id, personal = true, participants = arrayOf(userId), rights = rights,
                    participantsCount = 1L, role = "member", roleVersion = 1L,
                )
                it.myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(rights).toValue())
                it.messages = emptyArray()
            }
        }
        return answer(chat.chatInfo!!, onChat)
    }

    /** The status of a post the user's role in the chat doesn't allow (chosen: HTTP's "forbidden"). */
    const val FORBIDDEN = 403

    /**
     * Stores a posted message in [chat] after its newest one (a microsecond later, or now if later), from [currentUser]
     * (whose read mark moves to it): the answer places it (its timestamp, its number in the chat). It keeps the messages
     * the message names (its refs: the one it replies to, the ones it forwards) and hands them back with it; one with no
     * text that forwards a message of another held chat the user sees is stored as that message's copy (its text, items,
     * poll) with its author as the forward's. A chat whose held role for the user lacks the write right (or that holds
     * none) refuses it with [FORBIDDEN].
     */
    private fun post(chat: ChatHistoryResponse, message: ClientMessage): PostMessageResponse {
        if (chat.myRole?.let { ChatRights.from(it.rights).canWrite() } != true) {
            return PostMessageResponse().also { it.status = FORBIDDEN; it.details = "no write right" }
        }
        val held = chat.messages.orEmpty()
        val previous = held.maxOfOrNull { it.serverMessage.serverMessageInfo.timestamp } ?: 0L
        val timestamp = maxOf(previous + 1, System.currentTimeMillis() * 1000)
        val stored = ServerMessage(ServerMessageInfo(timestamp, currentUserInfo(), previous), message)
        val plain = message.plain
        val forwarded = plain?.messageRefs.orEmpty().firstOrNull { it.chatId != chat.chatId }?.let { ref ->
            chats[ref.chatId]?.takeIf(::visible)?.messages.orEmpty().find { it.serverMessage.serverMessageInfo.timestamp == ref.timestamp }
        }
        if (plain != null && plain.text.isNullOrEmpty() && forwarded != null) {
            forwarded.serverMessage.clientMessage.plain?.let { original ->
                plain.text = original.text
                plain.items = original.items
                plain.poll = original.poll
            }
            stored.forwardedAuthor = forwarded.serverMessage.serverMessageInfo.from
        }
        chat.messages = arrayOf(*held, ChatHistoryResponse.Item(stored))
        currentUser?.let { readMarks[chat.chatId to it] = timestamp }
        return PostMessageResponse().also { it.messageInfo = ShortMessageInfo(timestamp, 0L, held.size + 1L) }
    }

    /** The status of a change to a message the chat doesn't hold (chosen: HTTP's "not found"). */
    const val NOT_FOUND = 404

    /**
     * A plain message naming a held message's timestamp: with no text and no gallery it deletes that message (the chat
     * holds it no more), else its text (and gallery items) replace the held ones. The answer places the message; one the
     * chat doesn't hold gets [NOT_FOUND].
     */
    private fun change(chat: ChatHistoryResponse, plain: PlainMessage): PostMessageResponse {
        val held = chat.messages.orEmpty()
        val index = held.indexOfFirst { it.serverMessage.serverMessageInfo.timestamp == plain.timestamp }
        if (index < 0) return PostMessageResponse().also { it.status = NOT_FOUND; it.details = "no such message" }
        if (plain.text == null && plain.gallery == null) {
            chat.messages = held.filterIndexed { i, _ -> i != index }.toTypedArray()
        } else {
            held[index].serverMessage.clientMessage.plain?.let { stored ->
                stored.text = plain.text
                plain.gallery?.items?.let { stored.items = it }
            }
        }
        return PostMessageResponse().also { it.messageInfo = ShortMessageInfo(plain.timestamp, 0L, index + 1L) }
    }

    /**
     * A page of a held message's users' reactions (the stand-in keeps them all as the message's recent ones): those at
     * or before the asked time, newest first, at most the asked number.
     */
    private fun reactions(message: ServerMessage, request: ListReactionsRequest) = message.recentUserReactions.orEmpty()
        .filter { it.timestamp <= request.maxTimestamp }
        .sortedByDescending { it.timestamp }
        .take(request.limit)
        .toTypedArray()

    /**
     * A held chat with its messages in the asked range (no upper end: none), the newest at most `limit`, oldest first,
     * the user's read mark, its polls' results as the votes stand and the user's stars.
     */
    private fun history(chat: ChatHistoryResponse, request: HistoryRequest) = ChatHistoryResponse().also { answer ->
        answer.chatId = chat.chatId
        answer.chatInfo = info(chat)
        answer.myRole = chat.myRole
        answer.ownerSeenMarker = currentUser?.let { readMarks[chat.chatId to it] } ?: chat.ownerSeenMarker
        chat.messages.orEmpty().forEach { item ->
            val poll = item.serverMessage.clientMessage.plain?.poll ?: return@forEach
            val votes = polls[chat.chatId to item.serverMessage.serverMessageInfo.timestamp].orEmpty()
            poll.results = PollMessageData.VoteResult().also { results ->
                results.answers = IntArray(poll.answers.size) { i -> votes.find { it.answerId == i }?.votes?.size ?: 0 }
                results.voteCount = votes.flatMap { it.votes.orEmpty().map { vote -> vote.userInfo?.userId } }.distinct().size
                results.version = results.answers.sum().toLong()
                results.voters = votes.flatMap { it.votes.orEmpty().map { vote -> vote.userInfo } }.distinctBy { it?.userId }.toTypedArray()
            }
            poll.myChoices = votes.filter { a -> a.votes.orEmpty().any { it.userInfo?.userId == currentUser } }.map { it.answerId }.toIntArray()
        }
        chat.messages.orEmpty().forEach { item ->
            item.serverMessage.starred = Triple(chat.chatId, item.serverMessage.serverMessageInfo.timestamp, currentUser) in stars
        }
        answer.messages = chat.messages.orEmpty()
            .filter { it.serverMessage.serverMessageInfo.timestamp.let { ts -> ts >= request.minTimestamp && (request.maxTimestamp == 0L || ts < request.maxTimestamp) } }
            .sortedBy { it.serverMessage.serverMessageInfo.timestamp }
            .takeLast(request.limit.toInt())
            .toTypedArray()
    }

    /** Answers on the caller's looper (the main one when the caller has none) unless cancelled first. */
    private fun <T : Any> answer(response: T, onResponse: (response: T) -> Unit): () -> Unit {
        var cancelled = false
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { if (!cancelled) onResponse(response) }
        return { cancelled = true }
    }

    /**
     * Every held chat with messages in the asked range: its newest message's timestamp and the oldest of the newest
     * `limit` ones. The stand-in holds no threads: a threads request gets no chat.
     */
    private fun onlyTimestamps(request: HistoryRequest) = OnlyTimestampsHistoryResponse().also {
        it.chats = chats.values.filter { !request.threads && visible(it) }.mapNotNull { chat ->
            val stamps = chat.messages.orEmpty().map { item -> item.serverMessage.serverMessageInfo.timestamp }
                .filter { ts -> ts >= request.minTimestamp && ts < request.maxTimestamp }.sorted().takeLast(request.limit.toInt())
            if (stamps.isEmpty()) return@mapNotNull null
            OnlyTimestampsHistoryResponse.Chat().apply {
                chatId = chat.chatId
                lastMessageTimestamp = stamps.last()
                minMessageTimestamp = stamps.first()
            }
        }.toTypedArray()
    }

    /**
     * Searches a held chat's messages: [onFound] hears those whose text holds [text] (case aside), oldest first, on
     * the caller's looper; a chat the backend does not hold gets no response, as from [request].
     */
    fun searchMessages(
        chatId: String,
        text: String,
        onFailure: (code: Int) -> Unit,
        onFound: (messages: List<ChatHistoryResponse.Item>) -> Unit,
    ): () -> Unit {
        val chat = chats[chatId]?.takeIf(::visible) ?: return request(onFailure)
        val found = chat.messages.orEmpty()
            .filter { it.serverMessage.clientMessage.plain?.text?.contains(text, ignoreCase = true) == true }
            .sortedBy { it.serverMessage.serverMessageInfo.timestamp }
        return answer(found, onFound)
    }

    /**
     * Asks for a data chat's participants, to a member of it: its members in the data file's order, as users with the
     * names the file gives, those whose name holds [query] (case aside; null: all) and, when [roles] are named, only if
     * they name "member" (the one role the file gives); the page after the member [after] (null: the first), at most
     * [limit]. [onFound] hears them on the caller's looper; any other chat, or a user not its member, gets no response,
     * as from [request].
     */
    fun participants(
        chatId: String,
        query: String?,
        roles: Array<String>?,
        after: String?,
        limit: Int,
        onFailure: (code: Int) -> Unit,
        onFound: (users: List<ReducedUserInfo>) -> Unit,
    ): () -> Unit {
        val held = members[chatId]?.takeIf { currentUser in it } ?: return request(onFailure)
        val found = held.map { users[it] ?: ReducedUserInfo(null, it, it, null, 1L) }
            .filter { (query == null || it.displayName?.contains(query, ignoreCase = true) == true) && (roles == null || "member" in roles) }
        return answer(found.drop(found.indexOfFirst { it.userId == after } + 1).take(limit), onFound)
    }

    /**
     * A page of a held chat's media messages of the kinds [types] (an IMAGE is a message of a single image, a FILE
     * one of a single file, a LINK one whose text holds web addresses) whose text holds [query] (blank: any): the [prev]
     * newest at or before [pivot], or else the [next] oldest at or after it; [onFound] hears them oldest first, and
     * whether older and newer matching ones remain, and for LINK each one's links (no previews: the backend makes
     * none), on the caller's looper. A chat the backend does not hold gets no response, as from [request].
     */
    fun mediaMessages(
        chatId: String,
        pivot: Long,
        prev: Int,
        next: Int,
        types: Array<RequestMessageType>,
        query: String?,
        onFailure: (code: Int) -> Unit,
        onFound: (messages: List<ChatHistoryResponse.Item>, hasPrev: Boolean, hasNext: Boolean, metadata: List<MediaMessageListData.Metadata>?) -> Unit,
    ): () -> Unit {
        val chat = chats[chatId]?.takeIf(::visible) ?: return request(onFailure)
        fun links(item: ChatHistoryResponse.Item): List<String> {
            val matcher = Patterns.WEB_URL.matcher(item.serverMessage.clientMessage.plain?.text.orEmpty())
            return generateSequence { if (matcher.find()) matcher.group() else null }.toList()
        }
        val matching = chat.messages.orEmpty()
            .filter {
                val item = it.serverMessage.clientMessage.plain?.items?.singleOrNull()
                RequestMessageType.IMAGE in types && item?.image != null || RequestMessageType.FILE in types && item?.file != null ||
                    RequestMessageType.LINK in types && links(it).isNotEmpty()
            }
            .filter { query.isNullOrBlank() || it.serverMessage.clientMessage.plain?.text?.contains(query, ignoreCase = true) == true }
            .sortedBy { it.serverMessage.serverMessageInfo.timestamp }
        fun timestampOf(item: ChatHistoryResponse.Item) = item.serverMessage.serverMessageInfo.timestamp
        val page = if (prev > 0) matching.filter { timestampOf(it) <= pivot }.takeLast(prev) else matching.filter { timestampOf(it) >= pivot }.take(next)
        val hasPrev = matching.any { timestampOf(it) < (page.firstOrNull()?.let(::timestampOf) ?: pivot) }
        val hasNext = matching.any { timestampOf(it) > (page.lastOrNull()?.let(::timestampOf) ?: pivot) }
        var cancelled = false
        val metadata = if (RequestMessageType.LINK in types) page.map { MediaMessageListData.Metadata(links(it)) } else null
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { if (!cancelled) onFound(page, hasPrev, hasNext, metadata) }
        return { cancelled = true }
    }

    /** The address of the backend's API calls (the first commit names only the methods, as the requests' tags). */
    const val API_URL = "https://messenger-backend.test/api"

    /**
     * The version of what the backend holds, as its bootstrap answers it (0: it keeps none, every answer counts as
     * new); a test moves it on when it changes what the backend holds.
     */
    @Volatile var bootstrapVersion = 0L

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            if (request.tag(String::class.java) != "bootstrap") throw IOException("no response from the messenger backend")
            requests += request.tag(String::class.java)
            bootstrap(request)
        }.build()
    }

    /**
     * The bootstrap's answer, JSON as the API's answers come (`data`): the backend's version, the chats it holds
     * (each chat's info) and the user's buckets: the restrictions (the user's blacklist) and the chat mutings (the chats
     * the user muted).
     */
    private fun bootstrap(request: Request): Response {
        val data = BootstrapData().also {
            it.maxVersion = bootstrapVersion
            it.chats = chats.values.filter(::visible).mapNotNull(::info).toTypedArray()
            it.buckets = BucketsData(
                restrictions = RestrictionsBucket(RestrictionsBucket.Value().also { value ->
                    value.blacklist = blacklists[currentUser].orEmpty().toTypedArray<String?>()
                }),
                chatMutings = ChatMutingsBucket(bootstrapVersion, mutings[currentUser].orEmpty().toTypedArray()),
            )
        }
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BootstrapData::class.java).toJson(data)
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{\"data\":$json}".toResponseBody("application/json; charset=utf-8".toMediaType())).build()
    }

    /**
     * An HTTP call to the backend: executed, a bootstrap (tagged "bootstrap") is answered; any other call (e.g. an
     * image download) fails with an IOException.
     */
    fun newCall(request: Request): Call = client.newCall(request)

    /** The system property naming the data file the backend starts with (none or empty: it starts empty). */
    const val DATA_PROPERTY = "messenger.backend.data"

    /**
     * Takes in a data file (JSON): `users` (each `guid`, `name`, and `uid`, the passport uid whose account registers
     * as that user), `chats` (each `id`, `name`, `private` (a personal chat), `members` (guids), `rights` (the
     * members' rights by their server names; default read and write), `read` (per member guid, how many of the
     * chat's first messages they have read), `messages` (each `from` (a guid), `text` or `poll` (`title`, `answers`,
     * `multiselect` (several answers may be chosen; default one), `votes`: per voter guid, the answers' positions), `time` (seconds since 1970; default a minute after the
     * previous one, the first at [FIRST_TIME]), `reply` (the position, from 1, of an earlier message of the chat it replies
     * to))). A message's timestamp is its time in microseconds.
     */
    fun load(data: JSONObject) {
        fun JSONArray?.objects() = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }
        fun JSONArray?.strings() = (0 until (this?.length() ?: 0)).map { this!!.getString(it) }
        for (user in data.optJSONArray("users").objects()) {
            val guid = user.getString("guid")
            users[guid] = ReducedUserInfo(null, user.optString("name", guid), guid, null, 1L)
            if (user.has("uid")) accounts[user.getLong("uid")] = guid
        }
        for (chat in data.optJSONArray("chats").objects()) {
            val id = chat.getString("id")
            val names = chat.optJSONArray("members").strings()
            val rights = chat.optJSONArray("rights")?.strings()?.toTypedArray() ?: arrayOf("read", "write")
            var time = FIRST_TIME - 60
            var previous = 0L
            val stamps = ArrayList<Long>()
            val messages = chat.optJSONArray("messages").objects().map { message ->
                time = message.optLong("time", time + 60)
                val timestamp = time * 1_000_000
                val plain = PlainMessage().also { it.chatId = id; it.timestamp = timestamp; it.text = message.optString("text").ifEmpty { null } }
                stamps.getOrNull(message.optInt("reply") - 1)?.let { plain.messageRefs = arrayOf(MessageRef.make(id, it)) }
                stamps += timestamp
                message.optJSONObject("poll")?.let { poll ->
                    val answers = poll.getJSONArray("answers").strings().toTypedArray()
                    plain.poll = PollMessageData(poll.getString("title"), answers, false, poll.optBoolean("multiselect"), PollMessageData.VoteResult(), IntArray(0))
                    val votes = poll.optJSONObject("votes") ?: JSONObject()
                    polls[id to timestamp] = Array(answers.size) { i ->
                        PollInfoResponse.AnswerVotes().also { answer ->
                            answer.answerId = i
                            answer.votes = votes.keys().asSequence().filter { guid -> votes.getJSONArray(guid).strings().contains("$i") }
                                .map { guid -> PollInfoResponse.Vote(users[guid] ?: ReducedUserInfo(null, guid, guid, null, 1L)) }.toList().toTypedArray()
                        }
                    }
                }
                val from = message.getString("from").let { users[it] ?: ReducedUserInfo(null, it, it, null, 1L) }
                ChatHistoryResponse.Item(ServerMessage(ServerMessageInfo(timestamp, from, previous), ClientMessage(plain = plain))).also { previous = timestamp }
            }
            chats[id] = ChatHistoryResponse().also {
                it.chatId = id
                it.chatInfo = ChatData(
                    chatId = id, personal = chat.optBoolean("private"), participants = names.toTypedArray(), rights = rights,
                    name = chat.optString("name").ifEmpty { null }, participantsCount = names.size.toLong(), role = "member", roleVersion = 1L,
                )
                it.myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(rights).toValue())
                it.messages = messages.toTypedArray()
            }
            members[id] = names.toSet()
            val read = chat.optJSONObject("read") ?: JSONObject()
            for (guid in read.keys()) {
                readMarks[id to guid] = messages.getOrNull(read.getInt(guid) - 1)?.serverMessage?.serverMessageInfo?.timestamp ?: 0L
            }
        }
    }

    /** The chats each user has muted, by the user's guid: their chat ids. */
    val mutings = HashMap<String, MutableSet<String>>()

    /** Each user's blacklist, by the user's guid: the users they blocked, in the order blocked. */
    val blacklists = HashMap<String, LinkedHashSet<String>>()

    /**
     * Mutes (or unmutes) a held chat the user the socket serves sees, for that user: [onDone] hears it on the caller's
     * looper; any other chat gets no response, as from [request]. The bootstrap's chat mutings hand it back.
     */
    fun mute(chatId: String, mute: Boolean, onFailure: (code: Int) -> Unit, onDone: () -> Unit): () -> Unit {
        chats[chatId]?.takeIf(::visible) ?: return request(onFailure)
        val muted = mutings.getOrPut(currentUser ?: return request(onFailure)) { HashSet() }
        if (mute) muted += chatId else muted -= chatId
        return answer(Unit) { onDone() }
    }

    /**
     * Adds [userId] to the blacklist of the user the socket serves: [onDone] hears it on the caller's looper (no user
     * registered: no response, as from [request]). The bootstrap's restrictions hand the blacklist back.
     */
    fun block(userId: String, onFailure: (code: Int) -> Unit, onDone: () -> Unit): () -> Unit {
        blacklists.getOrPut(currentUser ?: return request(onFailure)) { LinkedHashSet() } += userId
        return answer(Unit) { onDone() }
    }

    /**
     * The user the socket serves leaves a data chat they are a member of (a private one excepted): they are dropped
     * from its members, so it answers them no more; [onLeft] hears it on the caller's looper. Any other chat gets no
     * response, as from [request].
     */
    fun leave(chatId: String, onFailure: (code: Int) -> Unit, onLeft: () -> Unit): () -> Unit {
        val held = members[chatId]?.takeIf { currentUser in it && chats[chatId]?.chatInfo?.personal == false } ?: return request(onFailure)
        members[chatId] = held - currentUser!!
        return answer(Unit) { onLeft() }
    }

    /** The time of a data chat's first message when the file gives none (seconds since 1970: 2025-12-01 00:00 UTC). */
    const val FIRST_TIME = 1_764_547_200L

    init {
        System.getProperty(DATA_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { load(JSONObject(File(it).readText())) }
    }
}
