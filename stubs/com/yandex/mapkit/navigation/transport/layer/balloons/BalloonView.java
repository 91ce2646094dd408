// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.balloons.BalloonView (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer.balloons;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class BalloonView {
    private final Balloon balloon; private boolean enabled = true; private boolean visible = true; private boolean valid = true;
    public BalloonView(Balloon balloon) { this.balloon = balloon; }
    public Balloon getBalloon() { return balloon; }
    public boolean isIsEnabled() { return enabled; }
    public void setIsEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isIsVisible() { return visible; }
    public boolean isValid() { return valid; }
}
