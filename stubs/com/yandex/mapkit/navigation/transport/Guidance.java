// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.Guidance (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it speaks nothing.
package com.yandex.mapkit.navigation.transport;

/** The guidance of one transport type's navigation: its annotator. */
public class Guidance {
    private final Annotator annotator = new Annotator();
    public Annotator getAnnotator() { return annotator; }
}
