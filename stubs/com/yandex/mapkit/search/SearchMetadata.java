// Stand-in for the map SDK class com.yandex.mapkit.search.SearchMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class SearchMetadata implements java.io.Serializable {
    private int found;
    public SearchMetadata() {}
    public SearchMetadata(int found) {
        this.found = found;
    }
    public int getFound() { return found; }
}
