// Stand-in for the map SDK class com.yandex.mapkit.Time (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Time implements java.io.Serializable {
    private long value;
    private int tzOffset;
    private String text;
    public Time() {}
    public Time(long value, int tzOffset, String text) {
        this.value = value;
        this.tzOffset = tzOffset;
        this.text = text;
    }
    public long getValue() { return value; }
    public int getTzOffset() { return tzOffset; }
    public String getText() { return text; }
}
