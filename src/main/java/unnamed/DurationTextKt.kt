package unnamed

import android.widget.TextView
import java.util.Locale

/** Shows a voice message's time, [seconds] whole seconds, as minutes and seconds ("1:05"). */
fun TextView.setDuration(seconds: Int) {
    text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
}
