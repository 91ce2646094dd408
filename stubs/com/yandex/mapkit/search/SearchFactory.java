// Stand-in for the map SDK class com.yandex.mapkit.search.SearchFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class SearchFactory {
    private SearchFactory() {}
    private static final Search INSTANCE = new Search();
    public static Search getInstance() { return INSTANCE; }
}
