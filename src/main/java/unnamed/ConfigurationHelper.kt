package unnamed

import android.content.res.Configuration

/** Reads the screen's configuration. */
object ConfigurationHelper {
    /** A wide layout: the screen is at least 600dp wide (chosen: a tablet's or a landscape phone's width). */
    fun isWideLayout(configuration: Configuration): Boolean = configuration.screenWidthDp >= 600
}
