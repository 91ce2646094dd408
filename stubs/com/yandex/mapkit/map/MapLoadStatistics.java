// Stand-in for the map SDK class com.yandex.mapkit.map.MapLoadStatistics (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

/** How long the map took to load; the stand-in map never loads, so none is made. */
public class MapLoadStatistics {
    private final long fullyLoaded;
    public MapLoadStatistics(long fullyLoaded) { this.fullyLoaded = fullyLoaded; }
    public long getFullyLoaded() { return fullyLoaded; }
}
