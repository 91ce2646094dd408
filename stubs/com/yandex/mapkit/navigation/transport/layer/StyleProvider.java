// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.StyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface StyleProvider {
    com.yandex.mapkit.navigation.transport.layer.balloons.BalloonImageProvider balloonImageProvider();
    ConstructionStyleProvider constructionStyleProvider();
    RequestPointStyleProvider requestPointStyleProvider();
    RouteViewStyleProvider routeViewStyleProvider();
    UserLocationStyleProvider userLocationStyleProvider();
}
