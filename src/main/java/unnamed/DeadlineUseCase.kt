package unnamed

import android.content.Context
import com.yango.driver.beta.R
import java.text.DateFormat
import java.util.Date
import kotlin.time.Duration

/** When a status set now for a duration ends, as the duration row's subtitle; none for a status that lasts. */
class DeadlineUseCase(private val context: Context) {

    class Args(val duration: Duration)

    fun getDeadlineString(args: Args): String? {
        if (args.duration == Duration.ZERO) return null
        val end = Date(System.currentTimeMillis() + args.duration.inWholeMilliseconds)
        return context.getString(R.string.messaging_status_duration_until, DateFormat.getTimeInstance(DateFormat.SHORT).format(end))
    }
}
