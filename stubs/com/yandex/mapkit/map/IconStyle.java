// Stand-in for the map SDK class com.yandex.mapkit.map.IconStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class IconStyle implements java.io.Serializable {
    private android.graphics.PointF anchor; private RotationType rotationType; private Float zIndex; private Boolean flat; private Boolean visible; private Float scale; private Rect tappableArea;
    public IconStyle() {}
    public IconStyle(android.graphics.PointF anchor, RotationType rotationType, Float zIndex, Boolean flat, Boolean visible, Float scale, Rect tappableArea) {
        this.anchor = anchor; this.rotationType = rotationType; this.zIndex = zIndex; this.flat = flat; this.visible = visible; this.scale = scale; this.tappableArea = tappableArea;
    }
    public android.graphics.PointF getAnchor() { return anchor; }
    public IconStyle setAnchor(android.graphics.PointF anchor) { this.anchor = anchor; return this; }
    public RotationType getRotationType() { return rotationType; }
    public IconStyle setRotationType(RotationType rotationType) { this.rotationType = rotationType; return this; }
    public Float getZIndex() { return zIndex; }
    public IconStyle setZIndex(Float zIndex) { this.zIndex = zIndex; return this; }
    public Boolean getFlat() { return flat; }
    public IconStyle setFlat(Boolean flat) { this.flat = flat; return this; }
    public Boolean getVisible() { return visible; }
    public IconStyle setVisible(Boolean visible) { this.visible = visible; return this; }
    public Float getScale() { return scale; }
    public IconStyle setScale(Float scale) { this.scale = scale; return this; }
    public Rect getTappableArea() { return tappableArea; }
    public IconStyle setTappableArea(Rect tappableArea) { this.tappableArea = tappableArea; return this; }
}
