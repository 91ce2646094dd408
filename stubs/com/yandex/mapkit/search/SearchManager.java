// Stand-in for the map SDK class com.yandex.mapkit.search.SearchManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Starts searches; with no server each session stays pending. */
public class SearchManager {
    private final SearchManagerType type;
    public SearchManager(SearchManagerType type) { this.type = type; }
    public SearchManagerType getType() { return type; }
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) { return new Session(listener); }
    public Session submit(String text, com.yandex.mapkit.geometry.Geometry geometry, SearchOptions options, Session.SearchListener listener) { return new Session(listener); }
    public Session resolveURI(String uri, SearchOptions options, Session.SearchListener listener) { return new Session(listener); }
    public SuggestSession createSuggestSession() { return new SuggestSession(); }
}
