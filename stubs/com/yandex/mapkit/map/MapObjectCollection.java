// Stand-in for the map SDK class com.yandex.mapkit.map.MapObjectCollection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class MapObjectCollection extends BaseMapObjectCollection {
    public PolylineMapObject addPolyline(com.yandex.mapkit.geometry.Polyline polyline) { return adopt(new PolylineMapObject(polyline)); }
    public PolylineMapObject addPolyline() { return addPolyline(new com.yandex.mapkit.geometry.Polyline()); }
    public PolygonMapObject addPolygon(com.yandex.mapkit.geometry.Polygon polygon) { return adopt(new PolygonMapObject(polygon)); }
    public CircleMapObject addCircle(com.yandex.mapkit.geometry.Circle circle) { return adopt(new CircleMapObject(circle)); }
    public MapObjectCollection addCollection() { return adopt(new MapObjectCollection()); }
    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) { return adopt(new ClusterizedPlacemarkCollection(clusterListener)); }
}
