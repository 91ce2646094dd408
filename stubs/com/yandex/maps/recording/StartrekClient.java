// Stand-in for the map SDK class com.yandex.maps.recording.StartrekClient (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Takes reports; the stand-in keeps each as an upload session that never finishes (no network). */
public class StartrekClient {
    private final java.util.List<UploadSession> sessions = new java.util.ArrayList<>();
    public UploadSession submitReport(String summary, String description, Service service,
                                      com.yandex.runtime.recording.ReportData reportData, UploadSession.UploadListener listener) {
        UploadSession session = new UploadSession(summary, description, service, reportData, listener);
        sessions.add(session);
        return session;
    }
    public java.util.List<UploadSession> getSessions() { return sessions; }
}
