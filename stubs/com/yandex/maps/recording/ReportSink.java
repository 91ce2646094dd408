// Stand-in for the map SDK class com.yandex.maps.recording.ReportSink (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Keeps submitted report data under increasing submit ids; nothing is uploaded, so listeners hear nothing. */
public class ReportSink {
    private final java.util.List<ReportSinkListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<Integer, com.yandex.runtime.recording.ReportData> submitted = new java.util.LinkedHashMap<>();
    private int nextId = 1;
    public synchronized int submit(com.yandex.runtime.recording.ReportData reportData) { int id = nextId++; submitted.put(id, reportData); return id; }
    public void subscribe(ReportSinkListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void unsubscribe(ReportSinkListener listener) { listeners.remove(listener); }
    public synchronized java.util.Map<Integer, com.yandex.runtime.recording.ReportData> getSubmitted() { return new java.util.LinkedHashMap<>(submitted); }
}
