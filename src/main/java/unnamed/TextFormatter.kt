package unnamed

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Marks each web address in a text with a [LinkSpan]. */
class TextFormatter {

    fun format(text: String): Spannable {
        val result = SpannableString(text)
        val matcher = UrlPatterns.instance.webUrl().matcher(text)
        while (matcher.find()) {
            result.setSpan(LinkSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    /** A link in a formatted text: drawn in its colour (the paint's link colour until one is set); a tap opens it. */
    class LinkSpan(val url: String) : ClickableSpan() {
        private var color: Int? = null

        fun setColor(color: Int) {
            this.color = color
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.let { ds.color = it }
        }

        override fun onClick(widget: View) {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
