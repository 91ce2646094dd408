// Stand-in for the map SDK class com.yandex.mapkit.map.ClusterizedPlacemarkCollection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Placemarks that may be drawn as clusters. With no screen, clustering groups the placemarks at equal points. */
public class ClusterizedPlacemarkCollection extends BaseMapObjectCollection {
    private final ClusterListener clusterListener;
    private final List<Cluster> clusters = new ArrayList<>();
    private double clusterRadius; private int minZoom;
    public ClusterizedPlacemarkCollection(ClusterListener clusterListener) { this.clusterListener = clusterListener; }
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clusterRadius = clusterRadius; this.minZoom = minZoom;
        for (Cluster c : clusters) c.invalidate();
        clusters.clear();
        java.util.Map<Point, List<PlacemarkMapObject>> groups = new java.util.LinkedHashMap<>();
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject) {
                PlacemarkMapObject p = (PlacemarkMapObject) child;
                groups.computeIfAbsent(p.getGeometry(), k -> new ArrayList<>()).add(p);
            }
        }
        for (java.util.Map.Entry<Point, List<PlacemarkMapObject>> e : groups.entrySet()) {
            if (e.getValue().size() < 2) continue;
            Cluster cluster = new Cluster(e.getValue(), new PlacemarkMapObject(e.getKey()));
            clusters.add(cluster);
            if (clusterListener != null) clusterListener.onClusterAdded(cluster);
        }
    }
    public List<Cluster> getClusters() { return new ArrayList<>(clusters); }
    public double getClusterRadius() { return clusterRadius; }
    public int getMinZoom() { return minZoom; }
}
