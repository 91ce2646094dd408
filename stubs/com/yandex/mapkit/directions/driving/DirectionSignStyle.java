// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignStyle (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSignStyle implements java.io.Serializable {
    private int textColor;
    private int bgColor;
    public DirectionSignStyle() {}
    public DirectionSignStyle(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }
    public int getTextColor() { return textColor; }
    public int getBgColor() { return bgColor; }
}
