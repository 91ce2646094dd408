// Stand-in for the map SDK class com.yandex.mapkit.map.MapLoadedListener (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

public interface MapLoadedListener {
    void onMapLoaded(MapLoadStatistics statistics);
}
