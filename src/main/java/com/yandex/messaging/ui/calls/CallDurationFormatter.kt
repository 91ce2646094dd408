package com.yandex.messaging.ui.calls

import java.util.Locale
import java.util.concurrent.TimeUnit

/** The call screens' running duration: "mm:ss", with hours in front ("h:mm:ss") from one hour on. */
object CallDurationFormatter {
    fun format(durationMillis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
