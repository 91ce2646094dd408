/*
 * Gives the map MapKit's transport navigation styles while swapping in three customizable parts.
 * Balloon images and construction styles pass straight through to the default provider. Request
 * point, route view and user location styles come from custom objects whose style data the three
 * setters replace. The custom route view provider wraps the default route view provider.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.layer.ConstructionStyleProvider
import com.yandex.mapkit.navigation.transport.layer.RequestPointStyleProvider
import com.yandex.mapkit.navigation.transport.layer.RouteViewStyleProvider
import com.yandex.mapkit.navigation.transport.layer.StyleProvider
import com.yandex.mapkit.navigation.transport.layer.UserLocationStyleProvider
import com.yandex.mapkit.navigation.transport.layer.balloons.BalloonImageProvider
import com.yandex.mapkit.styling.transportnavigation.TransportNavigationStyleProvider
import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.TransportRouteViewStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.transport.UserLocationIconStyleData
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class TransportStyleProvider(binding: FlutterPlugin.FlutterPluginBinding) : StyleProvider {

    /**
     * Typed as StyleProvider, but cast back below to reach its route view provider. The cast holds
     * because of this initializer.
     */
    private val navigationStyleProvider: StyleProvider =
        TransportNavigationStyleProvider(binding.applicationContext)

    private val userLocationStyles = CustomUserLocationStyleProvider(binding)
    private val requestPointStyles = RequestPointStyleController(binding)
    /**
     * Properties initialize in declaration order, so navigationStyleProvider is already set when
     * this line runs.
     */
    private val routeViewStyles = CustomRouteViewStyleProvider(
        (navigationStyleProvider as TransportNavigationStyleProvider).routeViewStyleProvider()
    )

    override fun balloonImageProvider(): BalloonImageProvider =
        navigationStyleProvider.balloonImageProvider()

    override fun constructionStyleProvider(): ConstructionStyleProvider =
        navigationStyleProvider.constructionStyleProvider()

    override fun requestPointStyleProvider(): RequestPointStyleProvider = requestPointStyles

    override fun routeViewStyleProvider(): RouteViewStyleProvider = routeViewStyles

    override fun userLocationStyleProvider(): UserLocationStyleProvider = userLocationStyles

    fun setUserLocationIconStyle(value: UserLocationIconStyleData) =
        userLocationStyles.setStyleData(value)

    fun setRouteViewStyle(value: TransportRouteViewStyleData) =
        routeViewStyles.setStyleData(value)

    fun setRequestPointStyle(value: RequestPointStyleData) =
        requestPointStyles.setStyleData(value)
}
