// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.Guidance (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Guidance along the current route; it keeps its settings and the route it is switched to. */
public class Guidance {
    private DrivingRouteHolder current = new DrivingRouteHolder();
    private final Windshield windshield = new Windshield();
    private final Annotator annotator = new Annotator();
    private final SpeedLimitsPolicy speedLimitsPolicy = new SpeedLimitsPolicy();
    private boolean enableAlternatives; private boolean enableReroutes = true; private double speedLimitTolerance;
    private com.yandex.mapkit.LocalizedValue speedLimit; private String roadName; private SpeedLimitStatus speedLimitStatus = SpeedLimitStatus.BELOW_LIMIT;
    private final List<Alternative> alternatives = new ArrayList<>();
    static class DrivingRouteHolder { com.yandex.mapkit.directions.driving.DrivingRoute route; }
    public com.yandex.mapkit.directions.driving.DrivingRoute getCurrentRoute() { return current.route; }
    public void switchToRoute(com.yandex.mapkit.directions.driving.DrivingRoute route) { current.route = route; }
    public List<Alternative> getAlternatives() { return alternatives; }
    /** The alternative whose route takes the least time with traffic, or null. */
    public Alternative getFastestAlternative() {
        Alternative best = null;
        for (Alternative a : alternatives) {
            if (best == null || a.getAlternative().getMetadata().getWeight().getTimeWithTraffic().getValue() < best.getAlternative().getMetadata().getWeight().getTimeWithTraffic().getValue()) best = a;
        }
        return best;
    }
    public Windshield getWindshield() { return windshield; }
    public Annotator getAnnotator() { return annotator; }
    public SpeedLimitsPolicy getSpeedLimitsPolicy() { return speedLimitsPolicy; }
    public com.yandex.mapkit.LocalizedValue getSpeedLimit() { return speedLimit; }
    public String getRoadName() { return roadName; }
    public SpeedLimitStatus getSpeedLimitStatus() { return speedLimitStatus; }
    public void setEnableAlternatives(boolean enable) { enableAlternatives = enable; }
    public boolean getEnableAlternatives() { return enableAlternatives; }
    public void setEnableReroutes(boolean enable) { enableReroutes = enable; }
    public boolean getEnableReroutes() { return enableReroutes; }
    public void setSpeedLimitTolerance(double tolerance) { speedLimitTolerance = tolerance; }
    public double getSpeedLimitTolerance() { return speedLimitTolerance; }
}
