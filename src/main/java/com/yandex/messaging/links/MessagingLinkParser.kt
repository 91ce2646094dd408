/*
 * Maps an incoming Android intent or uri to a MessagingAction wrapped in an IntentParseResult,
 * together with the chat source and whether onboarding can be skipped. parseSource lowercases the
 * scheme and routes each link by scheme. Messenger links go through messengerHandlers, http(s)
 * links are filtered by host and then go through httpHandlers, and dialog-business links go to
 * parseBotAction. Each handler tests a regex against the whole uri string, its path or its
 * fragment with find, so unanchored patterns match anywhere in the value. Query values are read
 * through getQueryParam, which strips surrounding quotes and turns non-hierarchical uris into
 * null.
 */
package com.yandex.messaging.links

import android.content.Intent
import android.net.Uri
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.InviteThread
import com.yandex.messaging.internal.PrivateChat
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.ui.timeline.ChatOpenTarget
import com.yandex.messaging.uri.UtmSourceValue
import java.util.Locale
import unnamed.Assertions
import unnamed.CallResolver
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.OpenSourceHelper
import unnamed.StartupTimings

/**
 * Turns a link into an IntentParseResult. The messenger scheme and the http(s) schemes each go through
 * their own ordered handler list, and only the first non-null result is used.
 */
class MessagingLinkParser(
    private val environmentProvider: () -> MessengerEnvironment
) {
    /**
     * Resolves call links for tryHandleCall; the first and second parts of the pair it returns
     * become the CallConfirm arguments.
     */
    private val callResolver = CallResolver()
    /**
     * Order matters: tryHandleChatOpenLastUnread sits before tryHandleChatOpenByParams because a
     * uri containing /open/last_unread also satisfies the /open[/?] pattern and would otherwise be
     * opened by chat_id. Handlers that return NoAction end the search just as real actions do.
     */
    private val messengerHandlers: List<(Uri) -> MessagingAction?> = listOf(
        ::tryHandleSettings,
        ::tryHandleUserByParams,
        ::tryHandleChatListForMessenger,
        ::tryHandleChatOpenLastUnread,
        ::tryHandleChatOpenByParams,
        ::tryHandleChatInvite,
        ::tryHandleChatInviteByHash,
        ::tryHandleJoinByFragment,
        ::tryHandleJoinByPath,
        ::tryHandleCall
    )

    /**
     * These handlers run only after the host has passed the messengerHosts check in handleHttpUri.
     * The first non-null result wins, so a handler that returns NoAction also stops the search.
     * The thread invite handlers come before the join handlers, since "/join/hash/thread/message"
     * also matches the join patterns.
     */
    private val httpHandlers: List<(Uri) -> MessagingAction?> = listOf(
        ::tryHandlePersonalInviteByPath,
        ::tryHandleSettings,
        ::tryHandleSettingsByFragment,
        ::tryHandleEmptyMessengerPath,
        ::tryHandleChatList,
        ::tryHandleJoinThreadByPath,
        ::tryHandleJoinThreadByFragment,
        ::tryHandleJoinByFragment,
        ::tryHandleJoinByPath,
        ::tryHandleChatOpenByFragmentSlashes,
        ::tryHandleChatOpenByPathSlashes,
        ::tryHandleUserByFragmentSlashes,
        ::tryHandleUserByPathSlashes,
        ::tryHandleAlias,
        ::tryHandleAliasFragment
    )

    /**
     * A missing data uri is ignored before the startup timing is marked, so only intents that
     * carry a uri record the source-uri mark.
     */
    fun parseIntent(intent: Intent): IntentParseResult {
        val uri = intent.data ?: return IntentParseResult.Ignored
        StartupTimings.markSourceUri()
        return parseSource(resolveOpenSource(intent), uri)
    }

    /**
     * The scheme is lowercased with Locale.US, so HTTPS or Messenger reach the same branches and
     * the device locale cannot change the comparison.
     */
    fun parseSource(source: ChatSource, uri: Uri): IntentParseResult {
        val scheme = uri.scheme?.lowercase(Locale.US)
        // Null means no handler matched; for dialog-business the action is never null because
        // parseBotAction falls back to NoAction.
        val action = when (scheme) {
            "messenger" -> handleMessengerUri(uri)
            "http" -> handleHttpUri(uri)
            "https" -> handleHttpUri(uri)
            "dialog-business" -> parseBotAction(uri)
            else -> null
        }
        // Any non-null action, including NoAction, becomes Resolved; only a null action or an
        // unsupported scheme yields Ignored.
        return when (scheme) {
            "messenger" -> when {
                action != null -> IntentParseResult.Resolved(source, action, isOnboardingSkipped(uri, action))
                else -> IntentParseResult.Ignored
            }

            "http" -> when {
                action != null -> IntentParseResult.Resolved(source, action, isOnboardingSkipped(uri, action))
                else -> IntentParseResult.Ignored
            }

            "dialog-business" -> action?.let { IntentParseResult.Resolved(source, it, isOnboardingSkipped(uri, it)) }
                ?: IntentParseResult.Ignored

            "https" -> when {
                action != null -> IntentParseResult.Resolved(source, action, isOnboardingSkipped(uri, action))
                else -> IntentParseResult.Ignored
            }

            else -> {
                // The guard means the message string is only built when logging is on.
                if (Logger.isEnabled()) {
                    Logger.log(TAG, "Unsupported url scheme $scheme")
                }
                IntentParseResult.Ignored
            }
        }
    }

    /**
     * Http counterpart of tryHandleChatListForMessenger; here the messenger or chat segment is
     * optional, so a bare /list path also matches.
     */
    private fun tryHandleChatList(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_CHAT_LIST_PATTERN) {
            MessagingAction.OpenChatList
        }
    }

    private fun tryHandleChatOpenLastUnread(uri: Uri): MessagingAction? =
        matchUriRegex(uri, HANDLE_CHAT_LAST_UNREAD_PATTERN) {
            MessagingAction.OpenLastUnread
        }

    /**
     * Unlike HANDLE_CHAT_LIST_PATTERN, this pattern requires the messenger or chat segment before
     * /list.
     */
    private fun tryHandleChatListForMessenger(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_CHAT_LIST_MESSENGER_PATTERN) {
            MessagingAction.OpenChatList
        }
    }

    /**
     * Only reached when getChatFragment returns a fragment. Example fragment
     * /chats/0/0/abc-def/123 gives id 0/0/abc-def and messageId 123; without a trailing number
     * messageId is empty and messageRef stays null.
     */
    private fun tryHandleChatOpenByFragmentSlashes(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri)
            ?: return null
        return matchRegex(fragment, HANDL_CHAT_OPEN_FRAGMENT_PATTERN) { match ->
            val (id, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createExistingChat(id),
                startText = getQueryParam(uri, "text"),
                messageRef = messageId.takeIf { it.isNotEmpty() }
                    ?.let {
                        ServerMessageRef(it.toLong())
                    },
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Anchored with $, so only a uri ending in messenger or messenger/ opens the chat list;
     * anything after the slash falls through to later handlers.
     */
    private fun tryHandleEmptyMessengerPath(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_EMPTY_PATH_PATTERN) {
            MessagingAction.OpenChatList
        }
    }

    /**
     * chatIdAction returns NoAction when chat_id is missing, and that still stops the handler
     * search.
     */
    private fun tryHandleChatOpenByParams(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_CHAT_OPEN_PARAMS_PATTERN) {
            chatIdAction(uri, clearHistory = false)
        }
    }

    /**
     * Because find is unanchored at the start, any path ending in /chats/<id> with an optional
     * /<message> matches; the optional prefix groups do not restrict it.
     */
    private fun tryHandleChatOpenByPathSlashes(uri: Uri): MessagingAction? {
        val path = uri.path
            ?: return null
        return matchRegex(path, HANDL_CHAT_OPEN_PATH_PATTERN) { match ->
            val (id, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createExistingChat(id),
                startText = getQueryParam(uri, "text"),
                messageRef = messageId.takeIf { it.isNotEmpty() }
                    ?.let {
                        ServerMessageRef(it.toLong())
                    },
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Join links set clearHistory to true. Example fragment /join/abc/42 gives invite abc and
     * messageRef 42, while /join/abc leaves messageId empty and messageRef null.
     */
    private fun tryHandleJoinByFragment(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri) ?: return null
        return matchRegex(fragment, HANDLE_JOIN_FRAGMENT_PATTERN) { match ->
            val (join, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createInvite(join),
                startText = getQueryParam(uri, "text"),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                clearHistory = true,
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Path form of tryHandleJoinByFragment. With no $ the match stops after the first digits, so
     * for /join/abc/5/x the invite is abc, the message is 5 and the rest is ignored.
     */
    private fun tryHandleJoinByPath(uri: Uri): MessagingAction? {
        val path = uri.path ?: return null
        return matchRegex(path, HANDLE_JOIN_PATTERN) { match ->
            val (join, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createInvite(join),
                startText = getQueryParam(uri, "text"),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                clearHistory = true,
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Example fragment /join/abc/12/34 gives invite abc, thread 12 and message 34. No text,
     * context or clearHistory is passed here.
     */
    private fun tryHandleJoinThreadByFragment(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri) ?: return null
        return matchRegex(fragment, HANDLE_JOIN_THREAD_FRAGMENT_PATTERN) { match ->
            val (join, threadId, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = InviteThread(join, threadId.toLong()),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) }
            )
        }
    }

    /**
     * Path form of tryHandleJoinThreadByPath's fragment twin; it needs both slashes after the
     * invite, so /join/abc/12 alone falls through to tryHandleJoinByPath.
     */
    private fun tryHandleJoinThreadByPath(uri: Uri): MessagingAction? {
        val path = uri.path ?: return null
        return matchRegex(path, HANDLE_JOIN_THREAD_PATTERN) { match ->
            val (join, threadId, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = InviteThread(join, threadId.toLong()),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) }
            )
        }
    }

    /**
     * Runs first among the http handlers. A path ending in /p/<id> opens a private chat, and
     * clearHistoryByBotInvite is true only when utm_source, after quote stripping, equals
     * UtmSourceValue.Invite.from.
     */
    private fun tryHandlePersonalInviteByPath(uri: Uri): MessagingAction? {
        val path = uri.path ?: return null
        return matchRegex(path, HANDLE_PERSONAL_ID_PATTERN) { match ->
            val (personalId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createPrivateChat(personalId),
                clearHistoryByBotInvite = getQueryParam(
                    uri,
                    "utm_source"
                ) == UtmSourceValue.Invite.from
            )
        }
    }

    /**
     * Tests the full uri string, so it serves both handler lists; the messenger or chat segment
     * before settings is optional.
     */
    private fun tryHandleSettings(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_SETTINGS_PATTERN) {
            MessagingAction.OpenSettings
        }
    }

    /**
     * The fragment pattern is unanchored, so any fragment containing /settings matches.
     */
    private fun tryHandleSettingsByFragment(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri) ?: return null
        return matchRegex(fragment, HANDLE_SETTINGS_FRAGMENT_PATTERN) {
            MessagingAction.OpenSettings
        }
    }

    /**
     * Example fragment /user/abc/7 gives userId abc; the trailing number is matched but discarded,
     * and no payload or clearHistory is read here.
     */
    private fun tryHandleUserByFragmentSlashes(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri) ?: return null
        return matchRegex(fragment, HANDLE_USER_FRAGMENT_PATTERN) { match ->
            val (userId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createPrivateChat(userId),
                startText = getQueryParam(uri, "text"),
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Reads user_id, falling back to userId. When both are absent it returns NoAction, which ends
     * the messenger search before tryHandleChatListForMessenger and the later handlers get a
     * chance.
     */
    private fun tryHandleUserByParams(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_USER_PARAMS_PATTERN) {
            val userId = firstQueryParam(uri, "user_id", "userId")
            if (userId == null) {
                MessagingAction.NoAction
            } else {
                MessagingAction.OpenChat(
                    request = ChatRequests.createPrivateChat(userId),
                    startText = getQueryParam(uri, "text"),
                    payloadBase64 = getQueryParam(uri, "payload"),
                    clearHistory = booleanQueryParam(uri, "invite"),
                    sharingContext = getQueryParam(uri, "context")
                )
            }
        }
    }

    /**
     * Anchored at the end, so /user/abc/ and /user/abc/7 match but /user/abc/x does not.
     */
    private fun tryHandleUserByPathSlashes(uri: Uri): MessagingAction? {
        val path = uri.path ?: return null
        return matchRegex(path, HANDLE_USER_PATH_PATTERN) { match ->
            val (userId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createPrivateChat(userId),
                startText = getQueryParam(uri, "text"),
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Always returns an action, so dialog-business links are always Resolved; without bot_id the
     * result is NoAction.
     */
    private fun parseBotAction(uri: Uri): MessagingAction {
        val botId = getQueryParam(uri, "bot_id") ?: return MessagingAction.NoAction
        return MessagingAction.OpenChat(
            request = ChatRequests.createPrivateChat(botId),
            botRequest = getQueryParam(uri, "bot_request"),
            startText = getQueryParam(uri, "text"),
            payloadBase64 = getQueryParam(uri, "payload"),
            sharingContext = getQueryParam(uri, "context")
        )
    }

    /**
     * parseSource only calls this for http and https, so the scheme check matters only for other
     * callers. It fails an assertion only when assertions are enabled and returns null either way.
     */
    private fun handleHttpUri(uri: Uri): MessagingAction? {
        if (uri.scheme?.lowercase(Locale.US)?.startsWith("http") != true) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Wrong scheme: ${uri.scheme}")
            }
            return null
        }
        val host = uri.host ?: return null
        // A null host set from the environment rejects every http link, as does any host not in
        // the set.
        if (getEnvironment().messengerHosts()?.contains(host) != true) {
            return null
        }
        for (handler in httpHandlers) {
            val action = handler(uri)
            if (action != null) {
                return action
            }
        }
        return null
    }

    /**
     * Same first-match loop as handleHttpUri, but with no host filter.
     */
    private fun handleMessengerUri(uri: Uri): MessagingAction? {
        for (handler in messengerHandlers) {
            val action = handler(uri)
            if (action != null) {
                return action
            }
        }
        return null
    }

    /**
     * Same as tryHandleChatOpenByParams except that clearHistory is true. The pattern needs / or ?
     * right after invite, so invite_byhash links do not match here.
     */
    private fun tryHandleChatInvite(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_CHAT_INVITE_PATTERN) {
            chatIdAction(uri, clearHistory = true)
        }
    }

    /**
     * The hash comes from the invite_hash query value, not from the path; a missing value gives
     * NoAction and ends the search.
     */
    private fun tryHandleChatInviteByHash(uri: Uri): MessagingAction? {
        return matchUriRegex(uri, HANDLE_CHAT_INVITE_BY_HASH_PATTERN) {
            val hash = getQueryParam(uri, "invite_hash")
            if (hash == null) {
                MessagingAction.NoAction
            } else {
                MessagingAction.OpenChat(
                    request = ChatRequests.createInvite(hash),
                    startText = getQueryParam(uri, "text"),
                    payloadBase64 = getQueryParam(uri, "payload"),
                    clearHistory = true,
                    openTarget = ChatOpenTarget.parse(getQueryParam(uri, "target")),
                    sharingContext = getQueryParam(uri, "context")
                )
            }
        }
    }

    /**
     * This is the last messenger handler, so call links are only tried when no settings, chat,
     * invite or join pattern matched.
     */
    private fun tryHandleCall(uri: Uri): MessagingAction? {
        val callDescriptor = callResolver.resolve(uri)
        return if (callDescriptor != null) {
            MessagingAction.CallConfirm(callDescriptor.first, callDescriptor.second)
        } else {
            null
        }
    }

    /**
     * The provider is invoked on every call, so each link is checked against the environment
     * current at that moment.
     */
    private fun getEnvironment(): MessengerEnvironment = environmentProvider.invoke()

    /**
     * Returns the first parameter present, in the given order; an empty value such as user_id=
     * counts as present.
     */
    private fun firstQueryParam(uri: Uri, vararg parameters: String): String? {
        for (parameter in parameters) {
            val value = getQueryParam(uri, parameter)
            if (value != null) {
                return value
            }
        }
        return null
    }

    /**
     * Android's getBooleanQueryParameter treats a present value other than false or 0 (ignoring
     * case) as true; a non-hierarchical uri throws UnsupportedOperationException, which is read
     * here as false.
     */
    private fun booleanQueryParam(uri: Uri?, param: String): Boolean {
        if (uri == null) {
            return false
        }
        return try {
            uri.getBooleanQueryParameter(param, false)
        } catch (e: UnsupportedOperationException) {
            false
        }
    }

    /**
     * Returns the decoded value with one pair of surrounding double quotes removed, so "abc"
     * becomes abc while a value with only a leading quote keeps it. A null uri, a missing
     * parameter or a non-hierarchical uri gives null.
     */
    private fun getQueryParam(uri: Uri?, param: String): String? {
        if (uri == null) {
            return null
        }
        return try {
            uri.getQueryParameter(param)?.removeSurrounding("\"")
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    /**
     * Null when normalizeLinkUri rejects the uri or the uri has no fragment; the fragment handlers
     * then return null.
     */
    private fun getChatFragment(uri: Uri): String? {
        return normalizeLinkUri(uri)?.fragment
    }

    // Returns the uri only when it points into the messenger (by host for the messenger scheme, by path otherwise).
    private fun normalizeLinkUri(uri: Uri): Uri? {
        val scheme = uri.scheme?.lowercase(Locale.US)
        return when {
            scheme == "messenger" -> {
                val host = uri.host ?: return null
                if (Regex(HANDLE_MESSENGER_URI_PATTERN).find(host) != null) uri else null
            }

            else -> {
                val path = uri.path ?: return null
                // Both "/?" and HANDLE_MESSENGER_PATH_PATTERN consist only of optional parts, so
                // find returns an empty match even on an empty path. This branch therefore returns
                // the uri whenever its path is non-null.
                val matches = DeviceUtils.acceptsAnyPath(getEnvironment()) && Regex("/?").find(path) != null ||
                    Regex(HANDLE_MESSENGER_PATH_PATTERN).find(path) != null
                if (matches) uri else null
            }
        }
    }

    /**
     * The pattern has no $, so /m/~abc/5/x still matches with alias abc and message 5; the tilde
     * before the alias is optional and is not captured.
     */
    private fun tryHandleAlias(uri: Uri): MessagingAction? {
        val path = uri.path ?: return null
        return matchRegex(path, HANDLE_CHAT_ALIAS_PATH_PATTERN) { match ->
            val (chatAlias, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createAlias(chatAlias),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                startText = getQueryParam(uri, "text"),
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Anchored with $. Example fragment /c/abc/5 gives alias abc and message 5.
     */
    private fun tryHandleAliasFragment(uri: Uri): MessagingAction? {
        val fragment = getChatFragment(uri) ?: return null
        return matchRegex(fragment, HANDLE_CHAT_ALIAS_FRAGMENT_PATTERN) { match ->
            val (chatAlias, messageId) = match.destructured
            MessagingAction.OpenChat(
                request = ChatRequests.createAlias(chatAlias),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                startText = getQueryParam(uri, "text"),
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Extras take precedence. The three query parameters are read only when the extras yield
     * ChatSource.Unknown, and any one of them being present builds a Params source in which the
     * others may be null.
     */
    private fun resolveOpenSource(intent: Intent): ChatSource {
        val source = OpenSourceHelper.getOpenSource(intent.extras, ChatSource.Unknown)
        if (source == ChatSource.Unknown) {
            val paramSource = getQueryParam(intent.data, "service_id")
            val paramIpn = getQueryParam(intent.data, "visit_id")
            val paramLpn = getQueryParam(intent.data, "click_id")

            if (paramSource != null || paramIpn != null || paramLpn != null) {
                return ChatSource.Params(paramSource, paramIpn, paramLpn)
            }
        }
        return source
    }

    /**
     * Shared by the open and invite handlers, which differ only in clearHistory; openTarget is
     * parsed from target, which may be null.
     */
    private fun chatIdAction(uri: Uri, clearHistory: Boolean): MessagingAction {
        val chatId = getQueryParam(uri, "chat_id")
        return if (chatId == null) {
            MessagingAction.NoAction
        } else {
            MessagingAction.OpenChat(
                request = ChatRequests.createExistingChat(chatId),
                startText = getQueryParam(uri, "text"),
                payloadBase64 = getQueryParam(uri, "payload"),
                clearHistory = clearHistory,
                openTarget = ChatOpenTarget.parse(getQueryParam(uri, "target")),
                sharingContext = getQueryParam(uri, "context")
            )
        }
    }

    /**
     * Matches against the full uri string, scheme and host included, which is why these patterns
     * begin with the scheme.
     */
    private fun matchUriRegex(
        uri: Uri,
        regex: String,
        action: (MatchResult) -> MessagingAction?
    ): MessagingAction? {
        return matchRegex(uri.toString(), regex, action)
    }

    /**
     * A new Regex is compiled on every call. Since find accepts a match anywhere and no pattern
     * uses ^, only patterns ending in $ constrain their position.
     */
    private fun matchRegex(
        value: String,
        regex: String,
        action: (MatchResult) -> MessagingAction?
    ): MessagingAction? {
        val match = Regex(regex).find(value)
        return match?.let { action(it) }
    }

    /**
     * Example: ?skip_onboarding=1 skips for any action. Otherwise an OpenChat with an
     * ExistingChatRequest skips unless its id is in a special namespace, a PrivateChat request
     * skips, and everything else does not skip, NoAction included.
     */
    private fun isOnboardingSkipped(uri: Uri, action: MessagingAction): Boolean {
        if (booleanQueryParam(uri, "skip_onboarding")) {
            return true
        }
        return if (action is MessagingAction.OpenChat) {
            when (val request = action.request) {
                is ExistingChatRequest -> !ChatNamespaces.isSpecialNamespace(request.id())
                is PrivateChat -> true
                else -> false
            }
        } else {
            false
        }
    }

    companion object {
        private const val TAG = "MessagingLinkParser"
        /**
         * Chat id alternatives are a 1-2 digit number/number/name, a name_name pair, a 3+ digit
         * number/number/name_number, or 110/0/name_name_number; an optional trailing number
         * becomes the message id, and only lowercase letters are accepted.
         */
        private const val HANDL_CHAT_OPEN_FRAGMENT_PATTERN =
            "/chats/(\\d{1,2}/\\d+/[a-z0-9-_]+|[a-z0-9-]+_[a-z0-9-]+|\\d{3,}/\\d+/[a-z0-9-_]+_\\d+|110/0/[a-z0-9-]+_[a-z0-9-]+_\\d+)/?(\\d*)?/?$"
        private const val HANDL_CHAT_OPEN_PATH_PATTERN =
            "(?:/?messenger|/?chat)?(?:/?#)?/?/chats/(\\d{1,2}/\\d+/[a-z0-9-_]+|[a-z0-9-]+_[a-z0-9-]+|\\d{3,}/\\d+/[a-z0-9-_]+_\\d+|110/0/[a-z0-9-]+_[a-z0-9-]+_\\d+)/?(\\d*)?/?$"
        /**
         * Unanchored at the end, unlike HANDLE_CHAT_ALIAS_FRAGMENT_PATTERN.
         */
        private const val HANDLE_CHAT_ALIAS_PATH_PATTERN =
            "/(?:chat/c|m|messenger/c)/~?([a-z0-9-._]+)/?(\\d*)?"
        private const val HANDLE_CHAT_ALIAS_FRAGMENT_PATTERN = "/c/~?([a-z0-9-._]+)/?(\\d*)?/?$"
        private const val HANDLE_USER_PATH_PATTERN =
            "(?:/?messenger|/?chat)?(?:/?#)?/?/user/([a-z0-9-_]+)(?:/\\d*)?/?$"
        /**
         * Unlike HANDLE_MESSENGER_PATH_PATTERN, the messenger or chat segment is required here.
         */
        private const val HANDLE_MESSENGER_URI_PATTERN = "(?:/?messenger|/?chat)(?:/?#)?/?"
        private const val HANDLE_MESSENGER_PATH_PATTERN = "(?:/?messenger|/?chat)?(?:/?#)?/?"
        private const val HANDLE_PERSONAL_ID_PATTERN =
            "(?:/?messenger|/?chat)?(?:/?#)?/?/p/([a-z0-9-_]+)/?$"
        private const val HANDLE_JOIN_FRAGMENT_PATTERN =
            "/join/([a-z0-9-_]+)/?(\\d*)?"
        /**
         * Both number groups use \d*, so either may match an empty string.
         */
        private const val HANDLE_JOIN_THREAD_FRAGMENT_PATTERN =
            "/join/([a-z0-9-_]+)/(\\d*)/(\\d*)"
        private const val HANDLE_JOIN_PATTERN =
            "(?:/?messenger|/?chat)?(?:/?#)?/?/join/([a-z0-9-_]+)/?(\\d*)"
        private const val HANDLE_JOIN_THREAD_PATTERN =
            "(?:/?messenger|/?chat)?(?:/?#)?/?/join/([a-z0-9-_]+)/(\\d*)/(\\d*)"
        private const val HANDLE_USER_FRAGMENT_PATTERN =
            "/user/([a-z0-9-_]+)(?:/\\d*)?/?$"
        /**
         * The full-uri patterns share one prefix: scheme, an optional host segment, messenger or
         * chat (optional in some patterns), and an optional #.
         */
        private const val HANDLE_CHAT_OPEN_PARAMS_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/open[/?].*"
        private const val HANDLE_CHAT_LIST_MESSENGER_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/list/?.*"
        private const val HANDLE_CHAT_INVITE_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/invite[/?].*"
        private const val HANDLE_CHAT_INVITE_BY_HASH_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/invite_byhash/?.*"
        private const val HANDLE_CHAT_LIST_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)?(?:/?#)?/?/?list/?.*"
        private const val HANDLE_SETTINGS_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)?(?:/?#)?/?/?settings/?.*"
        private const val HANDLE_SETTINGS_FRAGMENT_PATTERN =
            "/settings/?.*"
        private const val HANDLE_USER_PARAMS_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)?(?:/?#)?/?user/?.+"
        private const val HANDLE_CHAT_LAST_UNREAD_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/open/last_unread/?.*"
        private const val HANDLE_EMPTY_PATH_PATTERN =
            "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?messenger/?$"
    }
}
