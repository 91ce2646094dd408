// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.ConstructionSegment (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ConstructionSegment implements java.io.Serializable {
    private ConstructionMask constructionMask;
    private com.yandex.mapkit.geometry.Subpolyline subpolyline;
    public ConstructionSegment() {}
    public ConstructionSegment(ConstructionMask constructionMask, com.yandex.mapkit.geometry.Subpolyline subpolyline) {
        this.constructionMask = constructionMask;
        this.subpolyline = subpolyline;
    }
    public ConstructionMask getConstructionMask() { return constructionMask; }
    public com.yandex.mapkit.geometry.Subpolyline getSubpolyline() { return subpolyline; }
}
