// Stand-in for the map SDK class com.yandex.mapkit.geometry.PolylinePosition (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class PolylinePosition implements java.io.Serializable {
    private int segmentIndex;
    private double segmentPosition;
    public PolylinePosition() {}
    public PolylinePosition(int segmentIndex, double segmentPosition) { this.segmentIndex = segmentIndex; this.segmentPosition = segmentPosition; }
    public int getSegmentIndex() { return segmentIndex; }
    public double getSegmentPosition() { return segmentPosition; }
}
