package unnamed

import android.content.res.Resources
import com.yango.driver.beta.R
import kotlin.time.Duration

/** One row of the status duration sheet: how long the status lasts; zero lasts until changed. */
data class DurationViewData(val duration: Duration) {

    fun getText(resources: Resources): String = when {
        duration == Duration.ZERO -> resources.getString(R.string.messaging_status_duration_forever)
        duration.inWholeMinutes < 60 ->
            resources.getString(R.string.messaging_status_duration_minutes, duration.inWholeMinutes)
        else -> resources.getString(R.string.messaging_status_duration_hours, duration.inWholeHours)
    }
}
