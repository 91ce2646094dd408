package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The chat list row's last-message line where the author is shown (GetLastMessagePreviewUseCase):
 * "author: message", the author's prefix in the author color, the message in the message color (as the
 * private chats' line colors the message alone, and the search rows prefix the sender with ": ").
 */
object ChatListRowTitles {
    @JvmStatic
    fun chatListRowTitle(author: String, message: String, authorColor: Int, messageColor: Int): CharSequence {
        val title = SpannableStringBuilder().append(author).append(": ")
        title.setSpan(ForegroundColorSpan(authorColor), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = title.length
        title.append(message)
        title.setSpan(ForegroundColorSpan(messageColor), start, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return title
    }
}
