/*
 * Supplies navigation request point placemark styles from style data set by the Flutter side.
 * Until setStyleData gets non-null data, provideStyle changes nothing and never calls the default
 * provider's styling. After that, each call hands the plugin binding and the point details to that
 * data's applyStyle.
 */
package unnamed

import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.navigation.automotive.layer.NavigationLayerMode
import com.yandex.mapkit.styling.PlacemarkStyle
import com.yandex.mapkit.styling.automotivenavigation.DefaultRequestPointStyleProvider
import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * A RequestPointStyleProvider implementation
 */
internal class RequestPointStyler(private val binding: FlutterPlugin.FlutterPluginBinding): DefaultRequestPointStyleProvider(binding.applicationContext) {

    /**
     * Flutter app provided style data
     */
    private var styleData: RequestPointStyleData? = null

    /**
     * Update style data (if any)
     */
    fun setStyleData(styleData: RequestPointStyleData?) {
        // The latest value replaces any earlier one, and passing null turns styling off again.
        this.styleData = styleData
    }

    override fun provideStyle(
        requestPointIndex: Int,
        requestPointsNumber: Int,
        requestPointType: RequestPointType,
        scaleFactor: Float,
        isSelected: Boolean,
        isNightMode: Boolean,
        navigationLayerMode: NavigationLayerMode,
        style: PlacemarkStyle
    ) {
        // requestPointType and navigationLayerMode are not passed on, so the applied style cannot
        // vary with them.
        styleData?.let { requestPointStyleData ->
            requestPointStyleData.applyStyle(binding, requestPointIndex, requestPointsNumber, scaleFactor, isSelected, isNightMode, style)
        }
    }
}
