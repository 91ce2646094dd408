// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.styling.RequestPointStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer.styling;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface RequestPointStyleProvider {
    void provideStyle(int requestPointIndex, int requestPointsNumber, com.yandex.mapkit.RequestPointType requestPointType, float scaleFactor,
                      boolean isSelected, boolean isNightMode, com.yandex.mapkit.navigation.automotive.layer.NavigationLayerMode navigationLayerMode, com.yandex.mapkit.styling.PlacemarkStyle style);
}
