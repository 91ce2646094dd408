// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Flags (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Flags implements java.io.Serializable {
    private Boolean requiresAccessPass;
    private Boolean hasAutoRoad;
    public Flags() {}
    public Flags(Boolean requiresAccessPass, Boolean hasAutoRoad) {
        this.requiresAccessPass = requiresAccessPass;
        this.hasAutoRoad = hasAutoRoad;
    }
    public Boolean getRequiresAccessPass() { return requiresAccessPass; }
    public Boolean getHasAutoRoad() { return hasAutoRoad; }
}
