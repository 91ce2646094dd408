/*
 * Sends a chat's rights to the server as a settings update and reports the outcome. execute
 * resolves the user component and the chat's info from their flows, picks a settings version,
 * builds a map from right keys to flags, and posts it through the authorized API. Only a reply
 * that is neither success nor error updates the cached version and chat id, which later calls for
 * that chat then reuse.
 */
package com.yandex.messaging.internal.chat.info.settings.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.userComponentFlow
import com.yandex.messaging.internal.net.updateChatSettings
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.Asserts
import unnamed.ChatRequestConsumer
import unnamed.ChatRights
import unnamed.CoroutineContexts
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.GuestsPartTwoToggle
import unnamed.LazyProvider
import unnamed.Logger
import unnamed.isStickersAndReactionsRightsEnabled

class UpdateChatSettingsUseCase(
    contexts: CoroutineContexts,
    dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentHolder,
    private val experimentConfig: ExperimentConfig,
    private val guestsPartTwoFeatureToggle: LazyProvider<GuestsPartTwoToggle>
) : ChatRequestConsumer<Pair<ChatRequest, ChatRights>, UpdateChatSettingsUseCase.UpdateResult> {

    /**
     * Every flow read and the API call run in this context, so the caller's dispatcher does none
     * of the work.
     */
    private val context = contexts.default + dispatchers.background()
    /**
     * Stays null until a reply carries settings; after that, every later call for the same chat sends this version.
     */
    var lastVersion: Long? = null
    /**
     * Chat id the cached version belongs to, compared with the current chat so one chat's version
     * is not sent for another.
     */
    private var lastVersionChatId: Any? = null

    override suspend fun execute(params: Pair<ChatRequest, ChatRights>) = withContext(context) {
        val (chatRequest, chatRights) = params
        // first() suspends until the holder emits a user component, then stops collecting.
        val userComponent = userComponentHolder.userComponentFlow().flowOn(context).first()
        val request = userComponent.chatInfoProvider().chatInfo(chatRequest).flowOn(context).first()
        val chatMeta = request.chat()
        val chatId = chatMeta.chatId
        // Example: after chat A cached version 5, a later call for A sends 5, while a call for
        // chat B finds the ids differ, gets null from takeIf and sends the version from B's stored
        // settings.
        val version = lastVersion?.takeIf { lastVersionChatId == chatId } ?: request.settings().version()
        // Mutable so the gated flags below can be added; the eight base flags are sent on every
        // call.
        val rights = mutableMapOf(
            ChatRightsFlag.MarkAsImportant.key to chatRights.canMarkAsImportant,
            ChatRightsFlag.EditMessage.key to chatRights.canEditMessage,
            ChatRightsFlag.PinMessage.key to chatRights.canPinMessage,
            ChatRightsFlag.AddUsers.key to chatRights.canAddUsers,
            ChatRightsFlag.Change.key to chatRights.canChange,
            ChatRightsFlag.Write.key to chatRights.canWrite,
            ChatRightsFlag.WriteThreads.key to chatRights.canWriteThreads,
            ChatRightsFlag.ManageMeetings.key to chatRights.canManageMeetings
        )

        // When the experiment is off these keys are left out of the map, not sent as false.
        if (experimentConfig.isStickersAndReactionsRightsEnabled()) {
            rights[ChatRightsFlag.SendStickers.key] = chatRights.canSendStickers
            rights[ChatRightsFlag.SendReactions.key] = chatRights.canSendReactions
        }

        if (guestsPartTwoFeatureToggle.get().isEnabled()) {
            rights[ChatRightsFlag.GuestDownloadFilesToggle.key] = chatRights.canGuestDownloadFiles
        }

        val requestParams = ChatSettingsParams(chatId, version, rights)
        val response = userComponent.authorizedApiCalls.updateChatSettings(
            context,
            requestParams
        ).getOrNull()
        // Branch order matters: a null response means the call gave no result, and a plain success
        // returns Success without touching the cached version.
        when {
            response == null -> UpdateResult.Failure
            response.isSuccess() -> UpdateResult.Success
            response.isError() -> {
                if (Logger.isEnabled()) {
                    Logger.log(
                        "UpdateChatSettingsUseCase",
                        "update chat settings request failed with code ${response.errorCode()}"
                    )
                }

                UpdateResult.Failure
            }

            else -> {
                // Reached only for a reply that is neither success nor error, which is expected to
                // carry the new settings.
                Asserts.assertNotNull(response.settings())

                // Fall back to the sent params when the server returned none
                val params = response.settings() ?: requestParams
                // The next call for this chat sends this version instead of the one in the chat
                // info.
                lastVersion = params.version
                lastVersionChatId = chatId

                UpdateResult.Updated(params)
            }
        }
    }

    /**
     * Success and Failure carry no data; Updated carries the settings the caller should now show.
     */
    sealed class UpdateResult {
        object Success : UpdateResult()
        object Failure : UpdateResult()
        class Updated(
            val params: ChatSettingsParams
        ) : UpdateResult()
    }
}
