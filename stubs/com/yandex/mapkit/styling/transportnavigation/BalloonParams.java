// Stand-in for the map SDK styling library class com.yandex.mapkit.styling.transportnavigation.BalloonParams (the maker's renderer styling, not served anywhere).
// A plain stand-in: it keeps the balloon's leg and corner sizes it is handed.
package com.yandex.mapkit.styling.transportnavigation;

public final class BalloonParams {
    public final float cornerLegSize, cornerLegInnerPartSize, centerLegWidth, centerLegHeight, legOffset, cornerRadius, legTipThickness;
    public BalloonParams(float cornerLegSize, float cornerLegInnerPartSize, float centerLegWidth, float centerLegHeight,
                         float legOffset, float cornerRadius, float legTipThickness) {
        this.cornerLegSize = cornerLegSize; this.cornerLegInnerPartSize = cornerLegInnerPartSize;
        this.centerLegWidth = centerLegWidth; this.centerLegHeight = centerLegHeight;
        this.legOffset = legOffset; this.cornerRadius = cornerRadius; this.legTipThickness = legTipThickness;
    }
}
