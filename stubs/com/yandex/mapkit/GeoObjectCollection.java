// Stand-in for the map SDK class com.yandex.mapkit.GeoObjectCollection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class GeoObjectCollection implements java.io.Serializable {
    public static class Item implements java.io.Serializable {
        private GeoObject obj; private GeoObjectCollection collection;
        public Item() {}
        public Item(GeoObject obj) { this.obj = obj; }
        public Item(GeoObjectCollection collection) { this.collection = collection; }
        public GeoObject getObj() { return obj; }
        public GeoObjectCollection getCollection() { return collection; }
    }
    private List<Item> children = new ArrayList<>(); private com.yandex.mapkit.geometry.BoundingBox boundingBox;
    public GeoObjectCollection() {}
    public GeoObjectCollection(List<Item> children) { this.children = children; }
    public List<Item> getChildren() { return children; }
    public com.yandex.mapkit.geometry.BoundingBox getBoundingBox() { return boundingBox; }
}
