// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.JamTypeColor (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class JamTypeColor implements java.io.Serializable {
    private com.yandex.mapkit.navigation.JamType jamType; private int jamColor;
    public JamTypeColor() {}
    public JamTypeColor(com.yandex.mapkit.navigation.JamType jamType, int jamColor) { this.jamType = jamType; this.jamColor = jamColor; }
    public com.yandex.mapkit.navigation.JamType getJamType() { return jamType; }
    public int getJamColor() { return jamColor; }
}
