package unnamed

import com.yandex.mapkit.navigation.transport.layer.UserLocationStyleProvider
import com.yandex.mapkit.styling.PlacemarkStyle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.brarinor.flutter_yandex_mapkit.styles.transport.UserLocationIconStyleData

/**
 * The user location mark of transport navigation in the look Dart sent (the pin); without one the
 * style is left as given.
 */
internal class CustomUserLocationStyleProvider(
    private val binding: FlutterPlugin.FlutterPluginBinding,
) : UserLocationStyleProvider {
    private var styleData: UserLocationIconStyleData? = null

    fun setStyleData(styleData: UserLocationIconStyleData?) {
        this.styleData = styleData
    }

    override fun provideStyle(scaleFactor: Float, isNightMode: Boolean, style: PlacemarkStyle) {
        styleData?.pinStyle?.applyTo(binding, scaleFactor, style)
    }
}
