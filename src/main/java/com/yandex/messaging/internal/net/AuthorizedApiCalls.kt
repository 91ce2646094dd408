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

/**
 * The messenger backend's calls made on behalf of the signed-in user. Each call starts at once and
 * answers through its callback; cancelling the returned call drops the answer.
 */
interface AuthorizedApiCalls {

    /** The answer to a call that yields a chat (and, for a private chat, its addressee). */
    interface ChatCallback {
        fun onError(error: Error)
        fun onChatReceived(chatData: ChatData, user: UserData?)
    }

    /** The answer to a call that yields one response; handleError returns true when it took the error code. */
    interface ResponseHandler<T> {
        fun handleError(code: Int): Boolean
        fun onSuccess(response: T)
    }

    /** The answer to a call that yields one response; onError returns true when it took the error code. */
    interface ResponseCallback<T> {
        fun onSuccess(response: T)
        fun onError(code: Int): Boolean
    }

    /** The answer to a call that only answers when it succeeds. */
    interface Callback<T> {
        fun onResponse(response: T)
    }

    /** The answer to a write that the server may refuse as conflicting with a newer version. */
    /** Hears a request's result, or its typed error (true: the error was handled). */
    interface TypedErrorCallback<T, E> {
        fun onSuccess(result: T)
        fun onFailure(error: E): Boolean
    }

    interface ResultCallback<T> {
        fun onSuccess(response: T)
        fun onConflict()
        fun onFailed()
    }

    /** The user's own saved-messages chat, created when it does not exist yet. */
    fun createSavedMessagesChat(callback: ChatCallback, userId: String): Cancelable

    /** Grants or revokes the admin rights the params name; the answer is the chat as changed. */
    fun changeChatAdmins(callback: ResponseCallback<GroupChatData>, params: ChangeChatAdminsParams): CancellableCall

    /** Adds, removes or re-roles the members the params name; the answer is the chat as changed. [onCancel] runs when the call is cancelled. */
    fun changeChatMembers(callback: ResponseCallback<GroupChatData>, params: ChangeChatMembersParams, onCancel: () -> Unit = {}): CancellableCall

    /** Makes the user leave the chat the params name. */
    fun postLeave(callback: ResponseCallback<EmptyResponse>, params: LeaveParams): CancellableCall

    /** Makes the user leave the thread the params name; the answer is the user's member entry in it. */
    fun postJoinThread(callback: ResponseCallback<JoinThreadData>, params: LeaveThreadParams): CancellableCall

    fun getChat(callback: ChatCallback, chatId: String): Cancelable

    /** The private chat with the user [addresseeId], made on the server when it is not there yet. */
    fun fetchChat(callback: ChatCallback, addresseeId: String): Cancelable

    fun getChatByAlias(callback: ChatCallback, alias: String): Cancelable

    fun getUserData(handler: ResponseHandler<UserData>, userId: String): Cancelable

    /** Sets the chat's avatar to an uploaded image; answers with the updated chat. */
    fun setChatAvatar(handler: ResponseHandler<ChatData>, avatarId: String, chatId: String): Cancelable

    fun activateChat(params: ActivateChatRequestParams, callback: ResponseCallback<Any>): Cancelable?

    fun addFiles(callback: ResponseCallback<AddFilesResponse>, params: AddFilesParams): Cancelable?

    /** The user's buckets changed since [version]. */
    fun getBuckets(version: Long, callback: ResponseCallback<BucketsData>): Cancelable?

    fun getChatParticipants(params: ChatParticipantsParams, callback: ResponseCallback<ChatParticipantsData>): Cancelable?

    fun getChatSettings(params: GetChatSettingsParams, callback: ResponseCallback<ChatSettingsParams>): Cancelable?

    /** A page of the server's contacts changed after the param's cursor (an empty page: no more). */
    fun downloadContacts(callback: Callback<Array<ContactData>>, params: ContactsDownloadParam): CancellableCall

    /** Uploads a chunk of the phone's contacts; aborted, the callback hears a null answer. */
    fun uploadContacts(callback: ResponseCallback<Array<ContactsUploadData.Record>?>, params: ContactsUploadParam): ContactsUploadCall

    fun getChatsInfo(callback: ResponseCallback<GetChatInfoData>, chatIds: Array<String>): Cancelable?

    fun getExperiments(callback: ResponseCallback<GetExperimentsResponse>): Cancelable?

    /** Retried until answered. */
    fun getMediaMessages(callback: ResponseCallback<MediaMessageListData>, params: GetMediaMessagesParams): Cancelable?

    /** The organizations with these ids, as seen from [chatId] when given. */
    fun getOrganizationsData(ids: List<Long>, chatId: String?, callback: ResponseCallback<GetOrganizationsResponse>): Cancelable?

    /** The ids of the users recommended to the user, for the screen named by [source]. */
    fun getRecommendedUsers(source: String, callback: ResponseCallback<Array<String>>): Cancelable?

    /** The chats recommended to the user (channels discovery). */
    fun getRecommendedChats(callback: ResponseCallback<RecommendedChatsResponse>): Cancelable?

    /** [requestId] names the search session, when the caller keeps one. */
    fun getSearch(callback: ResponseCallback<SearchData>, params: SearchParams, requestId: String?): Cancelable?

    fun getSuggest(callback: ResponseCallback<GetSuggestData>, params: GetSuggestParam): Cancelable?

    fun getUrlPreview(callback: ResponseCallback<GetUrlPreviewResponse>, params: GetUrlPreviewRequestParam): Cancelable?

    fun getUserGaps(userId: String, callback: ResponseCallback<List<UserGap>>): Cancelable?

    /** The users with these ids. */
    fun getUsers(userIds: Array<String>, callback: ResponseCallback<UsersData>): Cancelable?

    fun resolveYaDiskFileUrl(callback: ResponseCallback<ResolveYaDiskResponse>, params: ResolveYaDiskParams): Cancelable?

    fun searchParticipants(params: ChatParticipantsSearchParams, callback: ResponseCallback<ChatParticipantsData>): Cancelable?

    fun shareFiles(callback: ResponseCallback<ShareFileResponse>, params: ShareFileParams): Cancelable?

    fun updateChatSettings(params: ChatSettingsParams, callback: ResponseCallback<UpdateChatSettingsResponse>): Cancelable?

    /** Replaces the user's custom statuses, if the bucket is still at [version]. */
    fun updateCustomStatusesBucket(version: Long, presets: Array<UserStatusPresetData>, callback: ResponseCallback<BucketsData>): Cancelable?

    fun updateFoldersBucket(foldersBucket: FoldersBucket, callback: ResponseCallback<BucketsData>): Cancelable?

    /** The user's pinned chats, in their order. */
    fun updatePinnedChatsBucket(chatIds: Array<String>, callback: ResponseCallback<BucketsData>): Cancelable?

    /** The user's privacy settings as the server holds them. */
    fun getPrivacy(callback: (PrivacyBucket) -> Unit): Cancelable

    /** Replaces the user's privacy settings; answers the bucket the server keeps. */
    fun setPrivacy(callback: ResultCallback<PrivacyBucket>, bucket: PrivacyBucket): Cancelable

    /** Uploads a file on its own (e.g. a voice message) under its unique key. */
    fun uploadFile(callback: ResponseCallback<FileUploadResponseData>, body: RequestBody, chatId: String, uniqueKey: String): Cancelable

    /** Uploads a chat's attachment under its unique key with its file name. */
    fun uploadChatFile(
        callback: ResponseCallback<FileUploadResponseData>,
        body: RequestBody,
        chatId: String,
        uniqueKey: String,
        fileName: String
    ): Cancelable

    /** Changes the chat's name, description, publicity or alias at the chat's version (ChatInfoUpdater). */
    fun updateChatInfo(callback: ResponseCallback<ChatData>, params: com.yandex.messaging.core.net.entities.SetChatInfoParams): CancellableCall

    /** Uploads the chat's new avatar; the answer is the chat as changed (ChatInfoUpdater). */
    fun fetchChatInfo(callback: ResponseCallback<ChatData>, body: RequestBody, chatId: String): CancellableCall

    /** Asks whether the chat alias is free; one that is taken or invalid fails with its error. */
    fun checkAliasAvailability(alias: String, callback: TypedErrorCallback<Any, com.yandex.messaging.core.net.entities.CheckAliasError>): CancellableCall

    /**
     * Downloads a chat file into the file cache (FileCacheHelper's entry for [fileId]), with the
     * [queryParams] added to the request; [ignoreCache] asks the server's copy again. Answers once
     * the file is cached.
     */
    fun downloadFile(fileId: String, queryParams: List<QueryParam>, ignoreCache: Boolean, callback: Callback<String>): Cancelable
}
