// Stand-in for the map SDK class com.yandex.mapkit.search.SuggestResponse (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class SuggestResponse implements java.io.Serializable {
    private List<SuggestItem> items;
    public SuggestResponse() {}
    public SuggestResponse(List<SuggestItem> items) {
        this.items = items;
    }
    public List<SuggestItem> getItems() { return items; }
}
