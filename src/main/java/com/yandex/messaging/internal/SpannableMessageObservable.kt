/*
 * Attaches mention spans to an Editable and keeps each mention's text in step with the display
 * name loaded for its GUID, and can also add bot-command spans. A Subscription sets all spans in
 * its init block, then gives each mention a NameSubscription. Each NameSubscription collects names
 * on the profile coroutine scope, rewrites its span's text and marks the span resolved. Whenever
 * the set of unresolved spans is empty, the optional EmptySpansListener receives the Editable, and
 * observeText turns those callbacks into a Flow.
 */
package com.yandex.messaging.internal

import android.net.Uri
import android.text.Editable
import android.text.Spanned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.BotCommandHighlightFeature
import unnamed.Disposable
import unnamed.SpanCreator
import unnamed.SpanSubscription
import unnamed.SpanTextUtils
import unnamed.TextSpans

class SpannableMessageObservable(
    private val profileMainCoroutineScope: CoroutineScope,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val botCommandHighlightFeatureToggle: BotCommandHighlightFeature
) {

    fun interface EmptySpansListener {
        fun onEmpty(editable: Editable)
    }

    private inner class Subscription(
        private val listener: EmptySpansListener?,
        private val source: Editable,
        private val creator: SpanCreator,
        private val hasBotCommandHighlights: Boolean
    ) : SpanSubscription {

        /**
         * Keyed by the span object itself, so removeSpan must be given the same object the creator
         * returned.
         */
        private val spanSubscriptions = HashMap<Any, NameSubscription>()

        // Contains active mentions. We remove mentions as we resolve them, so the listener
        // learns when no unresolved mentions remain.
        private val activeSpans = LinkedHashSet<Any>()

        init {
            val mentionSpans = TextSpans.mentions(source)

            // Create spans to start loading of mentions.
            val addedSpans = mentionSpans.map { mentionSpan ->
                // Remember the exact span object. Same GUID may be mention with several names.
                val span = creator.createMentionSpan(mentionSpan.guid)
                // Future updates use == rather than equals()
                source.setSpan(span, mentionSpan.start, mentionSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                activeSpans.add(span)
                span
            }

            // With no mentions the listener fires at once, so observeText emits plain text
            // immediately, before any name lookups start.
            if (activeSpans.isEmpty()) {
                listener?.onEmpty(source)
            }
            // The index pairs each created span with its source mention; map keeps the order of
            // mentionSpans, so addedSpans[i] belongs to mentionSpans[i].
            repeat(addedSpans.size) { i ->
                val span = addedSpans[i]
                // Mentions have to be looked up by guid, so this will take some time. Will replace span
                // text when ready.
                spanSubscriptions[span] = NameSubscription(span, mentionSpans[i].guid)
            }

            // Command spans need both the feature toggle and the caller's flag, and they are never
            // added to activeSpans, so they never delay the listener.
            if (botCommandHighlightFeatureToggle.isEnabled && hasBotCommandHighlights) {
                val commandSpans = TextSpans.botCommands(source)
                commandSpans.forEach {
                    source.setSpan(creator.createCommandSpan(it.command), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Marks the span as resolved and notifies the listener once no active spans remain.
        private fun onSpanResolved(span: Any?) {
            // Removing an already resolved span does nothing, so each later name change still
            // finds the set empty and calls the listener again.
            activeSpans.remove(span)
            if (activeSpans.isEmpty()) {
                listener?.onEmpty(source)
            }
        }

        override fun removeSpan(span: Any) {
            spanSubscriptions.remove(span)?.close()
        }

        override fun close() {
            spanSubscriptions.forEach {
                (_, sub) -> sub.close()
            }
            // Clearing after closing means a later removeSpan or close finds nothing left to
            // cancel.
            spanSubscriptions.clear()
        }

        override fun addMention(start: Int, end: Int, guid: String) {
            // Remember the exact span object. Same GUID may be mention with several names.
            val span = creator.createMentionSpan(guid)

            // Future updates use == rather than equals()
            source.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Add this mention stream
            activeSpans.add(span)
            // The span joins activeSpans before its lookup starts, so the listener stays silent
            // until this name resolves too.
            val sub = NameSubscription(span, guid)
            spanSubscriptions[span] = sub
        }

        private inner class NameSubscription(private val span: Any?, guid: String) : Disposable {
            /**
             * Collection starts as soon as the object is built, and distinctUntilChanged skips
             * rewriting the text when the same name arrives again.
             */
            private val job = getUserInfoUseCase.getUserInfo(guid, true).map { userInfo ->
                userInfo.displayName
            }.distinctUntilChanged().onEach { shownName ->
                replaceSpanText(shownName)
            }.launchIn(profileMainCoroutineScope)

            private fun replaceSpanText(shownName: String) {
                span ?: return

                // Bounds and flags are read before the span is detached, while the span is still
                // attached to the Editable.
                val spanStart: Int = source.getSpanStart(this.span)
                val spanEnd: Int = source.getSpanEnd(this.span)
                val spanFlags: Int = source.getSpanFlags(this.span)
                // Detaching first lets the span be set again over exactly the new text once the
                // replacement is done.
                source.removeSpan(this.span)

                val replacedText = SpanTextUtils.replaceText(source, spanStart, spanEnd, shownName)
                // The span keeps its start and original flags, and its end moves with the new
                // text; for example, a span at 5 to 12 whose returned text has length 4 now covers
                // 5 to 9.
                source.setSpan(this.span, spanStart, spanStart + replacedText.length, spanFlags)

                onSpanResolved(span)
            }

            override fun close() {
                // Cancelling the job stops further name updates, so this span's text stays as it
                // was last written.
                job.cancel()
            }
        }
    }

    fun subscribe(source: Editable, creator: SpanCreator, hasBotCommandHighlights: Boolean = false): SpanSubscription {
        return Subscription(null, source, creator, hasBotCommandHighlights)
    }

    fun subscribeWithListener(
        source: Editable,
        creator: SpanCreator,
        hasBotCommandHighlights: Boolean = false,
        listener: EmptySpansListener
    ): SpanSubscription {
        return Subscription(listener, source, creator, hasBotCommandHighlights)
    }

    /**
     * Returns a flow that emits the editable content each time no unresolved mention spans remain.
     */
    fun observeText(
            source: Editable,
            creator: SpanCreator,
            hasBotCommandHighlights: Boolean = false): Flow<CharSequence> {
        // trySend does not suspend, which suits the plain callback; each emission is the same
        // Editable instance, holding its current content.
        return channelFlow {
            val subscription = subscribeWithListener(
                    source,
                    creator,
                    hasBotCommandHighlights
            ) { ed ->
                trySend(ed)
            }

            // Keeps the producer open until the collector cancels, then closes the subscription,
            // which cancels every name lookup.
            awaitClose {
                subscription.close()
            }
        }
    }

    companion object {
        /**
         * Each call returns a new Any(), so every span is a distinct object and a distinct map
         * key.
         */
        private val sDefaultSpanCreator = object : SpanCreator {
            override fun createMentionSpan(guid: String): Any {
                return Any()
            }

            override fun createLinkSpan(uri: Uri, canShare: Boolean): Any {
                return Any()
            }

            override fun createCommandSpan(command: String): Any {
                return Any()
            }
        }

        /**
         * Every read returns the same shared instance.
         */
        val defaultSpanCreator: SpanCreator
            get() {
                return sDefaultSpanCreator
            }
    }
}
