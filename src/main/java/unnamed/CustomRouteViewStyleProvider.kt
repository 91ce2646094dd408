/*
 * Styles each transport route section in two layers: the wrapped default provider fills the style
 * first, then the stored style data overrides any stroke or outline colour and width it sets. The
 * data is replaced through setStyleData and read again on each later call.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.layer.RouteStyle
import com.yandex.mapkit.navigation.transport.layer.RouteViewStyleProvider
import com.yandex.mapkit.transport.masstransit.Section
import ru.brarinor.flutter_yandex_mapkit.styles.models.TransportRouteViewStyleData

/**
 * Transport route lines: the SDK's own look first, then what Dart sent on top of it.
 */
internal class CustomRouteViewStyleProvider(
    private val defaultProvider: RouteViewStyleProvider,
) : RouteViewStyleProvider {
    private var styleData: TransportRouteViewStyleData? = null

    fun setStyleData(styleData: TransportRouteViewStyleData?) {
        this.styleData = styleData
    }

    override fun provideRouteStyle(section: Section, isSelected: Boolean, isNightMode: Boolean, style: RouteStyle) {
        defaultProvider.provideRouteStyle(section, isSelected, isNightMode, style)
        // Null data keeps the default look, and each null field keeps the default's value for that
        // property.
        styleData?.let { data ->
            data.strokeColor?.let(style::setStrokeColor)
            data.strokeWidth?.let(style::setStrokeWidth)
            data.outlineColor?.let(style::setOutlineColor)
            data.outlineWidth?.let(style::setOutlineWidth)
        }
    }
}
