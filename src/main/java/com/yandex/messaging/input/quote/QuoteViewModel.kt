/*
 * Keeps track of which messages are quoted for a reply or forward and drives QuotePanelView.
 * setQuotes stores a QuoteData and, when asked, starts coroutine flows. A single message combines
 * the translation language with the quote lookup and maps the result to a quote model. Several
 * messages show the chat name with a plural message count. Every rebind goes through updateQuote,
 * which notifies the listener before calling bind. The author-name and span subscriptions, and the
 * coroutine children, are dropped before each new subscription and on clear or reset.
 */
package com.yandex.messaging.input.quote

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import com.yandex.quark.utils.extension.childSupervisorScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatRequests
import unnamed.CloseableDelegate
import unnamed.Dimen
import unnamed.DisplayUserData
import unnamed.DisplayUserObservable
import unnamed.LazyProvider
import unnamed.PluralResIds
import unnamed.QuantityHelper
import unnamed.Subscription
import unnamed.describe

class QuoteViewModel(
    private val context: Context,
    private val quotesView: QuotePanelView,
    private val lifecycle: Lifecycle,
    private val getQuoteUseCase: GetQuoteUseCase,
    private val displayUserObservable: LazyProvider<DisplayUserObservable>,
    private val chatViewDataProvider: LazyProvider<ChatViewDataProvider>,
    private val spannableMessageObservable: SpannableMessageObservable,
    private val translationLanguageUiController: TranslationLanguageUiController
) {
    /**
     * Set by setQuotes even when the panel is not refreshed; reset sets it to null.
     */
    private var currentQuotes: QuoteData? = null

    private var listener : QuoteListener? = null

    interface QuoteListener {
        fun onQuoteShown()
        fun onQuoteHidden()
    }

    /**
     * cancelSubscriptions drops both by assigning null; showQuote also closes the span
     * subscription before replacing it.
     */
    private var userSubscribtion: Subscription? by CloseableDelegate()
    private var messageSpannableSubscription: Subscription? by CloseableDelegate()

    /**
     * cancelChildren on this scope stops running flows while keeping the scope itself, so later
     * launchIn calls still work.
     */
    private val coroutineScope = lifecycle.coroutineScope.childSupervisorScope()

    enum class QuoteType {
        REPLY, FORWARD
    }

    class QuoteData(
        val chatId: String,
        val messageIds: List<ServerMessageRef>,
        val quoteType: QuoteType
    )

    /**
     * The panel starts hidden; the listener is not set yet, so no callback fires here.
     */
    init {
        quotesView.setCloseListener(this)
        updateQuote(null, true)
    }

    /**
     * reset already cancels subscriptions; the pending preview load is cancelled on top of that.
     */
    fun clear() {
        reset()
        cancelSubscriptions()
        quotesView.cancelImageLoad()
    }

    /**
     * Returns null when the stored list is empty, even if a QuoteData is stored.
     */
    fun getQuotes(): QuoteData? {
        return if (hasQuotes()) {
            currentQuotes
        } else {
            null
        }
    }

    fun hasQuotes() = getMessageRefs() != null

    fun setListener(listener: QuoteListener?) {
        this.listener = listener
    }

    /**
     * With isShowQuotes false the data is stored but the panel keeps its previous binding.
     */
    fun setQuotes(quotes: QuoteData?, isShowQuotes: Boolean, needInputFocusRequest: Boolean) {
        currentQuotes = quotes
        if (isShowQuotes) {
            subscribeMessageInfo(needInputFocusRequest)
        }
    }

    private fun reset() {
        currentQuotes = null
        updateQuote(null, true)
        cancelSubscriptions()
    }

    private fun cancelSubscriptions() {
        userSubscribtion = null
        messageSpannableSubscription = null
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Earlier flows are cancelled first so a previous quote cannot overwrite the new one.
     */
    private fun subscribeMessageInfo(needInputFocusRequest: Boolean) {
        cancelSubscriptions()
        val messageIds = getMessageRefs()
        if (messageIds == null) {
            updateQuote(null, needInputFocusRequest)
            return
        }
        // combine re-emits when either flow emits, so a language change re-renders the quote; any
        // non-null language counts as translated.
        if (messageIds.size == 1) {
            val messageId = messageIds[0]
            val request = ChatRequests.createExistingChat(messageId.requiredChatId)
            combine(
                translationLanguageUiController.observeLanguage(request),
                getQuoteUseCase(GetQuoteUseCase.Params(request, messageId))
            ) { language, getQuoteResult ->
                showQuote(getQuoteResult, language != null, needInputFocusRequest)
            }.launchIn(coroutineScope)
        } else if (messageIds.size > 1) {
            // The list size goes through QuantityHelper.normalize, and that value picks the plural
            // form and fills the string. The chat name, updated on each emission, becomes the
            // title.
            val messageCount = QuantityHelper.normalize(messageIds.size)
            val quantityString = context.resources.getQuantityString(
                PluralResIds.forwardedMessages, messageCount, messageCount
            )
            chatViewDataProvider.get()
                .getChatUiData(ChatRequests.createExistingChat(getQuotes()!!.chatId), Dimen.avatarSize)
                .onEach {
                    updateQuote(TextQuote(it.name, quantityString), needInputFocusRequest)
                }
                .launchIn(coroutineScope)
        } else {
            updateQuote(null, needInputFocusRequest)
        }
    }

    /**
     * An empty list becomes null, so it is handled the same as having no quote.
     */
    private fun getMessageRefs(): List<ServerMessageRef>? {
        return currentQuotes?.messageIds?.takeIf { it.isNotEmpty() }
    }

    private fun showQuote(
        getQuoteResult: GetQuoteUseCase.Result?,
        translated: Boolean,
        needInputFocusRequest: Boolean
    ) {
        // A null lookup result drops the quote data and hides the panel.
        if (getQuoteResult == null) {
            reset()
        } else {
            val data = getQuoteResult.message
            val userId = getQuoteResult.authorId
            val quoteMessageHandler = QuoteMessageHandler(context.resources, userId)
            // MediaMessageData is tested first and goes through the visitor. For galleries the
            // caption stays in the editable text, so spans are applied to it.
            when (data) {
                is MediaMessageData -> {
                    updateQuote(data.accept(quoteMessageHandler), needInputFocusRequest)
                    if (data is GalleryMessageData) {
                        messageSpannableSubscription?.close()
                        messageSpannableSubscription = spannableMessageObservable
                            .subscribe(
                                quotesView.editableText,
                                SpannableMessageObservable.defaultSpanCreator
                            )
                    }
                }
                is PollMessageData -> {
                    // A poll shows its title as the text, with the author id as the title.
                    updateQuote(PollQuote(userId, data.title), needInputFocusRequest)
                }
                else -> {
                    // The translated text is used only when a language is set and a translation
                    // exists; otherwise the original text is used.
                    val text = if (translated) getQuoteResult.translatedText ?: data.text else data.text
                    val spannableStringBuilder = SpannableStringBuilder(text)
                    // bind shows the raw text first, then showText swaps in the formatted version,
                    // and the span subscription decorates that buffer.
                    updateQuote(TextQuote(userId, text), needInputFocusRequest)
                    quotesView.showText(spannableStringBuilder)
                    messageSpannableSubscription?.close()
                    messageSpannableSubscription = spannableMessageObservable
                        .subscribe(
                            quotesView.editableText,
                            SpannableMessageObservable.defaultSpanCreator
                        )
                }
            }
            // The title starts as the author id, given to every quote model, and is replaced by
            // the display name each time the user data arrives.
            userSubscribtion = displayUserObservable.get().subscribe(userId, Dimen.avatarSize) {
                applySenderTitle(it)
            }
        }
    }

    private fun applySenderTitle(senderTitle: DisplayUserData) {
        // Only the first component of DisplayUserData is used as the title.
        val (displayName) = senderTitle
        quotesView.showTitle(displayName)
    }

    /**
     * The listener hears hidden for null and shown otherwise, before the view is bound.
     */
    private fun updateQuote(quote: TextQuote?, needInputFocusRequest: Boolean) {
        listener?.let { listener ->
            if (quote == null)
                listener.onQuoteHidden()
            else
                listener.onQuoteShown()
        }
        quotesView.bind(quote, needInputFocusRequest)
    }

    /**
     * Visitor that turns each media kind into a quote model, with the author id as its title.
     */
    private class QuoteMessageHandler(
        private val resources: Resources,
        private val author: String
    ) : MediaMessageData.MessageHandler<TextQuote> {
        /**
         * A sticker's id is passed as fileId with no file name, so the panel loads a preview and
         * labels it with the sticker label.
         */
        override fun handleSticker(stickerMessageData: StickerMessageData): TextQuote =
            MediaQuote(
                author,
                stickerMessageData.text,
                stickerMessageData.id,
                null,
                null,
                MediaQuote.TYPE_STICKER
            )

        /**
         * A voice message gets a plain text quote built from its description, with no image.
         */
        override fun handleVoice(voiceMessageData: VoiceMessageData): TextQuote =
            TextQuote(author, voiceMessageData.describe(resources))

        /**
         * Div messages cannot be quoted; this throws instead of returning a model.
         */
        override fun handleDiv(divMessageData: DivMessageData): TextQuote {
            throw IllegalArgumentException("DivMessageData is unsupported")
        }

        /**
         * An animated image is tagged TYPE_IMAGE_GIF, any other image TYPE_IMAGE.
         */
        override fun handleImage(imageMessageData: ImageMessageData): TextQuote = MediaQuote(
            author, imageMessageData.text,
            imageMessageData.fileId, null, imageMessageData.fileSource,
            if (imageMessageData.animated) MediaQuote.TYPE_IMAGE_GIF else MediaQuote.TYPE_IMAGE
        )

        /**
         * Type 0 matches no constant, but the file name is set, so the panel takes the file-icon
         * branch and never reads the type.
         */
        override fun handleFile(fileMessageData: FileMessageData): TextQuote = MediaQuote(
            author, fileMessageData.text, null,
            fileMessageData.fileName, fileMessageData.fileSource, 0
        )

        override fun handleGallery(galleryMessageData: GalleryMessageData): TextQuote = GalleryQuote(
            author, galleryMessageData.text,
            galleryMessageData.previewId, galleryMessageData.fileSource
        )
    }

    /**
     * Base model; text may be null, and bind then sets a null text.
     */
    open class TextQuote(val title: String, val text: String?)

    /**
     * When both are set, the panel uses fileName over fileId.
     */
    class MediaQuote(
        title: String,
        text: String?,
        val fileId: String?,
        val fileName: String?,
        val fileSource: Int?,
        val type: Int
    ) : TextQuote(title, text) {

        /**
         * Compared against in QuotePanelView.bindMediaImage to choose the media label.
         */
        companion object {
            const val TYPE_STICKER = 2
            const val TYPE_IMAGE = 1
            const val TYPE_IMAGE_GIF = 3
        }
    }

    /**
     * previewId is the id the panel loads the gallery preview from.
     */
    class GalleryQuote(
        title: String,
        text: String?,
        val previewId: String?,
        val fileSource: Int?
    ) : TextQuote(title, text)

    /**
     * Adds no fields; the subclass itself makes the panel show the poll placeholder.
     */
    class PollQuote(title: String, text: String?) : TextQuote(title, text)
}
