// Stand-in for the map SDK class com.yandex.mapkit.map.PolylineMapObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/**
 * Keeps the line's geometry, colours, dash, outline and hidden parts as fields. hide only records
 * subpolylines in the list getHidden returns, and showAll empties that list. In the SDK, hiding
 * stops that stretch of the line from being drawn.
 */
public class PolylineMapObject extends MapObject {
    private com.yandex.mapkit.geometry.Polyline geometry;
    private int strokeColor; private float strokeWidth = 5f; private int outlineColor; private float outlineWidth;
    private float dashLength; private float dashOffset; private float gapLength; private float turnRadius; private float arcApproximationStep;
    private float gradientLength; private boolean innerOutlineEnabled = true;
    private List<Integer> strokeColors = new ArrayList<>();
    private final java.util.Map<Integer, Integer> paletteColors = new java.util.HashMap<>();
    private List<com.yandex.mapkit.geometry.Subpolyline> hidden = new ArrayList<>();
    public PolylineMapObject(com.yandex.mapkit.geometry.Polyline geometry) { this.geometry = geometry; }
    public com.yandex.mapkit.geometry.Polyline getGeometry() { return geometry; }
    public void setGeometry(com.yandex.mapkit.geometry.Polyline geometry) { this.geometry = geometry; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { this.strokeColor = color; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { this.strokeWidth = width; }
    public int getOutlineColor() { return outlineColor; }
    public void setOutlineColor(int color) { this.outlineColor = color; }
    public float getOutlineWidth() { return outlineWidth; }
    public void setOutlineWidth(float width) { this.outlineWidth = width; }
    public float getDashLength() { return dashLength; }
    public void setDashLength(float dashLength) { this.dashLength = dashLength; }
    public float getDashOffset() { return dashOffset; }
    public void setDashOffset(float dashOffset) { this.dashOffset = dashOffset; }
    public float getGapLength() { return gapLength; }
    public void setGapLength(float gapLength) { this.gapLength = gapLength; }
    public float getTurnRadius() { return turnRadius; }
    public void setTurnRadius(float turnRadius) { this.turnRadius = turnRadius; }
    public float getArcApproximationStep() { return arcApproximationStep; }
    public void setArcApproximationStep(float step) { this.arcApproximationStep = step; }
    public float getGradientLength() { return gradientLength; }
    public void setGradientLength(float gradientLength) { this.gradientLength = gradientLength; }
    public boolean isInnerOutlineEnabled() { return innerOutlineEnabled; }
    public void setInnerOutlineEnabled(boolean enabled) { this.innerOutlineEnabled = enabled; }
    public List<Integer> getStrokeColors() { return strokeColors; }
    public void setStrokeColors(List<Integer> colors) { this.strokeColors = colors; }
    public void setStrokeColor(int index, int colorIndex) { while (strokeColors.size() <= index) strokeColors.add(0); strokeColors.set(index, colorIndex); }
    public void setPaletteColor(int colorIndex, int color) { paletteColors.put(colorIndex, color); }
    public Integer getPaletteColor(int colorIndex) { return paletteColors.get(colorIndex); }
    public void hide(List<com.yandex.mapkit.geometry.Subpolyline> subpolylines) { this.hidden = new ArrayList<>(subpolylines); }
    public void hide(com.yandex.mapkit.geometry.Subpolyline subpolyline) { this.hidden.add(subpolyline); }
    public void showAll() { this.hidden = new ArrayList<>(); }
    public List<com.yandex.mapkit.geometry.Subpolyline> getHidden() { return hidden; }
}
