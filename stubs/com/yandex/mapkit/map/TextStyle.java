// Stand-in for the map SDK class com.yandex.mapkit.map.TextStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class TextStyle implements java.io.Serializable {
    public enum Placement { CENTER, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
    private float size = 8f; private Integer color; private Float outlineWidth; private Integer outlineColor; private Placement placement = Placement.CENTER; private float offset; private boolean offsetFromIcon = true; private boolean textOptional;
    public TextStyle() {}
    public TextStyle(float size, Integer color, Float outlineWidth, Integer outlineColor, Placement placement, float offset, boolean offsetFromIcon, boolean textOptional) {
        this.size = size; this.color = color; this.outlineWidth = outlineWidth; this.outlineColor = outlineColor; this.placement = placement; this.offset = offset; this.offsetFromIcon = offsetFromIcon; this.textOptional = textOptional;
    }
    public float getSize() { return size; }
    public TextStyle setSize(float size) { this.size = size; return this; }
    public Integer getColor() { return color; }
    public TextStyle setColor(Integer color) { this.color = color; return this; }
    public Float getOutlineWidth() { return outlineWidth; }
    public TextStyle setOutlineWidth(Float outlineWidth) { this.outlineWidth = outlineWidth; return this; }
    public Integer getOutlineColor() { return outlineColor; }
    public TextStyle setOutlineColor(Integer outlineColor) { this.outlineColor = outlineColor; return this; }
    public Placement getPlacement() { return placement; }
    public TextStyle setPlacement(Placement placement) { this.placement = placement; return this; }
    public float getOffset() { return offset; }
    public TextStyle setOffset(float offset) { this.offset = offset; return this; }
    public boolean getOffsetFromIcon() { return offsetFromIcon; }
    public TextStyle setOffsetFromIcon(boolean offsetFromIcon) { this.offsetFromIcon = offsetFromIcon; return this; }
    public boolean getTextOptional() { return textOptional; }
    public TextStyle setTextOptional(boolean textOptional) { this.textOptional = textOptional; return this; }
}
