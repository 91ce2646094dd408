// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.Navigation (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Car navigation: its guidance and the URIs it was asked to resolve. */
public class Navigation {
    private final Guidance guidance = new Guidance();
    private final List<String> resolvedUris = new ArrayList<>();
    public Guidance getGuidance() { return guidance; }
    public void resolveUri(String uri) { resolvedUris.add(uri); }
    public List<String> getResolvedUris() { return resolvedUris; }
}
