// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.MasstransitManoeuvre (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class MasstransitManoeuvre implements java.io.Serializable {
    private String getOn;
    private String getOff;
    public MasstransitManoeuvre() {}
    public MasstransitManoeuvre(String getOn, String getOff) {
        this.getOn = getOn;
        this.getOff = getOff;
    }
    public String getGetOn() { return getOn; }
    public String getGetOff() { return getOff; }
}
