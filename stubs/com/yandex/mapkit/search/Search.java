// Stand-in for the map SDK class com.yandex.mapkit.search.Search (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Search {
    public SearchManager createSearchManager(SearchManagerType type) { return new SearchManager(type); }
    public AdvertLayer createAdvertLayer(String collectionId, com.yandex.mapkit.map.MapWindow mapWindow, Object options) { return new AdvertLayer(collectionId, mapWindow); }
}
