/*
 * Builds a flow of chat-list previews for a chat's last message. Each new last message from
 * GetLastMessageUseCase switches to that message's info flow. Each info update switches again to a
 * text flow, which is mapped into a PreviewResult with date, status, icon and missed-call flag.
 * The text flow either observes the raw message text or, when the author is shown, first resolves
 * the author's name and styles it together with the message. The work runs on the IO dispatcher.
 */
package com.yandex.messaging.internal

import android.app.Activity
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.AttrResources
import unnamed.AvatarCacheProvider
import unnamed.ChatListRowTitles
import unnamed.ContextColorHelper
import unnamed.CoroutineDispatchers
import unnamed.PersistentChat
import unnamed.StringResources

class GetLastMessagePreviewUseCase constructor(
    private val context: Activity,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getLastMessageUseCase: GetLastMessageUseCase,
    private val getMessageInfoFlowUseCase: GetMessageInfoFlowUseCase,
    private val spannableMessageObservable: SpannableMessageObservable,
    private val dispatchers: CoroutineDispatchers,
    private val messageFormatter: AvatarCacheProvider
) : SimpleFlowUseCase<GetLastMessagePreviewUseCase.PreviewParams, GetLastMessagePreviewUseCase.PreviewResult>(dispatchers.io()) {

    /**
     * These three values are resolved once, at construction, from the Activity, so a later theme
     * or locale change is not picked up by an existing instance.
     */
    private val unknownAuthorName = context.getString(StringResources.fallbackAuthorName)
    private val highlightColor = ContextColorHelper.getColor(context, AttrResources.messageTextColor)
    private val defaultColor = ContextColorHelper.getColor(context, AttrResources.authorTextColor)

    data class PreviewParams(
        val chatRequest: ChatRequest,
        val doNotShowHidden: Boolean
    )

    data class PreviewResult(
        val lastMessage: CharSequence,
        val lastMessageDate: Date?,
        val lastMessageStatus: MessageStatus,
        val lastMessageIconRes: Int?,
        val isMissedCall: Boolean
    )

    /**
     * flatMapLatest at both levels cancels the previous inner flow, so a newer last message or
     * info update replaces any pending preview instead of interleaving with it.
     */
    override fun createFlow(params: PreviewParams): Flow<PreviewResult> =
        getLastMessageUseCase.execute(GetLastMessageUseCase.LastMessageParams(params.chatRequest, params.doNotShowHidden)).flatMapLatest { lastMessage ->
            getMessageInfoFlowUseCase.execute(GetMessageInfoFlowUseCase.InfoParams(params.chatRequest, lastMessage.localMessage)).flatMapLatest { info ->
                val plainText = info.plainText
                // A message with no plain text emits nothing, and the previous preview stays until
                // the next upstream value.
                if (plainText == null) {
                    emptyFlow()
                } else {
                    createTextFlow(lastMessage.chat, info.authorId, plainText.toString(), info.doNotShowAuthor).map { spannable ->
                        PreviewResult(spannable, info.date, info.status, info.iconRes, info.isMissedCall)
                    }
                }
            }
        }

    /**
     * With no author id this emits the fallback name once; otherwise the name is re-emitted
     * whenever the user info changes.
     */
    private fun authorNameFlow(authorId: String?): Flow<String> {
        return if (authorId != null) {
            getUserInfoUseCase.getUserInfo(authorId, true).map {
                it.displayName
            }
        } else {
            flowOf(unknownAuthorName)
        }
    }

    private fun buildPreviewText(chat: PersistentChat, authorDisplayName: String, messageText: String): CharSequence {
        val spannedMessage = messageFormatter.formatPlain(messageText)
        // Private and personal-namespace chats with a known author show the message alone, without the author's name
        return if ((chat.isPrivate || chat.isPersonalNamespace) && authorDisplayName != unknownAuthorName) {
            SpannableStringBuilder().append(spannedMessage)
                .apply {
                    // The span runs from 0 to the full length, so the whole message gets the
                    // highlight colour.
                    setSpan(ForegroundColorSpan(highlightColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        } else {
            ChatListRowTitles.chatListRowTitle(authorDisplayName, spannedMessage.toString(), defaultColor, highlightColor)
        }
    }

    private fun createTextFlow(
        chat: PersistentChat,
        authorId: String?,
        messageText: String?,
        doNotShowAuthor: Boolean
    ): Flow<CharSequence> {
        if (messageText == null) {
            return emptyFlow()
        }
        // This editable copy is only used when the author is hidden.
        val message = Editable.Factory.getInstance().newEditable(messageText)

        return if (!doNotShowAuthor) {
            // Each new author name rebuilds the styled text and restarts its observation.
            authorNameFlow(authorId).flatMapLatest { author ->
                spannableMessageObservable.observeText(SpannableStringBuilder(buildPreviewText(chat, author, messageText)), SpannableMessageObservable.defaultSpanCreator)
            }
        } else {
            spannableMessageObservable.observeText(message, SpannableMessageObservable.defaultSpanCreator)
        }
    }
}
