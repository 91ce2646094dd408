// Stand-in for the map SDK class com.yandex.runtime.recording.EventLogging (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Event subscribers; {@link #logEvent} hands an event to each. */
public class EventLogging {
    private final java.util.List<EventListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public void subscribe(EventListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void unsubscribe(EventListener listener) { listeners.remove(listener); }
    public void logEvent(String event, java.util.Map<String, String> data) { for (EventListener l : listeners) l.onEvent(event, data); }
}
