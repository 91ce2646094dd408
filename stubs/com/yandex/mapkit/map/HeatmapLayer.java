// Stand-in for the map SDK class com.yandex.mapkit.map.HeatmapLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A heatmap layer on a map: it keeps its data providers and whether it is shown. */
public class HeatmapLayer {
    private final String id; private final DataProvider styleProvider; private final DataProvider geoJsonProvider; private final HeatmapLayerType type;
    private final java.util.Map<String, HeatmapLayer> owner;
    private boolean active = true;
    HeatmapLayer(String id, DataProvider styleProvider, DataProvider geoJsonProvider, HeatmapLayerType type, java.util.Map<String, HeatmapLayer> owner) {
        this.id = id; this.styleProvider = styleProvider; this.geoJsonProvider = geoJsonProvider; this.type = type; this.owner = owner;
    }
    public void activate(boolean on) { active = on; }
    public boolean isActive() { return active; }
    public void remove() { owner.remove(id, this); }
    public String getStyle() { return styleProvider.load(); }
    public String getGeoJson() { return geoJsonProvider.load(); }
    public HeatmapLayerType getType() { return type; }
}
