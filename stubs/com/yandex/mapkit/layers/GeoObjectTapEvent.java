// Stand-in for the map SDK class com.yandex.mapkit.layers.GeoObjectTapEvent (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.layers;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class GeoObjectTapEvent {
    private final com.yandex.mapkit.GeoObject geoObject;
    public GeoObjectTapEvent(com.yandex.mapkit.GeoObject geoObject) { this.geoObject = geoObject; }
    public com.yandex.mapkit.GeoObject getGeoObject() { return geoObject; }
}
