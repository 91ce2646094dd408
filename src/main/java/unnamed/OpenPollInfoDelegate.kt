package unnamed

import android.app.Activity
import android.content.Intent
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoActivity

/** Opens the voters of one poll answer (PollInfoAdapter's answer rows). */
interface OpenPollInfoDelegate {
    fun openPollInfo(arguments: PollOptionInfoArguments)

    /** Starts the poll option screen (A7) with the arguments as its extras. */
    class Impl(private val activity: Activity) : OpenPollInfoDelegate {
        override fun openPollInfo(arguments: PollOptionInfoArguments) {
            activity.startActivity(
                Intent(activity, PollOptionInfoActivity::class.java).putExtras(arguments.toBundle())
            )
        }
    }
}
