// Stand-in for the map SDK class com.yandex.mapkit.GeoObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A found or tapped object: name, geometry and typed metadata. */
public class GeoObject implements java.io.Serializable {
    private String name; private String descriptionText; private List<com.yandex.mapkit.geometry.Geometry> geometry; private com.yandex.mapkit.geometry.BoundingBox boundingBox;
    private final com.yandex.runtime.any.Collection metadataContainer = new com.yandex.runtime.any.Collection();
    private List<String> aref = new ArrayList<>();
    public GeoObject() { this(null, null, new ArrayList<>(), null); }
    public GeoObject(String name, String descriptionText, List<com.yandex.mapkit.geometry.Geometry> geometry, com.yandex.mapkit.geometry.BoundingBox boundingBox) {
        this.name = name; this.descriptionText = descriptionText; this.geometry = geometry; this.boundingBox = boundingBox;
    }
    public String getName() { return name; }
    public String getDescriptionText() { return descriptionText; }
    public List<com.yandex.mapkit.geometry.Geometry> getGeometry() { return geometry; }
    public com.yandex.mapkit.geometry.BoundingBox getBoundingBox() { return boundingBox; }
    public com.yandex.runtime.any.Collection getMetadataContainer() { return metadataContainer; }
    public List<String> getAref() { return aref; }
}
