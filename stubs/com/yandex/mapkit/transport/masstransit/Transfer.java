// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Transfer (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Transfer implements java.io.Serializable {
    private List<ConstructionSegment> constructions;
    public Transfer() {}
    public Transfer(List<ConstructionSegment> constructions) {
        this.constructions = constructions;
    }
    public List<ConstructionSegment> getConstructions() { return constructions; }
}
