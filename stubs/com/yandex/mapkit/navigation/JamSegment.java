// Stand-in for the map SDK class com.yandex.mapkit.navigation.JamSegment (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class JamSegment implements java.io.Serializable {
    private JamType jamType; private double speed;
    public JamSegment() {}
    public JamSegment(JamType jamType, double speed) { this.jamType = jamType; this.speed = speed; }
    public JamType getJamType() { return jamType; }
    public double getSpeed() { return speed; }
}
