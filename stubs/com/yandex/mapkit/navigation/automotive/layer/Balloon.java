// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.Balloon (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** What a route balloon shows: a manoeuvre, a lane sign, both, or other content. */
public class Balloon implements java.io.Serializable {
    public static class Manoeuvre implements java.io.Serializable {
        private com.yandex.mapkit.geometry.PolylinePosition position;
        public Manoeuvre() {}
        public Manoeuvre(com.yandex.mapkit.geometry.PolylinePosition position) { this.position = position; }
        public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    }
    public static class LaneSignBalloon implements java.io.Serializable {
        private LaneSign laneSign;
        public LaneSignBalloon() {}
        public LaneSignBalloon(LaneSign laneSign) { this.laneSign = laneSign; }
        public LaneSign getLaneSign() { return laneSign; }
    }
    public static class ManoeuvreWithLaneSign implements java.io.Serializable {
        private Manoeuvre manoeuvre; private LaneSign laneSign;
        public ManoeuvreWithLaneSign() {}
        public ManoeuvreWithLaneSign(Manoeuvre manoeuvre, LaneSign laneSign) { this.manoeuvre = manoeuvre; this.laneSign = laneSign; }
        public Manoeuvre getManoeuvre() { return manoeuvre; }
        public LaneSign getLaneSign() { return laneSign; }
    }
    private Manoeuvre manoeuvre; private LaneSignBalloon laneSign; private ManoeuvreWithLaneSign manoeuvreWithLaneSign;
    public Balloon() {}
    public Balloon(Manoeuvre manoeuvre, LaneSignBalloon laneSign, ManoeuvreWithLaneSign manoeuvreWithLaneSign) { this.manoeuvre = manoeuvre; this.laneSign = laneSign; this.manoeuvreWithLaneSign = manoeuvreWithLaneSign; }
    public Manoeuvre getManoeuvre() { return manoeuvre; }
    public LaneSignBalloon getLaneSign() { return laneSign; }
    public ManoeuvreWithLaneSign getManoeuvreWithLaneSign() { return manoeuvreWithLaneSign; }
}
