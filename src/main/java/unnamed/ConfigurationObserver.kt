/*
 * Contract for adding and removing listeners that receive a Configuration value.
 */
package unnamed

import android.content.res.Configuration

interface ConfigurationObserver {

    fun addOnConfigurationChangedListener(listener: androidx.core.util.Consumer<Configuration>)

    fun removeOnConfigurationChangedListener(listener: androidx.core.util.Consumer<Configuration>)
}
