// Stand-in for the map SDK class com.yandex.mapkit.search.SuggestOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SuggestOptions implements java.io.Serializable {
    private int suggestTypes;
    public SuggestOptions() {}
    public SuggestOptions setSuggestTypes(int types) { this.suggestTypes = types; return this; }
    public int getSuggestTypes() { return suggestTypes; }
}
