// Stand-in for the map SDK class com.yandex.maps.recording.UploadSession (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class UploadSession {
    public interface UploadListener {
        void onUploadResult(String issueId);
        void onUploadError(com.yandex.runtime.Error error);
    }
    private final String summary; private final String description; private final Service service;
    private final com.yandex.runtime.recording.ReportData reportData; private final UploadListener listener;
    private boolean cancelled;
    UploadSession(String summary, String description, Service service, com.yandex.runtime.recording.ReportData reportData, UploadListener listener) {
        this.summary = summary; this.description = description; this.service = service; this.reportData = reportData; this.listener = listener;
    }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
    public String getSummary() { return summary; }
    public String getDescription() { return description; }
    public Service getService() { return service; }
    public com.yandex.runtime.recording.ReportData getReportData() { return reportData; }
}
