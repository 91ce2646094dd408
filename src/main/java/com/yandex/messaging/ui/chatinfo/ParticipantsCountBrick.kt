/*
 * Shows a chat-info row with the participant count, kept hidden until data arrives. On attach it
 * combines the chat info, backend config and participant count flows. On each combined emission
 * the title is set for a thread or a regular chat, then ParticipantCountInfo decides visibility
 * and the count text is written. Clicks on the row go to whatever listener setClickListener
 * installed, and a separate subscription from participantsCountObservable is held from attach
 * until detach.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.GetParticipantsCountUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.backendconfig.GetChatBackendConfigUseCase
import com.yandex.messaging.internal.entities.ChatBackendConfig

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.ChatCreateLayout
import unnamed.CloseableDelegate
import unnamed.ParticipantsCountObservable
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.Subscription
import unnamed.Styles
import unnamed.setTextStyle
import unnamed.setVisible

class ParticipantsCountBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getParticipantsCountUseCase: GetParticipantsCountUseCase,
    private val getChatBackendConfigUseCase: GetChatBackendConfigUseCase,
    private val participantsCountObservable: ParticipantsCountObservable
) : Brick() {

    /**
     * Starts hidden so nothing shows before the first combined emission; the click lambda reads
     * clickListener at click time, so a listener set later is still used and a click before that
     * does nothing.
     */
    private val view: View = inflate(activity, ChatCreateLayout.participants_count_item).apply {
        setOnClickListener { clickListener?.invoke() }
        setVisible(false)
    }
    private val titleView = view.requireViewById<TextView>(MessengerViewIds.participants_count_title).apply {
        setTextStyle(Styles.participants_count_title)
    }
    private val countView = view.requireViewById<TextView>(MessengerViewIds.participants_count_value)

    private var clickListener: (() -> Unit)? = null

    private var participantsCountSubscription: Subscription? by CloseableDelegate()

    override fun getView(): View {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        val chatInfoFlow = getChatInfoUseCase.execute(chatRequest)
        val participantsCountFlow = getParticipantsCountUseCase.execute(chatRequest)
        // combine emits only once all three flows have emitted at least once, then again whenever
        // any of them changes; the title is set here, before onEach writes the count and
        // visibility.
        combine(
            chatInfoFlow,
            getChatBackendConfigUseCase.execute(chatRequest),
            participantsCountFlow
        ) { chatInfo, chatBackendConfig, participantCount ->
            titleView.setText(
                if (chatInfo.isThread) StringResources.thread_participants_count_title
                else StringResources.participants_count_title
            )
            ParticipantCountInfo.create(chatInfo, chatBackendConfig, participantCount)
        }
            .onEach { participantInfo ->
                countView.text = participantInfo.participantCount.toString()
                getView().setVisible(participantInfo.itemVisible)
            }
            .launchIn(brickScope)
        participantsCountSubscription = participantsCountObservable.observe()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        participantsCountSubscription = null
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    private data class ParticipantCountInfo(
        val itemVisible: Boolean,
        val participantCount: Int
    ) {
        companion object {
            fun create(
                info: ChatInfo,
                config: ChatBackendConfig,
                participantCount: Int
            ): ParticipantCountInfo {
                // && binds tighter than ||, so forceParticipantsCount alone satisfies the first
                // part, while hidden participants always hide the row. Example: a thread that is
                // not forced is hidden; a forced thread with no hidden participants is visible
                // even when the config hides counts.
                return ParticipantCountInfo(
                    itemVisible = (info.forceParticipantsCount || !config.hideParticipantsCount() && !info.isThread) &&
                        !info.hasHiddenParticipants(),
                    participantCount = participantCount
                )
            }
        }
    }
}
