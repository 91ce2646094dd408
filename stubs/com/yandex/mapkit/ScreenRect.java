// Stand-in for the map SDK class com.yandex.mapkit.ScreenRect (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class ScreenRect implements java.io.Serializable {
    private ScreenPoint topLeft; private ScreenPoint bottomRight;
    public ScreenRect() { this(new ScreenPoint(), new ScreenPoint()); }
    public ScreenRect(ScreenPoint topLeft, ScreenPoint bottomRight) { this.topLeft = topLeft; this.bottomRight = bottomRight; }
    public ScreenPoint getTopLeft() { return topLeft; }
    public ScreenPoint getBottomRight() { return bottomRight; }
}
