// Stand-in for the map SDK class com.yandex.runtime.recording.ReportData (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A recorded report's data, as the SDK hands it out. */
public class ReportData {
    private final byte[] data;
    public ReportData() { this(new byte[0]); }
    public ReportData(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }
}
