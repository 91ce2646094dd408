// Stand-in for the map SDK class com.yandex.maps.recording.Recording (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Holds the settings it is given; the report sink and the tracker client keep what is submitted. */
public class Recording {
    private String uuid; private String deviceId; private String apiKey; private com.yandex.runtime.auth.Account account;
    private final ReportSink reportSink = new ReportSink();
    private final StartrekClient startrekClient = new StartrekClient();
    public void initialize(String uuid, String deviceId) { this.uuid = uuid; this.deviceId = deviceId; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public void setAccount(com.yandex.runtime.auth.Account account) { this.account = account; }
    public String getUuid() { return uuid; }
    public String getDeviceId() { return deviceId; }
    public String getApiKey() { return apiKey; }
    public com.yandex.runtime.auth.Account getAccount() { return account; }
    public ReportSink reportSink() { return reportSink; }
    public StartrekClient startrekClient() { return startrekClient; }
}
