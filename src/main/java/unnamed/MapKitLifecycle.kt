/*
 * Forwards its onStart and onStop to the MapKit instance and skips the call when getInstance
 * returns null.
 */
package unnamed

import android.app.Application
import com.yandex.mapkit.MapKit
import com.yandex.mapkit.MapKitFactory

/**
 * Следит за стартом/остановкой mapkit
 */
internal class MapKitLifecycle(app: Application) : ActivityTrackerBase(app) {

    override fun onStart() {
        MapKitFactory.getInstance()?.onStart()
    }

    override fun onStop() {
        MapKitFactory.getInstance()?.onStop()
    }
}
