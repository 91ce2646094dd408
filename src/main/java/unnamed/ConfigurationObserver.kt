package unnamed

import android.content.res.Configuration

interface ConfigurationObserver {

    /**
     * Remove with the same listener instance that was added.
     */
    fun addOnConfigurationChangedListener(listener: Th0<Configuration>)

    fun removeOnConfigurationChangedListener(listener: Th0<Configuration>)
}
