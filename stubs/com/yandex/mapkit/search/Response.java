// Stand-in for the map SDK class com.yandex.mapkit.search.Response (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Response implements java.io.Serializable {
    private com.yandex.mapkit.GeoObjectCollection collection;
    private SearchMetadata metadata;
    private boolean isOffline;
    public Response() {}
    public Response(com.yandex.mapkit.GeoObjectCollection collection, SearchMetadata metadata, boolean isOffline) {
        this.collection = collection;
        this.metadata = metadata;
        this.isOffline = isOffline;
    }
    public com.yandex.mapkit.GeoObjectCollection getCollection() { return collection; }
    public SearchMetadata getMetadata() { return metadata; }
    public boolean getIsOffline() { return isOffline; }
}
