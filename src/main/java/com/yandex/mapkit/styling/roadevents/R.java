package com.yandex.mapkit.styling.roadevents;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int event_pin_accident = 2131231737;
        public static final int event_pin_accident_night = 2131231738;
        public static final int event_pin_chat = 2131231739;
        public static final int event_pin_chat_night = 2131231740;
        public static final int event_pin_closed = 2131231741;
        public static final int event_pin_closed_future = 2131231742;
        public static final int event_pin_closed_future_night = 2131231743;
        public static final int event_pin_closed_night = 2131231744;
        public static final int event_pin_cross_road_control = 2131231745;
        public static final int event_pin_cross_road_control_night = 2131231746;
        public static final int event_pin_danger = 2131231747;
        public static final int event_pin_danger_night = 2131231748;
        public static final int event_pin_drawbridge = 2131231749;
        public static final int event_pin_drawbridge_future = 2131231750;
        public static final int event_pin_drawbridge_future_night = 2131231751;
        public static final int event_pin_drawbridge_night = 2131231752;
        public static final int event_pin_lane_control = 2131231753;
        public static final int event_pin_lane_control_night = 2131231754;
        public static final int event_pin_mobile_control = 2131231755;
        public static final int event_pin_mobile_control_night = 2131231756;
        public static final int event_pin_no_stopping_control = 2131231757;
        public static final int event_pin_no_stopping_control_night = 2131231758;
        public static final int event_pin_other = 2131231759;
        public static final int event_pin_other_night = 2131231760;
        public static final int event_pin_police = 2131231761;
        public static final int event_pin_police_night = 2131231762;
        public static final int event_pin_reconstruction = 2131231763;
        public static final int event_pin_reconstruction_future = 2131231764;
        public static final int event_pin_reconstruction_future_night = 2131231765;
        public static final int event_pin_reconstruction_night = 2131231766;
        public static final int event_pin_school = 2131231767;
        public static final int event_pin_school_night = 2131231768;
        public static final int event_pin_speed_control = 2131231769;
        public static final int event_pin_speed_control_night = 2131231770;
        public static final int event_poi_accident = 2131231771;
        public static final int event_poi_accident_night = 2131231772;
        public static final int event_poi_chat = 2131231773;
        public static final int event_poi_chat_night = 2131231774;
        public static final int event_poi_closed = 2131231775;
        public static final int event_poi_closed_future = 2131231776;
        public static final int event_poi_closed_future_night = 2131231777;
        public static final int event_poi_closed_night = 2131231778;
        public static final int event_poi_cross_road_control = 2131231779;
        public static final int event_poi_cross_road_control_night = 2131231780;
        public static final int event_poi_danger = 2131231781;
        public static final int event_poi_danger_night = 2131231782;
        public static final int event_poi_drawbridge = 2131231783;
        public static final int event_poi_drawbridge_future = 2131231784;
        public static final int event_poi_drawbridge_future_night = 2131231785;
        public static final int event_poi_drawbridge_night = 2131231786;
        public static final int event_poi_lane_control = 2131231787;
        public static final int event_poi_lane_control_night = 2131231788;
        public static final int event_poi_mobile_control = 2131231789;
        public static final int event_poi_mobile_control_night = 2131231790;
        public static final int event_poi_no_stopping_control = 2131231791;
        public static final int event_poi_no_stopping_control_night = 2131231792;
        public static final int event_poi_other = 2131231793;
        public static final int event_poi_other_night = 2131231794;
        public static final int event_poi_police = 2131231795;
        public static final int event_poi_police_night = 2131231796;
        public static final int event_poi_reconstruction = 2131231797;
        public static final int event_poi_reconstruction_future = 2131231798;
        public static final int event_poi_reconstruction_future_night = 2131231799;
        public static final int event_poi_reconstruction_night = 2131231800;
        public static final int event_poi_school = 2131231801;
        public static final int event_poi_school_night = 2131231802;
        public static final int event_poi_speed_control = 2131231803;
        public static final int event_poi_speed_control_night = 2131231804;
    }

    public static final class raw {
        private raw() {}

        public static final int keep = 2131951625;
    }
}
