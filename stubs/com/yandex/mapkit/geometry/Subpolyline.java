// Stand-in for the map SDK class com.yandex.mapkit.geometry.Subpolyline (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class Subpolyline implements java.io.Serializable {
    private PolylinePosition begin;
    private PolylinePosition end;
    public Subpolyline() { this(new PolylinePosition(), new PolylinePosition()); }
    public Subpolyline(PolylinePosition begin, PolylinePosition end) { this.begin = begin; this.end = end; }
    public PolylinePosition getBegin() { return begin; }
    public PolylinePosition getEnd() { return end; }
}
