// Stand-in for the map SDK class com.yandex.maps.recording.ReportSinkListener (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface ReportSinkListener {
    void onUploadFailed(int submitId, com.yandex.runtime.Error error);
    void onUploadSucceeded(int submitId);
}
