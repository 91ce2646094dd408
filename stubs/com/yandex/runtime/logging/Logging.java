// Stand-in for the map SDK class com.yandex.runtime.logging.Logging (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.logging;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Log subscribers; the stand-in SDK itself logs nothing, so they hear only what is passed to {@link #log}. */
public class Logging {
    private final java.util.List<LogListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public void subscribe(LogListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void unsubscribe(LogListener listener) { listeners.remove(listener); }
    public void log(LogMessage message) { for (LogListener l : listeners) l.onMessageRecieved(message); }
}
