/*
 * Turns a thread chat into a live preview of the message it branches from. Chat info yields the
 * parent message reference, which is loaded from the parent chat and reduced to its plain text.
 * That text goes through textFormatter and then to spannableMessageObservable for spans. Each
 * stage uses flatMapLatest, so a new upstream emission cancels the work started for the previous
 * one.
 */
package com.yandex.messaging.internal

import android.app.Activity
import android.text.SpannableStringBuilder
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import unnamed.AttrResources
import unnamed.AvatarCacheProvider
import unnamed.ClickableSpanFactory
import unnamed.ContextColorHelper
import unnamed.CoroutineDispatchers

class GetThreadMessagePreviewUseCase constructor(
    activity: Activity,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getMessageInfoFlowUseCase: GetMessageInfoFlowUseCase,
    private val getMessageUseCase: GetMessageUseCase,
    private val spannableMessageObservable: SpannableMessageObservable,
    private val messageSpanCreator: ClickableSpanFactory,
    dispatchers: CoroutineDispatchers,
    private val textFormatter: AvatarCacheProvider
) : SimpleFlowUseCase<ThreadChat, CharSequence>(dispatchers.useCaseDispatcher()) {
    init {
        // Running in init means messageSpanCreator already carries the theme-resolved color before
        // createFlow hands it to observeText.
        messageSpanCreator.color = (
            ContextColorHelper.resolveAttrColor(
                activity,
                AttrResources.spanColor
            )
        )
    }

    override fun createFlow(chatRequest: ThreadChat): Flow<CharSequence> {
        // The parent message and its info are looked up in the parent chat, not in the thread
        // itself.
        val parentChatRequest = chatRequest.parentChat()
        return getChatInfoUseCase.execute(chatRequest).flatMapLatest {
            val localMessage = it.parentMessage()
            // Without a parent message there is nothing to preview.
            if (localMessage == null) {
                // emptyFlow completes at once, so nothing is emitted until chat info changes and
                // flatMapLatest switches to a new inner flow.
                emptyFlow<CharSequence>()
            } else {
                getMessageUseCase.execute(
                    GetMessageUseCase.TargetMessageParams(
                        parentChatRequest,
                        localMessage.messageRef()
                    )
                ).flatMapLatest { message ->
                    val messageInfo = getMessageInfoFlowUseCase.execute(
                        GetMessageInfoFlowUseCase.InfoParams(parentChatRequest, message.localMessage)
                    )
                    // Missing plain text becomes an empty string rather than null.
                    // distinctUntilChanged skips re-formatting and re-spanning when an update
                    // keeps the text, so two info emissions both reading "hi" produce one
                    // downstream value.
                    messageInfo.mapLatest { it.plainText?.toString().orEmpty() }.distinctUntilChanged()
                        .map { text -> textFormatter.format(text) }
                        .flatMapLatest { text -> spannableMessageObservable.observeText(SpannableStringBuilder(text), messageSpanCreator) }
                }
            }
        }
    }
}
