// Stand-in for the map SDK class com.yandex.mapkit.uri.UriObjectMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.uri;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class UriObjectMetadata implements java.io.Serializable {
    private List<com.yandex.mapkit.uri.Uri> uris;
    public UriObjectMetadata() {}
    public UriObjectMetadata(List<com.yandex.mapkit.uri.Uri> uris) {
        this.uris = uris;
    }
    public List<com.yandex.mapkit.uri.Uri> getUris() { return uris; }
}
