package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.storage.UserProfile
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ParticipantsListListener
import unnamed.CoroutineScopes
import unnamed.ExperimentConfig
import unnamed.GroupArguments
import unnamed.ChatSource
import unnamed.MessengerNavigator
import unnamed.MainScreenArguments
import unnamed.ContactInfoArguments
import unnamed.isBusinessGroupInfoEnabled

internal class ParticipantsListDelegate(
    scopes: CoroutineScopes,
    private val router: MessengerNavigator,
    private val chatRequest: ExistingChatRequest,
    private val personalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig
) : ParticipantsListListener {

    private val scope = scopes.createScope(true)

    private lateinit var personalInfo: UserProfile

    override fun onShow() {
        // Stops running work but keeps the scope usable for the next load (the list's cancelLoading)
        scope.coroutineContext.cancelChildren()
    }

    override fun onHide() {
        // Each load of the list (loadParticipants) starts a new collection and onShow cancels it,
        // so loading twice without cancelling leaves two collectors writing personalInfo.
        personalInfoUseCase.callWithUnit().onEach {
            personalInfo = it
        }.launchIn(scope)
    }

    override fun onItemClick(item: BusinessItem) {
        val source = ChatSource.ParticipantsList
        when (item) {
            is BusinessItem.User -> {
                // personalInfo is set only after the use case emits following onHide. Until
                // then, clicking the current user's own row takes the UserInfoArguments branch.
                if (::personalInfo.isInitialized && personalInfo.id == item.userId) {
                    router.openLink(MainScreenArguments(source))
                } else {
                    router.openAudio(ContactInfoArguments(source, null, item.userId))
                }
            }
            is BusinessItem.Group -> {
                // With the experiment off, group and department clicks do nothing.
                if (experimentConfig.isBusinessGroupInfoEnabled()) {
                    router.openStickers(GroupArguments(source, chatRequest.chatId(), item.uuid(), item.name))
                }
            }
            is BusinessItem.Department -> {
                if (experimentConfig.isBusinessGroupInfoEnabled()) {
                    router.openStickers(GroupArguments(source, chatRequest.chatId(), item.uuid(), item.name))
                }
            }
            else -> Unit
        }
    }
}
