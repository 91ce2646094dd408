/*
 * Turns callback-style requests on AuthorizedApiCalls into suspend functions that return a Result2
 * holding either the typed payload or an ApiError. Every function takes the same path: it
 * optionally switches context, suspends on a cancellable continuation, starts the request with a
 * ContinuationResponseCallback wrapped around that continuation, and adapts the returned handle
 * with asSubscription. The continuation is the only state shared between the request and the
 * caller, and nothing else in this code resumes it. A caller that passes no context keeps running
 * where it already was.
 */
package com.yandex.messaging.internal.net

import com.yandex.messaging.core.net.entities.ActivateChatRequestParams
import com.yandex.messaging.core.net.entities.AddFilesParams
import com.yandex.messaging.core.net.entities.AddFilesResponse
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.ChatParticipantsData
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.core.net.entities.ChatSettingsParams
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
import com.yandex.messaging.core.net.entities.ResolveYaDiskParams
import com.yandex.messaging.core.net.entities.ResolveYaDiskResponse
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.core.net.entities.ShareFileResponse
import com.yandex.messaging.core.net.entities.UpdateChatSettingsResponse
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.core.net.entities.UserStatusPresetData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.asSubscription
import com.yandex.quark.utils.Result as Result2

// Each function wraps a callback-based request as a suspend call; the request
// subscription (if any) is released when the waiting coroutine is cancelled.

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.activateChat(params: ActivateChatRequestParams): Result2<Any, ApiError> {
    // Running withContext on the caller's own coroutineContext changes no dispatcher, so the
    // request is started from the thread that called activateChat.
    return withContext(coroutineContext) {
        // The payload type is Any, so callers can only tell success from ApiError. If the waiting
        // coroutine is cancelled, this call throws CancellationException instead of returning a
        // Result2, so ApiError never reports a cancellation.
        suspendCancellableCoroutine<Result2<Any, ApiError>> { continuation ->
            val subscription = activateChat(params, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            // The handler is registered after the request has started. If cancellation already
            // happened by then, kotlinx runs the handler at once, so the handle is still closed.
            // The ?. covers requests that return no handle.
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.addFiles(params: AddFilesParams): Result2<AddFilesResponse, ApiError> {
    return withContext(coroutineContext) {
        // Here the callback comes before params, unlike activateChat. Argument order differs
        // between the underlying overloads, so keep each call's order exactly when editing.
        suspendCancellableCoroutine<Result2<AddFilesResponse, ApiError>> { continuation ->
            val subscription = addFiles(
                    ContinuationResponseCallback(continuation), params
            )?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getBuckets(
    version: Long,
    context: CoroutineContext?
): Result2<BucketsData, ApiError> {
    // A non-null context is merged into the current one. For example, passing Dispatchers.IO
    // starts getBuckets on an IO thread, and the result returns to the caller's dispatcher once
    // withContext finishes. With null it falls back to coroutineContext and acts like the wrappers
    // that have no context parameter.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<BucketsData, ApiError>> { continuation ->
            val subscription = getBuckets(version, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getChatParticipants(
    context: CoroutineContext?,
    params: ChatParticipantsParams
): Result2<ChatParticipantsData, ApiError> {
    // This uses the same null fallback as getBuckets. The caller chooses per call where the
    // request starts, and the version-free params object is forwarded as given.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<ChatParticipantsData, ApiError>> { continuation ->
            val subscription = getChatParticipants(params, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getChatSettings(
    context: CoroutineContext?,
    params: GetChatSettingsParams
): Result2<ChatSettingsParams, ApiError> {
    // The response payload reuses ChatSettingsParams, the same type that updateChatSettings takes
    // as input, so a fetched value can be passed back unchanged.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<ChatSettingsParams, ApiError>> { continuation ->
            val subscription = getChatSettings(params, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getChatsInfo(
    context: CoroutineContext?,
    chatIds: Array<String>
): Result2<GetChatInfoData, ApiError> {
    // chatIds is forwarded as given. An empty array is not filtered out here, so any handling of
    // it is left to the AuthorizedApiCalls method.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<GetChatInfoData, ApiError>> { continuation ->
            val subscription = getChatsInfo(ContinuationResponseCallback(continuation), chatIds)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getExperiments(): Result2<GetExperimentsResponse, ApiError> {
    // There is no input, so the callback is the only argument passed, and the request starts in
    // the caller's context.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<GetExperimentsResponse, ApiError>> { continuation ->
            val subscription = getExperiments(ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getMediaMessagesWithInfiniteRetries(
    params: GetMediaMessagesParams
): Result2<MediaMessageListData, ApiError> {
    // Exactly one getMediaMessages request is started, and its first resumed result is returned.
    // This wrapper adds no retry loop, so any repetition must come from getMediaMessages itself.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<MediaMessageListData, ApiError>> { continuation ->
            val subscription = getMediaMessages(ContinuationResponseCallback(continuation), params)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getOrganizationsData(
    ids: List<Long>,
    chatId: String?
): Result2<GetOrganizationsResponse, ApiError> {
    // chatId may be null and is forwarded unchanged together with ids. The callback goes last in
    // this overload.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<GetOrganizationsResponse, ApiError>> { continuation ->
            val subscription = getOrganizationsData(ids, chatId, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getRecommendedUsers(
    source: String
): Result2<Array<String>, ApiError> {
    // The payload is a plain Array<String> with no entity type, so callers read the ids straight
    // out of Result2.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<Array<String>, ApiError>> { continuation ->
            val subscription = getRecommendedUsers(source, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getSearch(
    context: CoroutineContext?,
    params: SearchParams
): Result2<SearchData, ApiError> {
    return withContext(context ?: coroutineContext) {
        // The third argument to getSearch is always null here, so this wrapper cannot supply it. A
        // caller who needs it must call getSearch with its own callback.
        suspendCancellableCoroutine<Result2<SearchData, ApiError>> { continuation ->
            val subscription = getSearch(ContinuationResponseCallback(continuation), params, null)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getSuggest(
    context: CoroutineContext?,
    params: GetSuggestParam
): Result2<GetSuggestData, ApiError> {
    // The context parameter comes first in the wrapper, while the underlying call takes the
    // callback first. Do not mix the two orders.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<GetSuggestData, ApiError>> { continuation ->
            val subscription = getSuggest(ContinuationResponseCallback(continuation), params)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getUrlPreview(
    context: CoroutineContext?,
    params: GetUrlPreviewRequestParam
): Result2<GetUrlPreviewResponse, ApiError> {
    // The request starts on the given context, or on the caller's own when null. The response
    // arrives through the same continuation path as every other wrapper.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<GetUrlPreviewResponse, ApiError>> { continuation ->
            val subscription = getUrlPreview(ContinuationResponseCallback(continuation), params)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.getUserGaps(
    context: CoroutineContext?,
    userId: String
): Result2<List<UserGap>, ApiError> {
    // userId is forwarded as given. The payload is a List<UserGap>, so an empty result arrives as
    // a successful Result2 rather than as an ApiError.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<List<UserGap>, ApiError>> { continuation ->
            val subscription = getUserGaps(userId, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.resolveYaDiskFileUrl(
    params: ResolveYaDiskParams
): Result2<ResolveYaDiskResponse, ApiError> {
    // There is no context parameter, so the request always starts from the caller's dispatcher.
    // The callback goes before params.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<ResolveYaDiskResponse, ApiError>> { continuation ->
            val subscription = resolveYaDiskFileUrl(ContinuationResponseCallback(continuation), params)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.searchParticipants(
    context: CoroutineContext?,
    params: ChatParticipantsSearchParams
): Result2<ChatParticipantsData, ApiError> {
    // This returns ChatParticipantsData, the same payload as getChatParticipants, so both results
    // can be handled by one code path.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<ChatParticipantsData, ApiError>> { continuation ->
            val subscription = searchParticipants(params, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.shareFiles(
    params: ShareFileParams
): Result2<ShareFileResponse, ApiError> {
    return withContext(coroutineContext) {
        // This is callback-first like addFiles. A single ShareFileParams is forwarded, and
        // cancellation closes the handle if one was returned.
        suspendCancellableCoroutine<Result2<ShareFileResponse, ApiError>> { continuation ->
            val subscription = shareFiles(ContinuationResponseCallback(continuation), params)
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.updateChatSettings(
    context: CoroutineContext?,
    params: ChatSettingsParams
): Result2<UpdateChatSettingsResponse, ApiError> {
    // This uses the same context fallback as the other context-taking wrappers. params goes before
    // the callback in this overload.
    return withContext(context ?: coroutineContext) {
        suspendCancellableCoroutine<Result2<UpdateChatSettingsResponse, ApiError>> { continuation ->
            val subscription = updateChatSettings(params, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.updateCustomStatusesBucket(
    version: Long,
    presets: Array<UserStatusPresetData>
): Result2<BucketsData, ApiError> {
    // version and presets are both forwarded unchanged. The result is BucketsData, the same type
    // getBuckets returns, so callers can store it the same way.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<BucketsData, ApiError>> { continuation ->
            val subscription = updateCustomStatusesBucket(version, presets, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}

@Suppress("LocalVariableName")
suspend fun AuthorizedApiCalls.updateFoldersBucket(
    foldersBucket: FoldersBucket
): Result2<BucketsData, ApiError> {
    // This takes no version argument, unlike updateCustomStatusesBucket, and starts from the
    // caller's context. Otherwise it follows the same suspend-and-cancel pattern.
    return withContext(coroutineContext) {
        suspendCancellableCoroutine<Result2<BucketsData, ApiError>> { continuation ->
            val subscription = updateFoldersBucket(foldersBucket, ContinuationResponseCallback(continuation))
                    ?.asSubscription()
            continuation.invokeOnCancellation { subscription?.close() }
        }
    }
}
