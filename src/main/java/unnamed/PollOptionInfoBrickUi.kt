package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.views.AnimatedProgressView

/**
 * The poll answer's voters screen (PollOptionInfoBrick): a close button, the answer's title, its
 * share bar, its votes count and percent, the number of voters, then the voters' list.
 */
class PollOptionInfoBrickUi(activity: Activity) : RootViewProvider<LinearLayout> {
    private val context: Context = activity
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    private val closeButton = add(ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) })
    private val titleView = add(TextView(context))
    private val progressView = add(AnimatedProgressView(context), (4 * context.resources.displayMetrics.density).toInt())
    private val countView = add(TextView(context))
    private val percentView = add(TextView(context))
    private val votersCountView = add(TextView(context))
    private val votersList = add(RecyclerView(context))

    fun closeButton(): View = closeButton
    fun titleView(): TextView = titleView
    fun progressView(): AnimatedProgressView = progressView
    fun countView(): TextView = countView
    fun percentView(): TextView = percentView
    fun votersCountView(): TextView = votersCountView
    fun votersList(): RecyclerView = votersList

    /** The share bar gets a bar's height: a plain view asked to wrap takes all the height left, the voters' list none. */
    private fun <V : View> add(view: V, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): V = view.also {
        root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}

/**
 * The poll's message id, as PollVotersDataSource asks for it: the original poll's message for a
 * forwarded one, else this one, as `<chat id>/<timestamp>`.
 */
fun PollOptionInfoArguments.asString(): String =
    ChatId.parse(originalMessageChatId ?: chatId).withTimestamp(originalMessageTimestamp ?: messageTimestamp).asString()
