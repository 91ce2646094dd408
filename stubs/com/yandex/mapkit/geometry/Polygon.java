// Stand-in for the map SDK class com.yandex.mapkit.geometry.Polygon (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class Polygon implements java.io.Serializable {
    private LinearRing outerRing;
    private List<LinearRing> innerRings;
    public Polygon() { this(new LinearRing(), new ArrayList<>()); }
    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) { this.outerRing = outerRing; this.innerRings = innerRings; }
    public LinearRing getOuterRing() { return outerRing; }
    public List<LinearRing> getInnerRings() { return innerRings; }
}
