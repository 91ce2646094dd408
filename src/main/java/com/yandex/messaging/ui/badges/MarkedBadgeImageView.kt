package com.yandex.messaging.ui.badges

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.yango.driver.beta.R
import unnamed.ChatBadge

/** Shows one badge beside a name (a plain placeholder icon; a text badge's text is its description), or nothing. */
class MarkedBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var badge: ChatBadge? = null
        @JvmName("assignBadge") private set

    fun setBadge(badge: ChatBadge?) {
        this.badge = badge
        if (badge == null) {
            setImageDrawable(null)
            visibility = View.GONE
            return
        }
        setImageResource(R.drawable.messaging_badge)
        contentDescription = (badge as? ChatBadge.TextBadge)?.text
        visibility = View.VISIBLE
    }
}
