// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.JamStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class JamStyle implements java.io.Serializable {
    private List<JamTypeColor> colors;
    public JamStyle() { this(new ArrayList<>()); }
    public JamStyle(List<JamTypeColor> colors) { this.colors = colors; }
    public List<JamTypeColor> getColors() { return colors; }
}
