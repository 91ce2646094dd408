// Stand-in for the map SDK class com.yandex.mapkit.styling.automotivenavigation.DefaultRoutePinsStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.styling.automotivenavigation;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The SDK's own route pin look; with no images here it leaves the style as given. */
public class DefaultRoutePinsStyleProvider implements com.yandex.mapkit.navigation.automotive.layer.styling.RoutePinsStyleProvider {
    protected final android.content.Context context;
    public DefaultRoutePinsStyleProvider(android.content.Context context) { this.context = context; }
    public void provideTrafficLightStyle(float scaleFactor, boolean isNightMode, com.yandex.mapkit.navigation.automotive.layer.NavigationLayerMode navigationLayerMode, com.yandex.mapkit.styling.PlacemarkStyle style) {}
}
