/*
 * Builds a LocationProvider, a new ContextLocationProvider over the given context on each call.
 */
package unnamed

import android.content.Context

object LocationProviderFactory {

    fun createLocationProvider(context: Context): LocationProvider {
        return ContextLocationProvider(
            context = context,
        )
    }
}
