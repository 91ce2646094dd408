// Stand-in for the map SDK styling library class com.yandex.mapkit.styling.transportnavigation.SingleViewBalloonTextureFactory (the maker's renderer styling, not served anywhere).
// A plain stand-in: the base of balloon factories that draw one view per balloon; it draws nothing.
package com.yandex.mapkit.styling.transportnavigation;

import android.view.View;
import com.yandex.mapkit.navigation.transport.layer.balloons.Balloon;

public abstract class SingleViewBalloonTextureFactory {
    public abstract BalloonParams getBalloonParams(Balloon balloon, boolean isNightMode);
    public abstract int getNightBackgroundColor(Balloon balloon, boolean isNightMode);
    public abstract int getDayBackgroundColor(Balloon balloon, boolean isNightMode);
    public abstract OutlineParams getOutlineParams(Balloon balloon, boolean isNightMode);
    public abstract ShadowParams getShadowParams(Balloon balloon, boolean isNightMode);
    public abstract View createView(Balloon balloon, boolean isNightMode);
}
