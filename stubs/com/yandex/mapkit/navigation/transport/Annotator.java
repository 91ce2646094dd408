// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.Annotator (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps the speaker it is handed; it speaks nothing.
package com.yandex.mapkit.navigation.transport;

public class Annotator {
    private com.yandex.mapkit.annotations.Speaker speaker;
    public void setSpeaker(com.yandex.mapkit.annotations.Speaker speaker) { this.speaker = speaker; }
    public com.yandex.mapkit.annotations.Speaker getSpeaker() { return speaker; }
}
