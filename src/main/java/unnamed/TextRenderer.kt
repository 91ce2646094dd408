package unnamed

import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.entities.MessageData

/**
 * Puts a text message's text in its row's text view: formatted by the chat's formatter (markup,
 * links), its mentions shown as the users' names as SpannableMessageObservable resolves them.
 * The text stays hidden while a mention's name is still unknown; once all are known it is shown
 * and the row is refreshed ([refreshBinding]). With the renderer flag on, the view keeps its place
 * but is not shown: the row draws the laid-out text over its bubble ([draw]).
 */
class TextRenderer(
    private val textView: TextView,
    private val refreshBinding: () -> Unit,
    private val spannableObservable: SpannableMessageObservable,
    chatId: String?,
    private val formatter: AvatarCacheProvider,
    spanApplier: SpanApplier,
    private val experimentConfig: ExperimentConfig,
) {
    private var subscription: SpanSubscription? = null
    private var text: CharSequence? = null
    private var textHidden = false

    fun bind(messageData: MessageData?, innerPadding: Int) {
        cancel()
        textView.setPadding(innerPadding, textView.paddingTop, innerPadding, textView.paddingBottom)
        textView.visibility = if (ExperimentFlags.isTextRendererEnabled(experimentConfig)) View.INVISIBLE else View.VISIBLE
        val source = SpannableStringBuilder(formatter.format(messageData?.text.orEmpty()))
        textHidden = true
        text = null
        // With no mention in the text the listener fires at once, inside subscribeWithListener.
        subscription = spannableObservable.subscribeWithListener(source, SpannableMessageObservable.defaultSpanCreator) {
            val shownBefore = !textHidden
            text = it
            textHidden = false
            textView.text = it
            if (shownBefore || subscription != null) refreshBinding()
        }
        if (textHidden) textView.text = null
    }

    fun isTextHidden(): Boolean = textHidden

    /** Draws the laid-out text where its view lies in the row (the renderer flag's way). */
    fun draw(c: Canvas, bounds: ViewSizeProvider) {
        val layout = textView.layout ?: return
        if (textHidden) return
        c.save()
        c.translate(
            (bounds.left + textView.left + textView.totalPaddingLeft).toFloat(),
            (bounds.top + textView.top + textView.totalPaddingTop).toFloat()
        )
        layout.draw(c)
        c.restore()
    }

    /** Stops waiting for the names of the text's mentions. */
    fun cancel() {
        subscription?.close()
        subscription = null
    }

    /** Shows the text again as it was last made. */
    fun refresh() {
        text?.let { textView.text = it }
    }

    fun release() {
        cancel()
        text = null
        textView.text = null
    }

    fun setEnabled(enabled: Boolean) {
        textView.isEnabled = enabled
    }

    /** A starred message's text shows activated (its state lists mark it). */
    fun setStarred(starred: Boolean) {
        textView.isActivated = starred
    }
}
