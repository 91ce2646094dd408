/*
 * Supplies MapKit request-point icon styles by delegating to a replaceable RequestPointStyleData
 * and passing along the Flutter plugin binding. While the style data is null, either before it is
 * set or after it is set to null, icon style requests leave the PlacemarkStyle untouched.
 */
package unnamed

import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.navigation.transport.layer.RequestPointStyleProvider
import com.yandex.mapkit.styling.PlacemarkStyle

import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RequestPointStyleController(
    private val binding: FlutterPlugin.FlutterPluginBinding
) : RequestPointStyleProvider {
    private var styleData: RequestPointStyleData? = null

    fun setStyleData(styleData: RequestPointStyleData?) {
        this.styleData = styleData
    }

    override fun provideIconsStyle(
        requestPointIndex: Int,
        requestPointsNumber: Int,
        requestPointType: RequestPointType,
        indoorLevelName: String?,
        scaleFactor: Float,
        isSelected: Boolean,
        isNightMode: Boolean,
        style: PlacemarkStyle
    ) {
        // requestPointType and indoorLevelName are not passed on, so the applied style cannot
        // depend on them here.
        styleData?.applyStyle(
            binding,
            requestPointIndex,
            requestPointsNumber,
            scaleFactor,
            isSelected,
            isNightMode,
            style
        ) ?: return


    }

}
