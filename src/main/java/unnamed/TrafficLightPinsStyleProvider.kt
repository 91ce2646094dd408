/*
 * Keeps the default route pin styling but makes traffic light pins appear only from zoom level
 * 15.8 upward.
 */
package unnamed

import android.content.Context
import com.yandex.mapkit.navigation.automotive.layer.NavigationLayerMode
import com.yandex.mapkit.styling.PlacemarkStyle
import com.yandex.mapkit.styling.automotivenavigation.DefaultRoutePinsStyleProvider

class TrafficLightPinsStyleProvider(context: Context) : DefaultRoutePinsStyleProvider(context) {
    override fun provideTrafficLightStyle(
        scaleFactor: Float,
        isNightMode: Boolean,
        navigationLayerMode: NavigationLayerMode,
        style: PlacemarkStyle
    ) {
        super.provideTrafficLightStyle(scaleFactor, isNightMode, navigationLayerMode, style)
        // This runs after the parent call, so 15.8 is the last minimum zoom written to style.
        style.setMinZoomVisible(15.8f)
    }
}
