// Stand-in for the map SDK class com.yandex.mapkit.map.BaseMapObjectCollection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Keeps its child objects in order; removing one makes it invalid. */
public abstract class BaseMapObjectCollection extends MapObject {
    protected final List<MapObject> children = new java.util.concurrent.CopyOnWriteArrayList<>();
    protected <T extends MapObject> T adopt(T child) { child.parent = this; children.add(child); return child; }
    public void remove(MapObject mapObject) {
        if (!children.remove(mapObject)) throw new IllegalArgumentException("map object is not a child of this collection");
        release(mapObject);
    }
    public void clear() { for (MapObject child : children) release(child); children.clear(); }
    private static void release(MapObject child) {
        if (child instanceof BaseMapObjectCollection) ((BaseMapObjectCollection) child).clear();
        child.parent = null;
        child.invalidate();
    }
    public List<MapObject> getChildren() { return new ArrayList<>(children); }
    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject) visitor.onPlacemarkVisited((PlacemarkMapObject) child);
            else if (child instanceof PolylineMapObject) visitor.onPolylineVisited((PolylineMapObject) child);
            else if (child instanceof PolygonMapObject) visitor.onPolygonVisited((PolygonMapObject) child);
            else if (child instanceof CircleMapObject) visitor.onCircleVisited((CircleMapObject) child);
            else if (child instanceof MapObjectCollection) {
                MapObjectCollection c = (MapObjectCollection) child;
                if (visitor.onCollectionVisitStart(c)) c.traverse(visitor);
                visitor.onCollectionVisitEnd(c);
            } else if (child instanceof ClusterizedPlacemarkCollection) {
                ClusterizedPlacemarkCollection c = (ClusterizedPlacemarkCollection) child;
                if (visitor.onClusterizedCollectionVisitStart(c)) c.traverse(visitor);
                visitor.onClusterizedCollectionVisitEnd(c);
            }
        }
    }
    boolean tapFromChild(MapObject child, Point point) { return tap(point); }
    public PlacemarkMapObject addPlacemark() { return adopt(new PlacemarkMapObject(new Point())); }
    public PlacemarkMapObject addPlacemark(Point point) { return adopt(new PlacemarkMapObject(point)); }
    public PlacemarkMapObject addPlacemark(Point point, com.yandex.runtime.image.ImageProvider image) { PlacemarkMapObject p = addPlacemark(point); p.setIcon(image); return p; }
    public PlacemarkMapObject addPlacemark(Point point, com.yandex.runtime.image.ImageProvider image, IconStyle style) { PlacemarkMapObject p = addPlacemark(point); p.setIcon(image, style); return p; }
    public List<PlacemarkMapObject> addEmptyPlacemarks(List<Point> points) {
        List<PlacemarkMapObject> out = new ArrayList<>();
        for (Point p : points) out.add(addPlacemark(p));
        return out;
    }
    public List<PlacemarkMapObject> addPlacemarks(List<Point> points, com.yandex.runtime.image.ImageProvider image, IconStyle style) {
        List<PlacemarkMapObject> out = new ArrayList<>();
        for (Point p : points) out.add(addPlacemark(p, image, style));
        return out;
    }
}
