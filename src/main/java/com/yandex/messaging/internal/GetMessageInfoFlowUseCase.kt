/*
 * Builds a flow of InfoResult summaries (author, preview text, date, status and display flags) for
 * one LocalMessage in a chat. createFlow hands the message to MessageInfoHandler, a MessageFactory
 * visitor; the message calls back the one add method that fits its kind, and that method returns
 * the flow. Ordinary messages, date separators and removed entries give a flow with a single
 * value. Technical and unsupported messages wrap listener-based observables in callbackFlows,
 * which emit as text arrives and close their subscription when collection stops. createFlow must
 * be called on the UI thread, while collection runs on the use-case dispatcher passed to
 * SimpleFlowUseCase.
 */
package com.yandex.messaging.internal

import android.content.Context
import android.content.res.Resources
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechMeetingStartedMessage
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.LocalMessage
import unnamed.MessageDataWrapper
import unnamed.MediaMessageTextVisitor
import unnamed.MessageFactory
import unnamed.MessageModerationHelper
import unnamed.PersonalMeetingMapper
import unnamed.PluralResIds
import unnamed.StringResources
import unnamed.resolveTitleRes
import unnamed.ThreadAsserts

class GetMessageInfoFlowUseCase(
    private val context: Context,
    private val messageModerationHelper: MessageModerationHelper,
    private val technicalMessageObservable: TechnicalMessageObservable,
    private val unsupportedMessageObservable: UnsupportedMessageObservable,
    private val experimentConfig: ExperimentConfig,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<GetMessageInfoFlowUseCase.InfoParams, GetMessageInfoFlowUseCase.InfoResult>(dispatchers.useCaseDispatcher()) {

    data class InfoParams(
        val chatRequest: ChatRequest,
        val localMessage: LocalMessage,
    )

    /**
     * Only addRemoved sets removed to true, and only addMessage leaves doNotShowAuthor false;
     * iconRes and isMissedCall are set only for technical messages.
     */
    data class InfoResult(
        val authorId: String?,
        val plainText: CharSequence?,
        val date: Date?,
        val status: MessageStatus,
        val removed: Boolean,
        val doNotShowAuthor: Boolean,
        /**
         * Resource id of an icon for message info.
         */
        val iconRes: Int? = null,
        val isMissedCall: Boolean = false,
    )

    override fun createFlow(params: InfoParams): Flow<InfoResult> {
        /**
         * Fails fast off the UI thread; a new handler is built on each call, and its initializers
         * read string resources from the context.
         */
        ThreadAsserts.assertOnUiThread()
        /**
         * accept only picks the flow; nothing is subscribed or collected until the caller collects
         * it.
         */
        val resultFlow: Flow<InfoResult> = params.localMessage.accept(
            MessageInfoHandler(context, params.chatRequest)
        )

        return resultFlow
    }

    private fun technicalMessageFlow(
        observable: TechnicalMessageObservable,
        message: TechBaseMessage,
        author: String,
        chatRequest: ChatRequest,
        isOwn: Boolean,
    ): Flow<CharSequence> {
        // The observable is subscribed only when the flow is collected, so each collector gets its
        // own subscription, which is released when that collector stops.
        return callbackFlow {
            // isOwn selects subscribeOwn or subscribeOthers; both listeners forward text with
            // trySend, which does not suspend, so a value the channel cannot take is dropped
            // rather than blocking the observable.
            val subscription = if (isOwn) {
                observable.subscribeOwn(
                    object : TechnicalMessageObservable.Listener {
                        override fun onTechnicalText(text: CharSequence) {
                            trySend(text)
                        }
                    },
                    message,
                    author,
                    chatRequest,
                )
            } else {
                observable.subscribeOthers(
                    object : TechnicalMessageObservable.Listener {
                        override fun onTechnicalText(text: CharSequence) {
                            trySend(text)
                        }
                    },
                    message,
                    author,
                    chatRequest,
                )
            }
            // Suspends until the collector cancels; the subscription can be null, and then there
            // is nothing to close.
            awaitClose {
                subscription?.close()
            }
        }
    }

    private fun unsupportedMessageFlow(
        observable: UnsupportedMessageObservable,
        author: String,
    ): Flow<CharSequence> {
        // Same callback-to-flow bridge as technicalMessageFlow, but keyed only by author, with no
        // message or chat.
        return callbackFlow {
            val subscription = observable.subscribe(
                object : UnsupportedMessageObservable.Listener {
                    override fun onUnsupportedText(text: CharSequence?) {
                        trySend(text!!)
                    }
                },
                author,
            )
            awaitClose {
                subscription?.close()
            }
        }
    }


    /**
     * Gives an icon only when the personal-meeting icon experiment is on and the message is a
     * TechPersonalMeetingEndedMessage; all other cases give null, which is also InfoResult's
     * default.
     */
    private fun resolveIconRes(
        data: TechBaseMessage,
        isOwn: Boolean,
    ): Int? {
        return if (ExperimentFlags.isPersonalMeetingIconEnabled(experimentConfig) && data is TechPersonalMeetingEndedMessage) {
            PersonalMeetingMapper.toResolution(data).resolveTitleRes(
                isOwn,
                data.callType,
            )
        } else {
            null
        }
    }

    private fun prefixText(data: TechBaseMessage, text: CharSequence): CharSequence {
        // Only meeting-started messages are changed: text "X" becomes the class's PREFIX, a space,
        // then "X".
        return if (data is TechMeetingStartedMessage) {
            "${TechMeetingStartedMessage.PREFIX} $text"
        } else {
            text
        }
    }

    /**
     * True only for someone else's personal-meeting-ended message whose resolution is Missed or
     * CanceledByCaller; for any other message type res is null and the result is false, and own
     * messages are always false.
     */
    fun isMissedCall(data: TechBaseMessage, isOwn: Boolean): Boolean {
        val res = (data as? TechPersonalMeetingEndedMessage)?.let {
            PersonalMeetingMapper.toResolution(it)
        }

        return (res == PersonalMeetingResolution.Missed ||
                res == PersonalMeetingResolution.CanceledByCaller) && !isOwn
    }

    private inner class MessageInfoHandler(
        private val context: Context,
        private val chatRequest: ChatRequest,
    ) : MessageFactory<Flow<InfoResult>> {
        /**
         * Resolved once per handler, so each createFlow call reads these strings again.
         */
        private val hiddenMessageText = context.getString(StringResources.hiddenMessageText)
        private val unsupportedMessageText = context.getString(StringResources.unsupportedMessageText)
        private val removedMessageText = context.getString(StringResources.removedMessageText)

        override fun addMessage(data: MessageDataWrapper<out MessageData>, own: Boolean): Flow<InfoResult> {
            val date = data.getDate()
            val status = resolveStatus(data, own)
            // Own messages carry no author id; other people's messages use the sender id.
            val author = if (own) null else data.senderId
            val isSilent = data.isSilent

            // The moderation check comes first, so a hidden message shows the hidden text whatever
            // its type. Silent messages get an arrow prefix: silent text "hi" becomes "→ hi". A
            // poll with a null title still gives "📊 " followed by nothing. Any other data type
            // gives null text.
            val text: String? = when {
                !messageModerationHelper.canShow(data.data, own) -> {
                    hiddenMessageText
                }

                data.data is TextMessageData -> {
                    val value = (data.data as TextMessageData).text
                    if (isSilent) {
                        "→ $value"
                    } else {
                        value
                    }
                }

                data.data is MediaMessageData -> {
                    // Media text comes from MessageTextResolver, which prefers the message's own
                    // caption for div and gallery messages.
                    val mediaText = (data.data as MediaMessageData).accept(
                        MessageTextResolver(context.resources)
                    )
                    if (isSilent) {
                        "→ $mediaText"
                    } else {
                        mediaText
                    }
                }

                data.data is PollMessageData -> {
                    val mediaText = (data.data as PollMessageData).title.orEmpty()
                    val value = "📊 $mediaText"
                    if (isSilent) {
                        "→ $value"
                    } else {
                        value
                    }
                }

                else -> {
                    null
                }
            }
            // A single fixed value: removed and doNotShowAuthor are false, with no icon and no
            // missed-call flag.
            return flowOf(InfoResult(author, text, date, status, false, false))
        }

        /**
         * Date separators report the unsupported-message string as their text, with no author and
         * status OTHER.
         */
        override fun addDateSeparator(date: Date?): Flow<InfoResult> {
            return flowOf(
                InfoResult(
                    authorId = null,
                    plainText = unsupportedMessageText,
                    date = date,
                    status = MessageStatus.OTHER,
                    removed = false,
                    doNotShowAuthor = true
                )
            )
        }

        override fun addRemoved(date: Date?, data: RemovedMessageData): Flow<InfoResult> {
            // A group of 1 uses the single removed-message string. For 3, the plural resource is
            // picked by quantity 3, and 3 is also passed as its format argument.
            val removedGroupSize = data.removedGroupSize
            val quantityString =
                if (removedGroupSize == 1) {
                    removedMessageText
                } else {
                    context.resources.getQuantityString(
                        PluralResIds.removedMessages,
                        removedGroupSize,
                        removedGroupSize
                    )
                }

            return flowOf(
                InfoResult(
                    authorId = null,
                    plainText = quantityString,
                    date = date,
                    status = MessageStatus.OTHER,
                    removed = true,
                    doNotShowAuthor = true,
                )
            )
        }

        override fun addTechBase(
            date: Date?,
            data: TechBaseMessage,
            author: String,
            own: Boolean,
        ): Flow<InfoResult> {
            // distinctUntilChanged drops consecutive equal texts, so the listener sending the same
            // text again does not emit a duplicate result. The icon and missed-call flag are
            // worked out again for each text that passes.
            val flow = technicalMessageFlow(
                observable = technicalMessageObservable,
                message = data,
                author = author,
                chatRequest = chatRequest,
                isOwn = own,
            ).distinctUntilChanged().map { text ->
                InfoResult(
                    authorId = author,
                    plainText = prefixText(data, text),
                    date,
                    status = MessageStatus.OTHER,
                    removed = false,
                    doNotShowAuthor = true,
                    iconRes = resolveIconRes(data, own),
                    isMissedCall = isMissedCall(data, own),
                )
            }
            return flow
        }

        override fun addUnsupported(
            date: Date?,
            author: String,
            data: UnsupportedMessageData,
        ): Flow<InfoResult> {
            // Unlike the technical path, there is no distinctUntilChanged here, so every callback
            // becomes a new InfoResult.
            val flow = unsupportedMessageFlow(
                observable = unsupportedMessageObservable,
                author = author,
            ).map { text ->
                InfoResult(
                    authorId = author,
                    plainText = text,
                    date,
                    MessageStatus.OTHER,
                    removed = false,
                    doNotShowAuthor = true,
                )
            }
            return flow
        }

        /**
         * Branch order decides the result: an own message that is both failed and deleted is
         * DETAINED, not OTHER. An own message with none of these flags is SENDING, and other
         * people's messages are always OTHER.
         */
        private fun resolveStatus(message: MessageDataWrapper<out MessageData>, own: Boolean): MessageStatus {
            return when {
                own && message.isFailed -> MessageStatus.DETAINED
                own && message.isDeleted -> MessageStatus.OTHER
                own && message.data.isDetained() -> MessageStatus.DETAINED
                own -> MessageStatus.SENDING
                else -> MessageStatus.OTHER
            }
        }
    }

    /**
     * For div and gallery messages, a non-null, non-empty text wins; null or "" falls back to the
     * base visitor's formatting.
     */
    private class MessageTextResolver(
        resources: Resources
    ) : MediaMessageTextVisitor(resources) {

        override fun handleDiv(message: DivMessageData): String =
            message.text?.takeIf { it.isNotEmpty() }
                ?: super.handleDiv(message)

        override fun formatGalleryMessage(message: GalleryMessageData): String =
            message.text?.takeIf { it.isNotEmpty() }
                ?: super.formatGalleryMessage(message)
    }


    companion object
}
