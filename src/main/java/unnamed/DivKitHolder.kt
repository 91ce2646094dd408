/*
 * Lazily creates one shared DivKitHolder, which wraps a DivKit component built from the
 * application context and a configuration. getInstance uses double-checked locking on the
 * companion: a volatile read, then a second check under the lock before creating. The
 * configuration is the companion field if set, otherwise a default built once with the companion.
 */
package unnamed

import android.content.Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.dagger.DivKitComponent
import com.yandex.div.core.dagger.`Yatagan$DivKitComponent`

class DivKitHolder private constructor(
    context: Context,
    configuration: DivConfiguration
) {
    val divKitComponent: DivKitComponent = `Yatagan$DivKitComponent`.builder()
        .applicationContext(context.applicationContext)
        .configuration(configuration)
        .build()

    companion object {
        @Volatile
        private var instance: DivKitHolder? = null
        // Read only when an instance is built, so a later value does not reach an existing
        // instance.
        private var configuration: DivConfiguration? = null
        private val defaultConfiguration = DivConfiguration.Builder().build()

        internal fun getConfiguration(): DivConfiguration? = configuration
        internal fun getDefaultConfiguration(): DivConfiguration = defaultConfiguration
        internal fun getInstanceOrNull(): DivKitHolder? = instance
        // Passing null clears the cached instance, so the next getInstance builds a fresh one.
        internal fun setInstance(i: DivKitHolder?) {
            instance = i
        }

        fun getInstance(context: Context): DivKitHolder {
            return getInstanceOrNull() ?: synchronized(DivKitHolder) {
                getInstanceOrNull() ?: createDivKitHolder(context)
            }
        }

        private fun createDivKitHolder(context: Context): DivKitHolder {
            val configuration = getConfiguration() ?: getDefaultConfiguration()
            val holder = DivKitHolder(context, configuration)
            setInstance(holder)
            return holder
        }
    }
}
