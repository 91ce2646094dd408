// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignIcon (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSignIcon implements java.io.Serializable {
    private DirectionSignImage image;
    private DirectionSignStyle style;
    public DirectionSignIcon() {}
    public DirectionSignIcon(DirectionSignImage image, DirectionSignStyle style) {
        this.image = image;
        this.style = style;
    }
    public DirectionSignImage getImage() { return image; }
    public DirectionSignStyle getStyle() { return style; }
}
