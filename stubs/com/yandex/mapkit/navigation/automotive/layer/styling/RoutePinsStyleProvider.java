// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.styling.RoutePinsStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer.styling;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface RoutePinsStyleProvider {
    void provideTrafficLightStyle(float scaleFactor, boolean isNightMode, com.yandex.mapkit.navigation.automotive.layer.NavigationLayerMode navigationLayerMode, com.yandex.mapkit.styling.PlacemarkStyle style);
}
