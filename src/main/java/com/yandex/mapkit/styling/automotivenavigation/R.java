package com.yandex.mapkit.styling.automotivenavigation;

public final class R {

    public static final class color {
        public static final int mapkit_styling_automotive_alternative_balloon_background_day = 2131100477;
        public static final int mapkit_styling_automotive_alternative_balloon_background_night = 2131100478;
        public static final int mapkit_styling_automotive_alternative_balloon_shadow = 2131100479;
        public static final int mapkit_styling_automotive_alternative_balloon_text_better_day = 2131100480;
        public static final int mapkit_styling_automotive_alternative_balloon_text_better_night = 2131100481;
        public static final int mapkit_styling_automotive_alternative_balloon_text_same_day = 2131100482;
        public static final int mapkit_styling_automotive_alternative_balloon_text_same_night = 2131100483;
        public static final int mapkit_styling_automotive_alternative_balloon_text_worse_day = 2131100484;
        public static final int mapkit_styling_automotive_alternative_balloon_text_worse_night = 2131100485;
        public static final int mapkit_styling_automotive_balloon_background_day = 2131100486;
        public static final int mapkit_styling_automotive_balloon_background_night = 2131100487;
        public static final int mapkit_styling_automotive_balloon_text_day = 2131100488;
        public static final int mapkit_styling_automotive_balloon_text_night = 2131100489;
        public static final int mapkit_styling_automotive_jam_blocked = 2131100490;
        public static final int mapkit_styling_automotive_jam_free = 2131100491;
        public static final int mapkit_styling_automotive_jam_hard = 2131100492;
        public static final int mapkit_styling_automotive_jam_light = 2131100493;
        public static final int mapkit_styling_automotive_jam_offline = 2131100494;
        public static final int mapkit_styling_automotive_jam_unknown = 2131100495;
        public static final int mapkit_styling_automotive_jam_very_hard = 2131100496;
        public static final int mapkit_styling_automotive_navi_text_body = 2131100497;
        public static final int mapkit_styling_automotive_overview_balloon_unselected_background_day = 2131100498;
        public static final int mapkit_styling_automotive_overview_balloon_unselected_background_night = 2131100499;
        public static final int mapkit_styling_automotive_overview_route_balloon_shadow_color = 2131100500;
        public static final int mapkit_styling_automotive_overview_route_text_faster_day = 2131100501;
        public static final int mapkit_styling_automotive_overview_route_text_faster_night = 2131100502;
        public static final int mapkit_styling_automotive_overview_route_text_same_day = 2131100503;
        public static final int mapkit_styling_automotive_overview_route_text_same_night = 2131100504;
        public static final int mapkit_styling_automotive_overview_route_text_slower_day = 2131100505;
        public static final int mapkit_styling_automotive_overview_route_text_slower_night = 2131100506;
        public static final int mapkit_styling_automotive_route_style_arrow_color = 2131100507;
        public static final int mapkit_styling_automotive_route_style_arrow_outline_color = 2131100508;
        public static final int mapkit_styling_automotive_route_style_selected_route_outline_color_day = 2131100509;
        public static final int mapkit_styling_automotive_route_style_selected_route_outline_color_night = 2131100510;
        public static final int mapkit_styling_automotive_route_style_unselected_route_outline_color_day = 2131100511;
        public static final int mapkit_styling_automotive_route_style_unselected_route_outline_color_night = 2131100512;
        public static final int mapkit_styling_automotive_route_summary_balloon_shadow = 2131100513;
        public static final int mapkit_styling_automotive_unselected_jam_blocked_day = 2131100514;
        public static final int mapkit_styling_automotive_unselected_jam_blocked_night = 2131100515;
        public static final int mapkit_styling_automotive_unselected_jam_free_day = 2131100516;
        public static final int mapkit_styling_automotive_unselected_jam_free_night = 2131100517;
        public static final int mapkit_styling_automotive_unselected_jam_hard_day = 2131100518;
        public static final int mapkit_styling_automotive_unselected_jam_hard_night = 2131100519;
        public static final int mapkit_styling_automotive_unselected_jam_light_day = 2131100520;
        public static final int mapkit_styling_automotive_unselected_jam_light_night = 2131100521;
        public static final int mapkit_styling_automotive_unselected_jam_unknown_day = 2131100522;
        public static final int mapkit_styling_automotive_unselected_jam_unknown_night = 2131100523;
        public static final int mapkit_styling_automotive_unselected_jam_very_hard_day = 2131100524;
        public static final int mapkit_styling_automotive_unselected_jam_very_hard_night = 2131100525;
        public static final int mapkit_styling_automotive_white = 2131100526;

        private color() {
        }
    }

    public static final class dimen {
        public static final int mapkit_styling_automotive_alternative_balloon_flag_icon_size = 2131166085;
        public static final int mapkit_styling_automotive_corner_radius_alternative_balloon = 2131166086;
        public static final int mapkit_styling_automotive_corner_radius_route_summary_balloon = 2131166087;
        public static final int mapkit_styling_automotive_cornerradius_contextballoon = 2131166088;
        public static final int mapkit_styling_automotive_directionsign_corner_radius = 2131166089;
        public static final int mapkit_styling_automotive_directionsign_fontsize = 2131166090;
        public static final int mapkit_styling_automotive_directionsign_height = 2131166091;
        public static final int mapkit_styling_automotive_directionsign_margin_between = 2131166092;
        public static final int mapkit_styling_automotive_directionsign_margin_top = 2131166093;
        public static final int mapkit_styling_automotive_directionsign_maxwidth = 2131166094;
        public static final int mapkit_styling_automotive_directionsign_text_padding = 2131166095;
        public static final int mapkit_styling_automotive_height_alternative_balloon_center_leg = 2131166096;
        public static final int mapkit_styling_automotive_height_contextballoon_centerleg = 2131166097;
        public static final int mapkit_styling_automotive_height_laneicon = 2131166098;
        public static final int mapkit_styling_automotive_height_route_summary_balloon_center_leg = 2131166099;
        public static final int mapkit_styling_automotive_indent = 2131166100;
        public static final int mapkit_styling_automotive_indent_overview_text_sides = 2131166101;
        public static final int mapkit_styling_automotive_indent_sides = 2131166102;
        public static final int mapkit_styling_automotive_indent_top_bottom = 2131166103;
        public static final int mapkit_styling_automotive_margin_distance_manoeuvre_vertical = 2131166104;
        public static final int mapkit_styling_automotive_margin_distance_nextstreet = 2131166105;
        public static final int mapkit_styling_automotive_margin_laneitem_side = 2131166106;
        public static final int mapkit_styling_automotive_margin_lanes_distance_horizontal = 2131166107;
        public static final int mapkit_styling_automotive_margin_lanes_distance_top = 2131166108;
        public static final int mapkit_styling_automotive_margin_lanes_distance_vertical = 2131166109;
        public static final int mapkit_styling_automotive_margin_lanes_nextstreet = 2131166110;
        public static final int mapkit_styling_automotive_margin_manoeuvre_distance = 2131166111;
        public static final int mapkit_styling_automotive_margin_manoeuvre_left = 2131166112;
        public static final int mapkit_styling_automotive_margin_manoeuvre_nextstreet = 2131166113;
        public static final int mapkit_styling_automotive_maxwidth_nextstreet = 2131166114;
        public static final int mapkit_styling_automotive_offset_alternative_balloon_leg = 2131166115;
        public static final int mapkit_styling_automotive_offset_contextballoon_leg = 2131166116;
        public static final int mapkit_styling_automotive_offset_route_summary_balloon_leg = 2131166117;
        public static final int mapkit_styling_automotive_offset_x_route_summary_balloon_shadow = 2131166118;
        public static final int mapkit_styling_automotive_offset_y_route_summary_balloon_shadow = 2131166119;
        public static final int mapkit_styling_automotive_overlap_laneitem_large = 2131166120;
        public static final int mapkit_styling_automotive_overlap_laneitem_small = 2131166121;
        public static final int mapkit_styling_automotive_padding_contextballoon_bottom = 2131166122;
        public static final int mapkit_styling_automotive_padding_contextballoon_left = 2131166123;
        public static final int mapkit_styling_automotive_padding_contextballoon_right = 2131166124;
        public static final int mapkit_styling_automotive_padding_contextballoon_top = 2131166125;
        public static final int mapkit_styling_automotive_padding_manoeuvre_image = 2131166126;
        public static final int mapkit_styling_automotive_radius_alternative_balloon_shadow = 2131166127;
        public static final int mapkit_styling_automotive_radius_route_summary_balloon_shadow = 2131166128;
        public static final int mapkit_styling_automotive_route_start_end_anchor_y = 2131166129;
        public static final int mapkit_styling_automotive_route_summary_balloon_flag_icon_size = 2131166130;
        public static final int mapkit_styling_automotive_size_alternative_balloon_corner_leg = 2131166131;
        public static final int mapkit_styling_automotive_size_alternative_balloon_corner_leg_innerpart = 2131166132;
        public static final int mapkit_styling_automotive_size_contextballoon_cornerleg = 2131166133;
        public static final int mapkit_styling_automotive_size_contextballoon_cornerleg_innerpart = 2131166134;
        public static final int mapkit_styling_automotive_size_manoeuvre_balloon_icon = 2131166135;
        public static final int mapkit_styling_automotive_size_route_summary_balloon_corner_leg = 2131166136;
        public static final int mapkit_styling_automotive_size_route_summary_balloon_corner_leg_innerpart = 2131166137;
        public static final int mapkit_styling_automotive_text_size_alternative_balloon_text = 2131166138;
        public static final int mapkit_styling_automotive_text_size_alternativeballoon_text_same_time = 2131166139;
        public static final int mapkit_styling_automotive_text_size_overview_large_balloon = 2131166140;
        public static final int mapkit_styling_automotive_text_size_overview_small_balloon = 2131166141;
        public static final int mapkit_styling_automotive_text_size_overview_small_balloon_same_time = 2131166142;
        public static final int mapkit_styling_automotive_textsize_manoeuvre_balloon_distance = 2131166143;
        public static final int mapkit_styling_automotive_textsize_manoeuvre_balloon_metrics = 2131166144;
        public static final int mapkit_styling_automotive_textsize_nextstreet_max = 2131166145;
        public static final int mapkit_styling_automotive_textsize_nextstreet_min = 2131166146;
        public static final int mapkit_styling_automotive_variant_balloon_horizontal_flag_icon_spacing = 2131166147;
        public static final int mapkit_styling_automotive_variant_balloon_horizontal_flag_icon_top_margin = 2131166148;
        public static final int mapkit_styling_automotive_variant_balloon_vertical_flag_icon_spacing = 2131166149;
        public static final int mapkit_styling_automotive_width_alternative_balloon_center_leg = 2131166150;
        public static final int mapkit_styling_automotive_width_contextballoon_centerleg = 2131166151;
        public static final int mapkit_styling_automotive_width_laneicon = 2131166152;
        public static final int mapkit_styling_automotive_width_route_summary_balloon_center_leg = 2131166153;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mapkit_styling_automotive_alternativeballoon_checkpoint = 2131232540;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_bad_road = 2131232541;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_eur_day = 2131232542;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_eur_night = 2131232543;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_fallback_day = 2131232544;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_fallback_night = 2131232545;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_gr_day = 2131232546;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_gr_night = 2131232547;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_lr_day = 2131232548;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_lr_night = 2131232549;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_rub_day = 2131232550;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_rub_night = 2131232551;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_usd_day = 2131232552;
        public static final int mapkit_styling_automotive_alternativeballoon_icon_usd_night = 2131232553;
        public static final int mapkit_styling_automotive_context_lane_bike = 2131232554;
        public static final int mapkit_styling_automotive_context_lane_bike_template = 2131232555;
        public static final int mapkit_styling_automotive_context_lane_bus_en = 2131232556;
        public static final int mapkit_styling_automotive_context_lane_bus_ru = 2131232557;
        public static final int mapkit_styling_automotive_context_lane_bus_template_en = 2131232558;
        public static final int mapkit_styling_automotive_context_lane_bus_template_ru = 2131232559;
        public static final int mapkit_styling_automotive_context_lane_left135_large = 2131232560;
        public static final int mapkit_styling_automotive_context_lane_left135_small = 2131232561;
        public static final int mapkit_styling_automotive_context_lane_left180_large = 2131232562;
        public static final int mapkit_styling_automotive_context_lane_left180_small = 2131232563;
        public static final int mapkit_styling_automotive_context_lane_left45_large = 2131232564;
        public static final int mapkit_styling_automotive_context_lane_left45_small = 2131232565;
        public static final int mapkit_styling_automotive_context_lane_left90_large = 2131232566;
        public static final int mapkit_styling_automotive_context_lane_left90_small = 2131232567;
        public static final int mapkit_styling_automotive_context_lane_leftfromright_large = 2131232568;
        public static final int mapkit_styling_automotive_context_lane_leftfromright_small = 2131232569;
        public static final int mapkit_styling_automotive_context_lane_leftshift_large = 2131232570;
        public static final int mapkit_styling_automotive_context_lane_leftshift_small = 2131232571;
        public static final int mapkit_styling_automotive_context_lane_right135_large = 2131232572;
        public static final int mapkit_styling_automotive_context_lane_right135_small = 2131232573;
        public static final int mapkit_styling_automotive_context_lane_right180_large = 2131232574;
        public static final int mapkit_styling_automotive_context_lane_right180_small = 2131232575;
        public static final int mapkit_styling_automotive_context_lane_right45_large = 2131232576;
        public static final int mapkit_styling_automotive_context_lane_right45_small = 2131232577;
        public static final int mapkit_styling_automotive_context_lane_right90_large = 2131232578;
        public static final int mapkit_styling_automotive_context_lane_right90_small = 2131232579;
        public static final int mapkit_styling_automotive_context_lane_rightfromleft_large = 2131232580;
        public static final int mapkit_styling_automotive_context_lane_rightfromleft_small = 2131232581;
        public static final int mapkit_styling_automotive_context_lane_rightshift_large = 2131232582;
        public static final int mapkit_styling_automotive_context_lane_rightshift_small = 2131232583;
        public static final int mapkit_styling_automotive_context_lane_straightahead_large = 2131232584;
        public static final int mapkit_styling_automotive_context_lane_straightahead_small = 2131232585;
        public static final int mapkit_styling_automotive_context_lane_taxi = 2131232586;
        public static final int mapkit_styling_automotive_context_lane_taxi_template = 2131232587;
        public static final int mapkit_styling_automotive_context_lane_tram = 2131232588;
        public static final int mapkit_styling_automotive_context_lane_tram_template = 2131232589;
        public static final int mapkit_styling_automotive_context_ra_boardferry = 2131232590;
        public static final int mapkit_styling_automotive_context_ra_exit_left = 2131232591;
        public static final int mapkit_styling_automotive_context_ra_exit_right = 2131232592;
        public static final int mapkit_styling_automotive_context_ra_finish = 2131232593;
        public static final int mapkit_styling_automotive_context_ra_forward = 2131232594;
        public static final int mapkit_styling_automotive_context_ra_hard_turn_left = 2131232595;
        public static final int mapkit_styling_automotive_context_ra_hard_turn_right = 2131232596;
        public static final int mapkit_styling_automotive_context_ra_in_circular_movement = 2131232597;
        public static final int mapkit_styling_automotive_context_ra_out_circular_movement = 2131232598;
        public static final int mapkit_styling_automotive_context_ra_take_left = 2131232599;
        public static final int mapkit_styling_automotive_context_ra_take_right = 2131232600;
        public static final int mapkit_styling_automotive_context_ra_turn_back_left = 2131232601;
        public static final int mapkit_styling_automotive_context_ra_turn_back_right = 2131232602;
        public static final int mapkit_styling_automotive_context_ra_turn_left = 2131232603;
        public static final int mapkit_styling_automotive_context_ra_turn_right = 2131232604;
        public static final int mapkit_styling_automotive_contextballoon_background = 2131232605;
        public static final int mapkit_styling_automotive_overview_route_flags_badroad = 2131232606;
        public static final int mapkit_styling_automotive_overview_route_flags_badtraffic = 2131232607;
        public static final int mapkit_styling_automotive_overview_route_flags_blocked = 2131232608;
        public static final int mapkit_styling_automotive_overview_route_flags_eur_day = 2131232609;
        public static final int mapkit_styling_automotive_overview_route_flags_eur_night = 2131232610;
        public static final int mapkit_styling_automotive_overview_route_flags_fallback_day = 2131232611;
        public static final int mapkit_styling_automotive_overview_route_flags_fallback_night = 2131232612;
        public static final int mapkit_styling_automotive_overview_route_flags_ferry = 2131232613;
        public static final int mapkit_styling_automotive_overview_route_flags_greenlong = 2131232614;
        public static final int mapkit_styling_automotive_overview_route_flags_grivna_day = 2131232615;
        public static final int mapkit_styling_automotive_overview_route_flags_grivna_night = 2131232616;
        public static final int mapkit_styling_automotive_overview_route_flags_has_checkpoints = 2131232617;
        public static final int mapkit_styling_automotive_overview_route_flags_lira_day = 2131232618;
        public static final int mapkit_styling_automotive_overview_route_flags_lira_night = 2131232619;
        public static final int mapkit_styling_automotive_overview_route_flags_parking = 2131232620;
        public static final int mapkit_styling_automotive_overview_route_flags_rub_day = 2131232621;
        public static final int mapkit_styling_automotive_overview_route_flags_rub_night = 2131232622;
        public static final int mapkit_styling_automotive_overview_route_flags_shekel_day = 2131232623;
        public static final int mapkit_styling_automotive_overview_route_flags_shekel_night = 2131232624;
        public static final int mapkit_styling_automotive_overview_route_flags_usd_day = 2131232625;
        public static final int mapkit_styling_automotive_overview_route_flags_usd_night = 2131232626;
        public static final int mapkit_styling_automotive_roadsign_ic_airport = 2131232627;
        public static final int mapkit_styling_automotive_roadsign_ic_beach = 2131232628;
        public static final int mapkit_styling_automotive_roadsign_ic_brige = 2131232629;
        public static final int mapkit_styling_automotive_roadsign_ic_burj_khalifa = 2131232630;
        public static final int mapkit_styling_automotive_roadsign_ic_ferry = 2131232631;
        public static final int mapkit_styling_automotive_roadsign_ic_freeway = 2131232632;
        public static final int mapkit_styling_automotive_roadsign_ic_gas = 2131232633;
        public static final int mapkit_styling_automotive_roadsign_ic_hospital = 2131232634;
        public static final int mapkit_styling_automotive_roadsign_ic_hotel = 2131232635;
        public static final int mapkit_styling_automotive_roadsign_ic_kaaba = 2131232636;
        public static final int mapkit_styling_automotive_roadsign_ic_mall = 2131232637;
        public static final int mapkit_styling_automotive_roadsign_ic_mosque = 2131232638;
        public static final int mapkit_styling_automotive_roadsign_ic_railway_crossing = 2131232639;
        public static final int mapkit_styling_automotive_roadsign_ic_railway_station = 2131232640;
        public static final int mapkit_styling_automotive_roadsign_ic_ski_slope = 2131232641;
        public static final int mapkit_styling_automotive_roadsign_ic_stadium = 2131232642;
        public static final int mapkit_styling_automotive_roadsign_ic_subway_station = 2131232643;
        public static final int mapkit_styling_automotive_roadsign_ic_tr_brige = 2131232644;
        public static final int mapkit_styling_automotive_roadsign_ic_tr_hospital = 2131232645;
        public static final int mapkit_styling_automotive_roadsign_ic_tr_subway_station = 2131232646;
        public static final int mapkit_styling_automotive_roadsign_ic_tunnel = 2131232647;
        public static final int mapkit_styling_automotive_roadsign_ic_uae_subway = 2131232648;
        public static final int mapkit_styling_automotive_roadsign_ic_uae_tram = 2131232649;
        public static final int mapkit_styling_automotive_roadsign_ic_university = 2131232650;
        public static final int mapkit_styling_automotive_route_checkpoint = 2131232651;
        public static final int mapkit_styling_automotive_route_finish_point = 2131232652;
        public static final int mapkit_styling_automotive_route_railway_crossing = 2131232653;
        public static final int mapkit_styling_automotive_route_rugged_road_end = 2131232654;
        public static final int mapkit_styling_automotive_route_rugged_road_start = 2131232655;
        public static final int mapkit_styling_automotive_route_speed_bump = 2131232656;
        public static final int mapkit_styling_automotive_route_start_point = 2131232657;
        public static final int mapkit_styling_automotive_route_trafficlight = 2131232658;
        public static final int mapkit_styling_automotive_route_trafficlight_day = 2131232659;
        public static final int mapkit_styling_automotive_route_trafficlight_night = 2131232660;
        public static final int mapkit_styling_automotive_route_via_point = 2131232661;
        public static final int mapkit_styling_automotive_variant_balloon_horizontal_image_divider = 2131232662;
        public static final int mapkit_styling_automotive_variant_balloon_vertical_image_divider = 2131232663;
        public static final int poi_alerts_barrier_24 = 2131233764;
        public static final int poi_alerts_pay_wd_24 = 2131233765;
        public static final int poi_alerts_pay_wd_24_night = 2131233766;
        public static final int poi_alerts_pay_wd_end_24 = 2131233767;

        private drawable() {
        }
    }

    public static final class font {
        public static final int automotive_medium = 2131296256;
        public static final int automotive_regular = 2131296257;
        public static final int ys_text_medium = 2131296281;
        public static final int ys_text_regular = 2131296283;
        public static final int ys_text_regular_italic = 2131296284;

        private font() {
        }
    }

    public static final class id {
        public static final int barrier = 2131427541;
        public static final int distance_container = 2131428066;
        public static final int horizontalFlags = 2131428382;
        public static final int image_alternativeballoon_icon = 2131428432;
        public static final int image_manoeuvre_balloon_manoeuvre = 2131428442;
        public static final int lanes_container = 2131428503;
        public static final int lanes_container_wrap = 2131428504;
        public static final int roadsign_container = 2131429181;
        public static final int text_alternativeballoon_time_diff = 2131429434;
        public static final int text_balloon_distance = 2131429436;
        public static final int text_balloon_metrics = 2131429437;
        public static final int text_jointballoon_nextstreet = 2131429455;
        public static final int text_nextstreet = 2131429461;
        public static final int textview = 2131429486;
        public static final int verticalFlags = 2131429605;

        private id() {
        }
    }

    public static final class integer {
        public static final int mapkit_styling_automotive_max_lanes_compact_layout = 2131492908;
        public static final int mapkit_styling_automotive_maxlines_contextballoon_nextstreet = 2131492909;

        private integer() {
        }
    }

    public static final class layout {
        public static final int mapkit_styling_automotive_layout_alternativeballoon = 2131624044;
        public static final int mapkit_styling_automotive_layout_distance_container = 2131624045;
        public static final int mapkit_styling_automotive_layout_jointballoon_compact = 2131624046;
        public static final int mapkit_styling_automotive_layout_jointballoon_vertical_left = 2131624047;
        public static final int mapkit_styling_automotive_layout_jointballoon_vertical_right = 2131624048;
        public static final int mapkit_styling_automotive_layout_lane_balloon = 2131624049;
        public static final int mapkit_styling_automotive_layout_lanes_container = 2131624050;
        public static final int mapkit_styling_automotive_layout_manoeuvre_balloon = 2131624051;
        public static final int mapkit_styling_automotive_layout_route_summary_balloon = 2131624052;

        private layout() {
        }
    }

    public static final class style {
        public static final int MapkitCarAlternativeBalloonText = 2132083094;
        public static final int MapkitCarOverviewBalloonLargeSelectedTextDay = 2132083095;
        public static final int MapkitCarOverviewBalloonLargeSelectedTextNight = 2132083096;
        public static final int MapkitCarOverviewBalloonLargeText = 2132083097;
        public static final int MapkitCarOverviewBalloonSmallFasterTextDay = 2132083098;
        public static final int MapkitCarOverviewBalloonSmallFasterTextNight = 2132083099;
        public static final int MapkitCarOverviewBalloonSmallSameTimeTextDay = 2132083100;
        public static final int MapkitCarOverviewBalloonSmallSameTimeTextNight = 2132083101;
        public static final int MapkitCarOverviewBalloonSmallSlowerTextDay = 2132083102;
        public static final int MapkitCarOverviewBalloonSmallSlowerTextNight = 2132083103;
        public static final int MapkitCarOverviewBalloonSmallText = 2132083104;
        public static final int MapkitCarTextMedium = 2132083105;
        public static final int MapkitCarTextRegular = 2132083106;
        public static final int MapkitCarTextRoot = 2132083107;

        private style() {
        }
    }

    public static final class string {
        public static final int mapkit_styling_automotive_alternative_minus_sign = 2132018274;
        public static final int mapkit_styling_automotive_alternative_plus_sign = 2132018275;
        public static final int mapkit_styling_automotive_alternative_same_time_text1 = 2132018276;
        public static final int mapkit_styling_automotive_alternative_same_time_text2 = 2132018277;

        private string() {
        }
    }

    private R() {
    }
}
