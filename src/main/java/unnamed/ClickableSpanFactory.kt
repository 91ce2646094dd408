/*
 * Builds clickable text spans for bot commands, user mentions and links, and routes taps to the
 * message actions listener. All spans draw in the shared color field without underline. Command
 * and link spans also take long clicks, highlighted with a translucent version of that color. A
 * long click on a link opens a share chooser on Android 10 and later, and copies the link to the
 * clipboard on older versions.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.graphics.ColorUtils
import com.yandex.messaging.extension.showLongToastLegacy

class ClickableSpanFactory(
    private val clickHandler: MessageActionsListener,
    private val clipboardController: ClipboardController
) : SpanCreator {

    /**
     * Read each time a span draws or is long clicked, so changing it restyles already created
     * spans on their next redraw.
     */
    var color = 0

    /**
     * Alpha 51 of 255 keeps the same hue at about 20 percent opacity for the long click
     * background.
     */
    private val resolveColor: Int
        get() = ColorUtils.setAlphaComponent(color, 51)

    /**
     * A tap runs the command, while a long click only selects it.
     */
    override fun createCommandSpan(command: String): Any = object : ClickableSpan(), LongClickableSpan {
        override fun onClick(widget: View) {
            clickHandler.onBotCommand(command)
        }

        override fun onLongClick(widget: View) {
            clickHandler.onCommandSelected(command)
        }

        override val longClickBackgroundColor: Int
            get() = resolveColor

        override fun updateDrawState(textPaint: TextPaint) {
            with(textPaint) {
                isUnderlineText = false
                color = this@ClickableSpanFactory.color
            }
        }
    }

    override fun createMentionSpan(guid: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickHandler.onGuidSelected(guid)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            with(textPaint) {
                isUnderlineText = false
                color = this@ClickableSpanFactory.color
            }
        }
    }

    override fun createLinkSpan(uri: Uri, canShare: Boolean):  Any {
        return object : ClickableSpan(), LongClickableSpan {
            override fun onClick(widget: View) {
                clickHandler.onUriOpen(uri)
            }

            override fun onLongClick(widget: View) {
                // Links that may not be shared ignore long clicks entirely, with neither chooser
                // nor copy.
                if (!canShare) {
                    return
                }
                val context = widget.context
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, uri.toString())
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(intent, uri.toString()))
                } else {
                    copyLink(context)
                }
            }

            override val longClickBackgroundColor: Int
                get() = resolveColor

            override fun updateDrawState(ds: TextPaint) {
                with(ds) {
                    isUnderlineText = false
                    color = this@ClickableSpanFactory.color
                }
            }

            private fun copyLink(context: Context) {
                // A toast is shown only when the controller reports that the copy succeeded.
                if (clipboardController.copyToClipboard(uri = uri)) {
                    context.showLongToastLegacy(StringResources.linkCopied)
                }
            }
        }
    }
}
