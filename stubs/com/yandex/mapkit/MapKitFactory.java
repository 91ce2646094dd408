// Stand-in for the map SDK class com.yandex.mapkit.MapKitFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class MapKitFactory {
    private MapKitFactory() {}
    private static final MapKit INSTANCE = new MapKit();
    private static String apiKey;
    public static MapKit getInstance() { return INSTANCE; }
    public static void setApiKey(String key) { apiKey = key; }
    public static void initialize(android.content.Context context) {}
}
