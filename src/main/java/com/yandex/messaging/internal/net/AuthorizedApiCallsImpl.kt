/*
 * Implements each backend call by giving MessengerBackend a failure lambda that forwards the
 * result to the caller's callback. The saved-messages, chat, private chat, leave, participants,
 * media and message-search calls also pass a success lambda that turns the found data into the
 * response type. Every method wraps the cancel function MessengerBackend returns in a Cancelable
 * or CancellableCall. Calls routed through backend() have no success path: their callbacks hear
 * only a failure, apart from the null answer uploadContacts gives on abort. downloadContacts,
 * getPrivacy and downloadFile pass an empty failure lambda, so their callbacks are never called.
 * Parameters not handed to MessengerBackend are not read.
 */
package com.yandex.messaging.internal.net

import com.yandex.messaging.core.net.entities.ActivateChatRequestParams
import com.yandex.messaging.core.net.entities.AddFilesParams
import com.yandex.messaging.core.net.entities.AddFilesResponse
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.ChangeChatAdminsParams
import com.yandex.messaging.core.net.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.EmptyResponse
import com.yandex.messaging.core.net.entities.JoinThreadData
import com.yandex.messaging.core.net.entities.LeaveParams
import com.yandex.messaging.core.net.entities.LeaveThreadParams
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatParticipantsData
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import com.yandex.messaging.core.net.entities.FileUploadResponseData
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.GetChatInfoData
import com.yandex.messaging.core.net.entities.GetChatSettingsParams
import com.yandex.messaging.core.net.entities.GetExperimentsResponse
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.GetOrganizationsResponse
import com.yandex.messaging.core.net.entities.GetSuggestData
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.RecommendedChatsResponse
import com.yandex.messaging.core.net.entities.ResolveYaDiskParams
import com.yandex.messaging.core.net.entities.ResolveYaDiskResponse
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.core.net.entities.ShareFileResponse
import com.yandex.messaging.core.net.entities.UpdateChatSettingsResponse
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.core.net.entities.UsersData
import com.yandex.messaging.core.net.entities.UserStatusPresetData
import okhttp3.RequestBody
import unnamed.Cancelable
import unnamed.CancellableCall
import unnamed.ContactsUploadCall
import unnamed.QueryParam
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.internal.net.AuthorizedApiCalls.Callback
import com.yandex.messaging.internal.net.AuthorizedApiCalls.ChatCallback
import com.yandex.messaging.internal.net.AuthorizedApiCalls.ResponseCallback
import com.yandex.messaging.internal.net.AuthorizedApiCalls.ResponseHandler
import com.yandex.messaging.internal.net.AuthorizedApiCalls.ResultCallback

/**
 * The signed-in user's calls to the messenger backend. The first commit gives no path or format for
 * them, so each goes to the backend's stand-in ([MessengerBackend]) and its callback hears what an
 * unreachable server gives: the call's failure (a chat call's GENERIC error, a write's onFailed);
 * the privacy read, the contacts download and a file download have no failure path and hear nothing; a leave, a search in a chat the stand-in
 * holds is answered, and so are a page of its media messages, a page of its participants, a search among them and its data (a chat it holds with its data),
 * and the user's saved messages chat. Cancelling the call drops the answer.
 */
class AuthorizedApiCallsImpl : AuthorizedApiCalls {

    /**
     * Starts a request that carries only a failure path, with onFailure receiving the integer
     * code. The function MessengerBackend returns is invoked when the Cancelable is cancelled.
     * Methods built on this helper can never reach their callback's success method.
     */
    private fun backend(onFailure: (Int) -> Unit): Cancelable {
        val cancel = MessengerBackend.request(onFailure)
        return Cancelable { cancel() }
    }

    /** The user's saved messages chat is answered by the backend stand-in (made there on the first ask). */
    override fun createSavedMessagesChat(callback: ChatCallback, userId: String): Cancelable {
        // ChatCallback.onError takes an Error rather than a code, so any failure is reported as
        // Error.GENERIC. The success path passes null as the addressee user.
        val cancel = MessengerBackend.savedMessagesChat(userId, { callback.onError(Error.GENERIC) }) { chat -> callback.onChatReceived(chat, null) }
        return Cancelable { cancel() }
    }

    /**
     * Only the failure path is wired: the code goes straight to ResponseCallback.onError, and its
     * boolean result is dropped because the lambda returns Unit.
     */
    override fun changeChatAdmins(callback: ResponseCallback<GroupChatData>, params: ChangeChatAdminsParams): CancellableCall = backend { code -> callback.onError(code) }

    override fun changeChatMembers(callback: ResponseCallback<GroupChatData>, params: ChangeChatMembersParams, onCancel: () -> Unit): CancellableCall {
        val call = backend { code -> callback.onError(code) }
        // Cancelling stops the backend request first and then runs onCancel. onCancel runs only on
        // an explicit cancel, not when the request fails.
        return CancellableCall { call.cancel(); onCancel() }
    }

    /** The user leaves a chat: the backend stand-in answers for a data chat the user is a member of. */
    override fun postLeave(callback: ResponseCallback<EmptyResponse>, params: LeaveParams): CancellableCall {
        // Only the chat id is passed on. The success lambda receives no data, so a new
        // EmptyResponse is built for onSuccess.
        val cancel = MessengerBackend.leave(params.chatId, { code -> callback.onError(code) }) { callback.onSuccess(EmptyResponse()) }
        return CancellableCall { cancel() }
    }

    /**
     * Like the other backend() calls, this only fails through onError, and params is not read.
     */
    override fun postJoinThread(callback: ResponseCallback<JoinThreadData>, params: LeaveThreadParams): CancellableCall = backend { code -> callback.onError(code) }

    override fun getChat(callback: ChatCallback, chatId: String): Cancelable {
        // Same shape as createSavedMessagesChat: any failure becomes Error.GENERIC and the user
        // argument is always null.
        val cancel = MessengerBackend.chat(chatId, { callback.onError(Error.GENERIC) }) { chat -> callback.onChatReceived(chat, null) }
        return Cancelable { cancel() }
    }

    /** The user's private chat with the addressee is answered by the backend stand-in for a personal chat it holds. */
    override fun fetchChat(callback: ChatCallback, addresseeId: String): Cancelable {
        // The lookup goes by addressee id rather than chat id. The user argument is still null, so
        // callers cannot take the addressee from this answer.
        val cancel = MessengerBackend.privateChat(addresseeId, { callback.onError(Error.GENERIC) }) { chat -> callback.onChatReceived(chat, null) }
        return Cancelable { cancel() }
    }

    /**
     * The alias is not read, and a failure reaches the callback as Error.GENERIC without its code.
     */
    override fun getChatByAlias(callback: ChatCallback, alias: String): Cancelable = backend { callback.onError(Error.GENERIC) }

    /**
     * ResponseHandler reports failure through handleError, and its boolean answer is discarded
     * here.
     */
    override fun getUserData(handler: ResponseHandler<UserData>, userId: String): Cancelable = backend { code -> handler.handleError(code) }

    override fun setChatAvatar(handler: ResponseHandler<ChatData>, avatarId: String, chatId: String): Cancelable = backend { code -> handler.handleError(code) }

    /**
     * The interface declares the result nullable, but backend() always returns a Cancelable, so
     * this and the other nullable-typed methods here never return null.
     */
    override fun activateChat(params: ActivateChatRequestParams, callback: ResponseCallback<Any>): Cancelable? = backend { code -> callback.onError(code) }

    override fun addFiles(callback: ResponseCallback<AddFilesResponse>, params: AddFilesParams): Cancelable? = backend { code -> callback.onError(code) }

    override fun getBuckets(version: Long, callback: ResponseCallback<BucketsData>): Cancelable? = backend { code -> callback.onError(code) }

    /** A page of a chat's participants (of the roles the filter names, after its offset) is answered by the backend stand-in for a chat it holds. */
    override fun getChatParticipants(params: ChatParticipantsParams, callback: ResponseCallback<ChatParticipantsData>): Cancelable? =
        participants(params.chatId, params.filter.query, params.filter.roles, params.offset, params.limit, callback)

    /**
     * Shared by getChatParticipants and searchParticipants. searchParticipants passes null roles
     * and a null after, so only its query and limit narrow the result.
     */
    private fun participants(
        chatId: String,
        query: String?,
        roles: Array<String>?,
        after: String?,
        limit: Int,
        callback: ResponseCallback<ChatParticipantsData>
    ): Cancelable {
        // Each found user is copied into a new UserData with only userId and displayName set. The
        // other two ChatParticipantsData arguments are null.
        val cancel = MessengerBackend.participants(chatId, query, roles, after, limit, { code -> callback.onError(code) }) { found ->
            callback.onSuccess(ChatParticipantsData(null, null, found.map { user -> UserData().also { it.userId = user.userId; it.displayName = user.displayName } }.toTypedArray()))
        }
        return Cancelable { cancel() }
    }

    override fun getChatSettings(params: GetChatSettingsParams, callback: ResponseCallback<ChatSettingsParams>): Cancelable? = backend { code -> callback.onError(code) }

    /**
     * The failure lambda is empty and the callback is never referenced, so a caller waiting for a
     * page hears nothing, not even an error.
     */
    override fun downloadContacts(callback: Callback<Array<ContactData>>, params: ContactsDownloadParam): CancellableCall =
        backend { }

    override fun uploadContacts(
        callback: ResponseCallback<Array<ContactsUploadData.Record>?>,
        params: ContactsUploadParam
    ): ContactsUploadCall {
        val call = backend { code -> callback.onError(code) }
        // Both cancel and abort stop the request. abort then calls onSuccess(null), the null
        // answer the interface gives for an aborted upload, even though the request never replied.
        return object : ContactsUploadCall {
            override fun cancel() = call.cancel()

            override fun abort() {
                call.cancel()
                callback.onSuccess(null)
            }
        }
    }

    override fun getChatsInfo(callback: ResponseCallback<GetChatInfoData>, chatIds: Array<String>): Cancelable? = backend { code -> callback.onError(code) }

    override fun getExperiments(callback: ResponseCallback<GetExperimentsResponse>): Cancelable? = backend { code -> callback.onError(code) }

    /** A page of a chat's media messages is answered by the backend stand-in for a chat it holds. */
    override fun getMediaMessages(callback: ResponseCallback<MediaMessageListData>, params: GetMediaMessagesParams): Cancelable? {
        // pivot, prev, next, the message types and the query go to MessengerBackend unchanged. The
        // success lambda packs the found messages, the hasPrev and hasNext flags (inside
        // MediaMessageListData.Info) and the metadata into one response.
        val cancel = MessengerBackend.mediaMessages(
            params.chatId, params.pivot, params.prev, params.next, params.messageTypes, params.query, { code -> callback.onError(code) }
        ) { found, hasPrev, hasNext, metadata -> callback.onSuccess(MediaMessageListData(found, MediaMessageListData.Info(hasPrev, hasNext), metadata)) }
        return Cancelable { cancel() }
    }

    override fun getOrganizationsData(ids: List<Long>, chatId: String?, callback: ResponseCallback<GetOrganizationsResponse>): Cancelable? = backend { code -> callback.onError(code) }

    override fun getRecommendedUsers(source: String, callback: ResponseCallback<Array<String>>): Cancelable? = backend { code -> callback.onError(code) }

    override fun getRecommendedChats(callback: ResponseCallback<RecommendedChatsResponse>): Cancelable? = backend { code -> callback.onError(code) }

    /** A chat messages search is answered by the backend stand-in for a chat it holds. */
    override fun getSearch(callback: ResponseCallback<SearchData>, params: SearchParams, requestId: String?): Cancelable? {
        // Without a chatId the search goes through backend() and can only fail. With one,
        // MessengerBackend.searchMessages gets the chat and params.text, and requestId is not
        // read.
        val chatId = params.chatId ?: return backend { code -> callback.onError(code) }
        // The found messages become the items of a new SearchData.Messages inside a new
        // SearchData. No other SearchData field is set.
        val cancel = MessengerBackend.searchMessages(chatId, params.text, { code -> callback.onError(code) }) { found ->
            callback.onSuccess(SearchData().also { it.messages = SearchData.Messages().also { m -> m.items = found.toTypedArray() } })
        }
        return Cancelable { cancel() }
    }

    override fun getSuggest(callback: ResponseCallback<GetSuggestData>, params: GetSuggestParam): Cancelable? = backend { code -> callback.onError(code) }

    override fun getUrlPreview(callback: ResponseCallback<GetUrlPreviewResponse>, params: GetUrlPreviewRequestParam): Cancelable? = backend { code -> callback.onError(code) }

    override fun getUserGaps(userId: String, callback: ResponseCallback<List<UserGap>>): Cancelable? = backend { code -> callback.onError(code) }

    override fun getUsers(userIds: Array<String>, callback: ResponseCallback<UsersData>): Cancelable? = backend { code -> callback.onError(code) }

    override fun resolveYaDiskFileUrl(callback: ResponseCallback<ResolveYaDiskResponse>, params: ResolveYaDiskParams): Cancelable? = backend { code -> callback.onError(code) }

    /** A search among a chat's participants by name is answered by the backend stand-in for a chat it holds. */
    override fun searchParticipants(params: ChatParticipantsSearchParams, callback: ResponseCallback<ChatParticipantsData>): Cancelable? =
        participants(params.chatId, params.query, null, null, params.limit, callback)

    override fun shareFiles(callback: ResponseCallback<ShareFileResponse>, params: ShareFileParams): Cancelable? = backend { code -> callback.onError(code) }

    override fun updateChatSettings(params: ChatSettingsParams, callback: ResponseCallback<UpdateChatSettingsResponse>): Cancelable? = backend { code -> callback.onError(code) }

    override fun updateCustomStatusesBucket(
        version: Long,
        presets: Array<UserStatusPresetData>,
        callback: ResponseCallback<BucketsData>
    ): Cancelable? = backend { code -> callback.onError(code) }

    override fun updateFoldersBucket(foldersBucket: FoldersBucket, callback: ResponseCallback<BucketsData>): Cancelable? = backend { code -> callback.onError(code) }

    override fun updatePinnedChatsBucket(chatIds: Array<String>, callback: ResponseCallback<BucketsData>): Cancelable? = backend { code -> callback.onError(code) }

    /**
     * The callback type has no error path, so the failure lambda is empty and the callback is
     * never called.
     */
    override fun getPrivacy(callback: (PrivacyBucket) -> Unit): Cancelable = backend { }

    /**
     * ResultCallback takes no code, so any failure maps to onFailed, and onConflict is never
     * called here.
     */
    override fun setPrivacy(callback: ResultCallback<PrivacyBucket>, bucket: PrivacyBucket): Cancelable = backend { callback.onFailed() }

    /**
     * Neither the request body nor the key is read, so nothing is uploaded and only the failure
     * code reaches the callback.
     */
    override fun uploadFile(
        callback: ResponseCallback<FileUploadResponseData>,
        body: RequestBody,
        chatId: String,
        uniqueKey: String
    ): Cancelable = backend { code -> callback.onError(code) }

    override fun uploadChatFile(
        callback: ResponseCallback<FileUploadResponseData>,
        body: RequestBody,
        chatId: String,
        uniqueKey: String,
        fileName: String
    ): Cancelable = backend { code -> callback.onError(code) }

    override fun updateChatInfo(callback: ResponseCallback<ChatData>, params: com.yandex.messaging.core.net.entities.SetChatInfoParams): CancellableCall =
        backend { code -> callback.onError(code) }

    override fun fetchChatInfo(callback: ResponseCallback<ChatData>, body: RequestBody, chatId: String): CancellableCall =
        backend { code -> callback.onError(code) }

    /**
     * The integer failure code is wrapped in a CheckAliasError for onFailure, and the boolean
     * onFailure returns is ignored.
     */
    override fun checkAliasAvailability(
        alias: String,
        callback: AuthorizedApiCalls.TypedErrorCallback<Any, com.yandex.messaging.core.net.entities.CheckAliasError>
    ): CancellableCall = backend { code -> callback.onFailure(com.yandex.messaging.core.net.entities.CheckAliasError(code)) }

    /**
     * As in downloadContacts, the failure lambda is empty, and the callback, fileId, query params
     * and ignoreCache are never used.
     */
    override fun downloadFile(fileId: String, queryParams: List<QueryParam>, ignoreCache: Boolean, callback: Callback<String>): Cancelable =
        backend { }
}
