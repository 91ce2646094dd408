/*
 * Streams do-not-disturb warning data for a chat's addressee, or null when there is nothing to
 * warn about. If the statuses toggle is off, the stream is a single null. Otherwise it resolves
 * the current user's guid and the chat's addressee guid, then switches to a stream built from that
 * user's status and display data. Repeated equal values are dropped at both levels.
 */
package com.yandex.messaging.domain.statuses

import android.app.Activity
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.GetChatAddresseeGuidUseCase
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.user.GetUserDisplayDataUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import unnamed.LazyProvider
import unnamed.FlowLoader
import unnamed.StatusesToggle

class GetDndWarningUseCase(
    private val activity: Activity,
    private val getStatusByGuidUseCase: GetStatusByGuidUseCase,
    private val getUserDisplayDataUseCase: GetUserDisplayDataUseCase,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val getChatAddresseeGuidUseCase: GetChatAddresseeGuidUseCase,
    private val getPersonalGuidUseCase: GetPersonalGuidUseCase
) : FlowLoader<ChatRequest, GetDndWarningUseCase.DndWarningViewData?> {

    /**
     * The toggle is read once for each load call, so the stream ignores later changes to it.
     */
    override fun load(chatRequest: ChatRequest) = if (!statusesFeatureToggle.get().isEnabled()) {
        flowOf(null)
    } else {
        flow {
                // The personal guid is fetched before the addressee, so that a chat with oneself
                // maps to null instead of a warning.
                val currentUserGuid = executeSuspend(getPersonalGuidUseCase)
                // No warning about the current user himself
                emit(getChatAddresseeGuidUseCase.execute(chatRequest).takeIf { it != currentUserGuid })
            }
                .flatMapLatest { it?.let(::flowByUserId) ?: flowOf(null) }
            .distinctUntilChanged()
    }

    /**
     * Emits again when either the status or the display data changes, and yields null for any
     * availability other than Dnd.
     */
    private fun flowByUserId(userId: String) =
        combine(
            getStatusByGuidUseCase.execute(userId),
            getUserDisplayDataUseCase.load(GetUserDisplayDataUseCase.Params(userId, 0))
        ) { status, userData ->
            if (status.availability != StatusAvailability.Dnd) return@combine null
            val textProvider = UserStatusViewData.create(status.availability)
            DndWarningViewData(
                displayName = userData.displayName,
                statusTitle = textProvider.getText(activity.resources),
                statusIcon = textProvider.iconResId
            )
        }.distinctUntilChanged()

    /**
     * Its data-class equality is what lets distinctUntilChanged drop unchanged warnings.
     */
    data class DndWarningViewData(
        val displayName: CharSequence,
        val statusTitle: String,
        val statusIcon: Int
    )
}
