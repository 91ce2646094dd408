// Stand-in for the map SDK class com.yandex.mapkit.styling.PlacemarkStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.styling;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The look of one placemark, as a style provider fills it in. */
public class PlacemarkStyle {
    private com.yandex.runtime.image.ImageProvider icon; private com.yandex.mapkit.map.IconStyle iconStyle; private String text; private com.yandex.mapkit.map.TextStyle textStyle;
    private float minZoomVisible; private float maxZoomVisible = Float.MAX_VALUE;
    public void setIcon(com.yandex.runtime.image.ImageProvider image, com.yandex.mapkit.map.IconStyle style) { this.icon = image; this.iconStyle = style; }
    public com.yandex.runtime.image.ImageProvider getIcon() { return icon; }
    public com.yandex.mapkit.map.IconStyle getIconStyle() { return iconStyle; }
    public void setText(String text, com.yandex.mapkit.map.TextStyle style) { this.text = text; this.textStyle = style; }
    public String getText() { return text; }
    public com.yandex.mapkit.map.TextStyle getTextStyle() { return textStyle; }
    public void setMinZoomVisible(float zoom) { minZoomVisible = zoom; }
    public float getMinZoomVisible() { return minZoomVisible; }
    public void setMaxZoomVisible(float zoom) { maxZoomVisible = zoom; }
    public float getMaxZoomVisible() { return maxZoomVisible; }
}
