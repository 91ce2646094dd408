// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignToponym (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSignToponym implements java.io.Serializable {
    private String text;
    private DirectionSignStyle style;
    public DirectionSignToponym() {}
    public DirectionSignToponym(String text, DirectionSignStyle style) {
        this.text = text;
        this.style = style;
    }
    public String getText() { return text; }
    public DirectionSignStyle getStyle() { return style; }
}
