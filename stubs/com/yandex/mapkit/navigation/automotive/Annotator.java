// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.Annotator (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Annotator {
    private com.yandex.mapkit.annotations.Speaker speaker; private boolean muted;
    public void setSpeaker(com.yandex.mapkit.annotations.Speaker speaker) { this.speaker = speaker; }
    public com.yandex.mapkit.annotations.Speaker getSpeaker() { return speaker; }
    public void mute() { muted = true; }
    public void unmute() { muted = false; }
    public boolean isMuted() { return muted; }
}
