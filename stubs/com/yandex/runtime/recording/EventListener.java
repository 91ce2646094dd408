// Stand-in for the map SDK class com.yandex.runtime.recording.EventListener (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface EventListener {
    void onEvent(String event, java.util.Map<String, String> data);
    void onFlush(boolean finishing);
}
