// Stand-in for the map SDK class com.yandex.maps.recording.RecordingFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class RecordingFactory {
    private RecordingFactory() {}
    private static final Recording INSTANCE = new Recording();
    public static Recording getInstance() { return INSTANCE; }
}
