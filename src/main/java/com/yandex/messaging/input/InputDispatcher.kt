/*
 * Works out which input panel a chat screen shows and publishes it through a state flow. Chat info
 * from the use case, auth state changes, addressee restriction updates and search toggles each
 * call refresh. Refresh recomputes the state from scratch in a fixed priority order, reading the
 * stored chat info, the unblock flag and the edit controller's current editing flag. Subscriptions
 * open in init only when the view config shows input, and onDestroy closes them when the fragment
 * scope is destroyed.
 */
package com.yandex.messaging.input

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.messaging.internal.auth.AuthListener
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.navigation.MessengerFragmentScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.yandex.quark.utils.Result as Outcome
import unnamed.ChatRights
import unnamed.ChatViewConfig
import unnamed.EditMessageController
import unnamed.RestrictionsObservable
import unnamed.Subscription

class InputDispatcher(
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoWithErrorUseCase,
    fragmentScope: MessengerFragmentScope,
    private val authorizationObservable: AuthorizationObservable,
    private val restrictionsObservable: RestrictionsObservable,
    private val editController: EditMessageController,
    chatViewConfig: ChatViewConfig,
) {

    /**
     * Starts as EMPTY so collectors have a value before any chat info arrives. Each refresh
     * replaces it wholesale.
     */
    private val stateFlow = MutableStateFlow<InputState>(InputState.EMPTY)

    private var authSubscription: Subscription? = null
    private var chatInfoSubscription: Subscription? = null

    private var chatInfo: ChatInfo? = null
    /**
     * Set by the restrictions subscription and read only by applyUnblocking. It is not reset when
     * the addressee changes, so it keeps the previous value until the new subscription reports.
     */
    private var unblockAllowed = false

    private var searchActive = false

    // Resubscribes to restrictions only when the addressee changes.
    private fun updateChatSubscription(chatInfo: ChatInfo) {
        // A null addressee leaves any existing restrictions subscription open.
        if (chatInfo.addresseeId == null) return
        // Comparing against this.chatInfo works because setChatInfo calls this before storing the
        // new info. For example, addressee "a" followed by "a" keeps the subscription, while "a"
        // followed by "b" closes it and subscribes again. After clearChatInfo the stored info is
        // null, so even the same addressee resubscribes.
        if (this.chatInfo == null || chatInfo.addresseeId != this.chatInfo?.addresseeId) {
            chatInfoSubscription?.close()
            chatInfoSubscription = restrictionsObservable.subscribe(chatInfo.addresseeId) { chatId, unblockAllowed ->
                onInfoChanged(chatId, unblockAllowed)
            }
        }
    }

    /**
     * The chatId argument is ignored, and the flag is applied to whatever chat info is current.
     */
    private fun onInfoChanged(chatId: String, unblockAllowed: Boolean) {
        this.unblockAllowed = unblockAllowed
        refresh()
    }

    fun getStateFlow(): StateFlow<InputState> = stateFlow

    val state: InputState
        get() = stateFlow.value

    private fun getChatRights(chatInfo: ChatInfo): ChatRights =
        ChatRights.from(chatInfo.rights)

    private fun getStateWithoutAuth(chatInfo: ChatInfo): InputState = if (getChatRights(chatInfo).canWrite())
        InputState.WRITING_WITHOUT_AUTH
    else InputState.EMPTY

    private fun getStateForPublic(chatInfo: ChatInfo): InputState = if (getChatRights(chatInfo).canWrite())
        getWritingState(chatInfo)
    else InputState.CHANNEL

    private fun getStateForJoin(chatInfo: ChatInfo) = getState(chatInfo, InputState.JOIN)

    private fun getStateForJoinable(chatInfo: ChatInfo): InputState = if (getChatRights(chatInfo).canJoin())
        getStateForJoin(chatInfo)
    else InputState.EMPTY

    /**
     * Anonymous write permission wins before any rights check and skips both authorization and
     * unblocking.
     */
    private fun getStateForRestricted(chatInfo: ChatInfo): InputState = if (chatInfo.anonymousWriteAllowed)
        InputState.WRITING_WITHOUT_AUTH
    else if (chatInfo.hasWriteAccess || getChatRights(chatInfo).canPostRestricted() || getChatRights(chatInfo).canWrite())
        applyUnblocking(getWritingState(chatInfo), chatInfo)
    else InputState.EMPTY

    private fun getWritingState(chatInfo: ChatInfo): InputState = getState(
        chatInfo,
        InputState.WRITING_WITHOUT_AUTH,
        InputState.WRITING_WITH_AUTH
    )

    // Users who are not yet authorized are sent to authorization first.
    private fun getState(
        chatInfo: ChatInfo,
        targetState: InputState,
        limitedTargetState: InputState = targetState,
    ) = when (authorizationObservable.getAuthState()) {
        // Any of these three auth states yields an authorization prompt regardless of the target.
        // The chat's phoneRequired flag picks the variant.
        AuthorizationObservable.AuthState.Syncing,
        AuthorizationObservable.AuthState.Upgrading,
        AuthorizationObservable.AuthState.LimitedAnonymous
        -> if (chatInfo.phoneRequired) InputState.AUTHORIZATION else InputState.AUTHORIZATION_WITHOUT_PHONE
        // Writing passes WRITING_WITHOUT_AUTH here, while join leaves the default, so it still
        // gets JOIN.
        AuthorizationObservable.AuthState.LimitedPassport
        -> limitedTargetState
        AuthorizationObservable.AuthState.AuthorizedPassport
        -> targetState
    }

    private fun setChatInfo(chatInfo: ChatInfo) {
        updateChatSubscription(chatInfo)
        this.chatInfo = chatInfo
        refresh()
    }

    private fun clearChatInfo() {
        chatInfo = null
        refresh()
    }

    private fun onDestroy() {
        chatInfoSubscription?.close()
        chatInfoSubscription = null
        authSubscription?.close()
        authSubscription = null
    }

    // In a private chat with a blocked addressee, writing is replaced by unblocking.
    private fun applyUnblocking(inputState: InputState, chatInfo: ChatInfo): InputState {
        // Only the two writing states can become UNBLOCKING. The authorization states from
        // getState pass through unchanged.
        if (inputState == InputState.WRITING_WITHOUT_AUTH || inputState == InputState.WRITING_WITH_AUTH) {
            if (chatInfo.isPrivate && chatInfo.addresseeId != null) {
                if (unblockAllowed) {
                    return InputState.UNBLOCKING
                }
            }
        }
        return inputState
    }

    private fun updateState(chatInfo: ChatInfo?): InputState {
        // Order sets priority: search beats editing, which beats everything derived from chat
        // info. For example, editing during search still yields SEARCH_NAVIGATION.
        val state = when {
            searchActive -> InputState.SEARCH_NAVIGATION
            editController.isEditing -> InputState.EDIT
            chatInfo == null -> InputState.EMPTY
            chatInfo.isRestricted -> getStateForRestricted(chatInfo)
            chatInfo.isChannel -> getStateForPublic(chatInfo)
            chatInfo.isGuest -> getStateWithoutAuth(chatInfo)
            (chatInfo.isMember || getChatRights(chatInfo).canWrite()) -> {
                // This branch is reached as a member without the write right, and it yields EMPTY
                // rather than falling through to join.
                if (!getChatRights(chatInfo).canWrite()) {
                    InputState.EMPTY
                } else if (chatInfo.authCheckSkipped || chatInfo.anonymousWriteAllowed) {
                    InputState.WRITING_WITHOUT_AUTH
                } else {
                    applyUnblocking(getWritingState(chatInfo), chatInfo)
                }
            }
            else -> getStateForJoinable(chatInfo)
        }
        return state
    }

    fun startSearch() {
        searchActive = true
        refresh()
    }

    fun stopSearch() {
        searchActive = false
        refresh()
    }

    /**
     * Editing is only read here, so a change in the editor's state shows up at the next refresh
     * from any source.
     */
    fun refresh() {
        val state = updateState(chatInfo)
        stateFlow.value = state
    }

    init {
        // With input hidden, nothing is subscribed, onDestroy is never registered, and the state
        // stays EMPTY.
        if (chatViewConfig.showInput) {
            fragmentScope.launch {
                getChatInfoUseCase.execute(chatRequest)
                    .collect { result ->
                        when (result) {
                            is Outcome.Success -> setChatInfo(result.obj)
                            is Outcome.Failure -> {
                                val error = result.error
                                // Dropping the chat info makes the state EMPTY unless search or
                                // editing is active. The restrictions subscription stays open.
                                clearChatInfo()
                            }
                        }
                    }
            }
            fragmentScope.whenDestroyed(::onDestroy)

            authSubscription = authorizationObservable.subscribe(object : AuthListener {
                override fun onAuthStateChanged(state: AuthorizationObservable.AuthState) {
                    refresh()
                }
            })
            // No chat info has arrived yet, so this publishes EMPTY, or the search or edit state
            // if one is already active.
            refresh()
        } else {
            stateFlow.value = InputState.EMPTY
        }
    }
}
