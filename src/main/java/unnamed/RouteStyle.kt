package unnamed

import android.text.TextPaint
import android.content.Context
import com.yango.driver.beta.R

/** Colours of the drive routes drawn on the map. */
object RouteColors {
    val walking: Int = R.color.drive_route_walking
    val car: Int = R.color.drive_route_car
}

/** Icons of the drive route badges. */
object RouteIcons {
    val distance: Int = R.drawable.drive_route_distance
}

/** The bold font of the drive texts drawn on the map. */
object BoldFontResource {
    val id: Int = R.font.font_bold
}

fun TextPaint.applyFont(context: Context, fontId: Int) {
    typeface = context.resources.getFont(fontId)
}

/**
 * A route time in seconds as the badge shows it: whole minutes rounded up, "h" beyond an hour; the short form
 * leaves out zero minutes after the hours.
 */
fun Long.formatTime(short: Boolean): String {
    val minutes = (this + 59) / 60
    if (minutes < 60) return "$minutes min"
    val hours = minutes / 60
    val rest = minutes % 60
    return if (short && rest == 0L) "$hours h" else "$hours h $rest min"
}
