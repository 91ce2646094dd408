// Stand-in for the map SDK class com.yandex.mapkit.styling.transportnavigation.TransportNavigationStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.styling.transportnavigation;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The SDK's own transport navigation look; with no images here each part styles nothing. */
public class TransportNavigationStyleProvider implements com.yandex.mapkit.navigation.transport.layer.StyleProvider {
    private final android.content.Context context;
    public TransportNavigationStyleProvider(android.content.Context context) { this.context = context; }
    public com.yandex.mapkit.navigation.transport.layer.balloons.BalloonImageProvider balloonImageProvider() { return new com.yandex.mapkit.navigation.transport.layer.balloons.BalloonImageProvider() {}; }
    public com.yandex.mapkit.navigation.transport.layer.ConstructionStyleProvider constructionStyleProvider() { return new com.yandex.mapkit.navigation.transport.layer.ConstructionStyleProvider() {}; }
    public com.yandex.mapkit.navigation.transport.layer.RequestPointStyleProvider requestPointStyleProvider() { return (a, b, c, d, e, f, g, h) -> {}; }
    public com.yandex.mapkit.navigation.transport.layer.RouteViewStyleProvider routeViewStyleProvider() { return (a, b, c, d) -> {}; }
    public com.yandex.mapkit.navigation.transport.layer.UserLocationStyleProvider userLocationStyleProvider() { return (a, b, c) -> {}; }
}
