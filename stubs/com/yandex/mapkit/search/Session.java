// Stand-in for the map SDK class com.yandex.mapkit.search.Session (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A search waiting for a server; the stand-in has none, so it stays pending until cancelled. */
public class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);
        void onSearchError(com.yandex.runtime.Error error);
    }
    private final SearchListener listener; private boolean cancelled;
    public Session(SearchListener listener) { this.listener = listener; }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
    public SearchListener getListener() { return listener; }
}
