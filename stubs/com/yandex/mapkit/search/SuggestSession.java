// Stand-in for the map SDK class com.yandex.mapkit.search.SuggestSession (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Suggestions waiting for a server; with none, a request stays pending until reset. */
public class SuggestSession {
    public interface SuggestListener {
        void onResponse(SuggestResponse suggest);
        void onError(com.yandex.runtime.Error error);
    }
    private SuggestListener pending;
    public void suggest(String text, com.yandex.mapkit.geometry.BoundingBox window, SuggestOptions options, SuggestListener listener) { pending = listener; }
    public void reset() { pending = null; }
    public SuggestListener getPending() { return pending; }
}
