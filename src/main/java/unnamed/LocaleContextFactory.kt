/*
 * Builds a context whose resources resolve with a fixed Russian locale.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

object LocaleContextFactory {

    /**
     * Returns a context whose configuration uses the ru-RU locale.
     */
    @Suppress("DEPRECATION")
    fun createRussianContext(context: Context): Context {
        // The configuration is copied so that only the locale changes and the source context keeps
        // its own configuration.
        val config = Configuration(context.resources.configuration)
        val sysLocale = Locale("ru", "RU")
        config.run {
            setLocale(sysLocale)
        }
        return context.createConfigurationContext(config)
    }
}
