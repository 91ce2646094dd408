/*
 * Lets the user pick a chat member to make an admin. onCreate loads the chat's admin guids once
 * and exposes them as the item set. Picking a non-admin grants admin rights and navigates back,
 * while picking someone who is already an admin shows an error.
 */
package com.yandex.messaging.ui.selectusers.behaviour

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.GetChatAdminsUseCase
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.navigation.MessengerFragmentScope
import com.yandex.messaging.ui.selectusers.RequestUserForActionViewController
import unnamed.ChatActions
import unnamed.GuidSetListener
import unnamed.LazyProvider
import unnamed.MessengerNavigator

internal class AddAdminBehaviour(
    private val router: MessengerNavigator,
    private val chatActions: ChatActions,
    private val chatRequest: ChatRequest,
    private val view: LazyProvider<RequestUserForActionViewController>,
    private val getChatAdminsUseCase: GetChatAdminsUseCase,
    private val fragmentScope: MessengerFragmentScope
) : GuidSetListener {
    /**
     * This stays empty until the load in onCreate delivers, so a pick made before then is treated
     * as a non-admin.
     */
    private var adminGuids: Set<String> = emptySet()

    override val itemGuids get() = adminGuids

    override fun removeItem(itemGuid: String) {
        when {
            itemGuid !in adminGuids -> {
                chatActions.addAdmin(itemGuid)
                router.goBack()
            }
            else -> {
                view.get().showErrorMessage()
            }
        }
    }

    override fun onCreate() {
        getChatAdminsUseCase.execute(chatRequest).launchInAction(fragmentScope) {
            adminGuids = it
            // The refresh comes after the assignment so that the view reads the new set.
            view.get().refreshItems()
        }
    }

    override fun onDestroy() {}
}
