// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.NavigationLayerFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class NavigationLayerFactory {
    private NavigationLayerFactory() {}
    public static NavigationLayer createNavigationLayer(com.yandex.mapkit.map.MapWindow mapWindow, com.yandex.mapkit.road_events_layer.RoadEventsLayerStyleProvider roadEventsLayerStyleProvider,
                                                       com.yandex.mapkit.navigation.automotive.layer.styling.StyleProvider styleProvider, com.yandex.mapkit.navigation.automotive.Navigation navigation) {
        return new NavigationLayer(mapWindow, roadEventsLayerStyleProvider, styleProvider, navigation);
    }
}
