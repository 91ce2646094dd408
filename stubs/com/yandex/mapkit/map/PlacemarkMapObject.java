// Stand-in for the map SDK class com.yandex.mapkit.map.PlacemarkMapObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/**
 * Keeps the placemark's point, icon, text and styles as fields. The setIcon overloads with a
 * Callback run it at once, before returning. The SDK runs it only after the icon has been loaded
 * and applied, which can be later.
 */
public class PlacemarkMapObject extends MapObject {
    private Point geometry; private float direction; private float opacity = 1f;
    private com.yandex.runtime.image.ImageProvider icon; private IconStyle iconStyle = new IconStyle();
    private String text; private TextStyle textStyle = new TextStyle();
    public PlacemarkMapObject(Point geometry) { this.geometry = geometry; }
    public Point getGeometry() { return geometry; }
    public void setGeometry(Point geometry) { this.geometry = geometry; }
    public float getDirection() { return direction; }
    private java.util.List<android.graphics.PointF> scaleFunction;
    public java.util.List<android.graphics.PointF> getScaleFunction() { return scaleFunction; }
    public void setScaleFunction(java.util.List<android.graphics.PointF> points) { this.scaleFunction = points; }
    public void setDirection(float direction) { this.direction = direction; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public com.yandex.runtime.image.ImageProvider getIcon() { return icon; }
    public void setIcon(com.yandex.runtime.image.ImageProvider image) { this.icon = image; }
    public void setIcon(com.yandex.runtime.image.ImageProvider image, IconStyle style) { this.icon = image; this.iconStyle = style; }
    public void setIcon(com.yandex.runtime.image.ImageProvider image, Callback onFinished) { this.icon = image; if (onFinished != null) onFinished.onTaskFinished(); }
    public void setIcon(com.yandex.runtime.image.ImageProvider image, IconStyle style, Callback onFinished) { this.icon = image; this.iconStyle = style; if (onFinished != null) onFinished.onTaskFinished(); }
    public IconStyle getIconStyle() { return iconStyle; }
    public void setIconStyle(IconStyle style) { this.iconStyle = style; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setText(String text, TextStyle style) { this.text = text; this.textStyle = style; }
    public TextStyle getTextStyle() { return textStyle; }
    public void setTextStyle(TextStyle style) { this.textStyle = style; }
}
