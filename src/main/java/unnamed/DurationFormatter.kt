/*
 * Formats a count of seconds as a Russian days/hours/minutes string, largest unit first, with a
 * fixed minute text when no part is produced.
 */
package unnamed

fun Long.formatDuration(withMin: Boolean = false, withSec: Boolean = false): String {
	val parts = ArrayList<String>()
	if (this > 0) {
		val seconds = this % 60
		// Seconds appear only for totals under a minute with withSec set; for example, 90061 gives
		// "1 д 1 ч 1 мин" and drops its 1 second.
		if (seconds > 0 && this - seconds == 0L && withSec) {
			parts.add(String.format("%d сек", seconds))
		}

		val totalMinutes = (this - seconds) / 60
		val minutes = totalMinutes % 60
		if (minutes > 0) {
			parts.add(String.format("%d мин", minutes))
		}

		val totalHours = (totalMinutes - minutes) / 60
		val hours = totalHours % 24
		if (hours > 0) {
			parts.add(String.format("%d ч", hours))
		}

		val days = (totalHours - hours) / 24
		if (days > 0) {
			parts.add(String.format("%d д", days))
		}
	}
	// Zero, negative or sub-minute input without seconds ends here, and withMin turns it into "1
	// мин".
	return if (parts.isNotEmpty())
		parts
			.reversed()
			.joinToString(" ")
	else
		if (withMin) "1 мин" else "0 мин"
}
