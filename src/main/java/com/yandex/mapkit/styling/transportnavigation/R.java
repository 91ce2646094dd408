package com.yandex.mapkit.styling.transportnavigation;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int image = 2131428431;

        public static final int image_manoeuvre_balloon_action = 2131428440;

        public static final int image_manoeuvre_balloon_landmark = 2131428441;

        public static final int line_image = 2131428529;

        public static final int line_image_with_outline = 2131428530;

        public static final int masstransit_get_off_info = 2131428577;

        public static final int masstransit_get_on_table = 2131428578;

        public static final int masstransit_time = 2131428579;

        public static final int space = 2131429295;

        public static final int text_exit = 2131429449;

        public static final int text_exit_frame = 2131429450;

        public static final int text_exit_outline = 2131429451;

        public static final int text_manoeuvre_balloon_distance = 2131429458;

        public static final int text_manoeuvre_balloon_metrics = 2131429459;

        public static final int text_stop = 2131429472;

        public static final int text_time = 2131429477;

        public static final int textview = 2131429486;

        public static final int textview_1 = 2131429487;

        public static final int textview_2 = 2131429488;
    }

    public static final class dimen {
        private dimen() {}

        public static final int mapkit_styling_transport_corner_radius_manoeuvre_balloon = 2131166154;

        public static final int mapkit_styling_transport_corner_radius_route_summary_balloon = 2131166155;

        public static final int mapkit_styling_transport_height_manoeuvre_balloon_centerleg = 2131166156;

        public static final int mapkit_styling_transport_height_route_summary_balloon_center_leg = 2131166157;

        public static final int mapkit_styling_transport_indent = 2131166158;

        public static final int mapkit_styling_transport_indent_half = 2131166159;

        public static final int mapkit_styling_transport_indent_quarter = 2131166160;

        public static final int mapkit_styling_transport_indent_three_quarters = 2131166161;

        public static final int mapkit_styling_transport_manoeuvre_balloon_distance_and_metrics_padding = 2131166162;

        public static final int mapkit_styling_transport_manoeuvre_balloon_icon_size = 2131166163;

        public static final int mapkit_styling_transport_manoeuvre_balloon_image_image_spacing = 2131166164;

        public static final int mapkit_styling_transport_manoeuvre_balloon_image_text_spacing = 2131166165;

        public static final int mapkit_styling_transport_manoeuvre_balloon_padding = 2131166166;

        public static final int mapkit_styling_transport_manoeuvre_balloon_padding_end = 2131166167;

        public static final int mapkit_styling_transport_manoeuvre_balloon_text_size = 2131166168;

        public static final int mapkit_styling_transport_manoeuvre_balloon_text_text_spacing = 2131166169;

        public static final int mapkit_styling_transport_masstransit_line_image_corner_radius = 2131166170;

        public static final int mapkit_styling_transport_masstransit_line_image_icon_height = 2131166171;

        public static final int mapkit_styling_transport_masstransit_line_image_icon_padding = 2131166172;

        public static final int mapkit_styling_transport_masstransit_line_image_icon_padding_end = 2131166173;

        public static final int mapkit_styling_transport_masstransit_line_image_icon_padding_end_subway = 2131166174;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_hosted_size = 2131166175;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_standalone_size = 2131166176;

        public static final int mapkit_styling_transport_masstransit_line_image_text_max_width = 2131166177;

        public static final int mapkit_styling_transport_masstransit_line_image_text_min_width = 2131166178;

        public static final int mapkit_styling_transport_masstransit_line_image_text_padding_horizontal = 2131166179;

        public static final int mapkit_styling_transport_masstransit_line_image_text_padding_vertical = 2131166180;

        public static final int mapkit_styling_transport_masstransit_line_image_text_size = 2131166181;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_corner_radius = 2131166182;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_height_center_leg = 2131166183;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_leg_offset = 2131166184;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_padding = 2131166185;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_size_corner_leg = 2131166186;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_size_corner_leg_inner_part = 2131166187;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_arrow_height = 2131166188;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_arrow_line_height = 2131166189;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_middle_padding = 2131166190;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_width_center_leg = 2131166191;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_exit_name_corner_radius = 2131166192;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_exit_name_horizontal_padding = 2131166193;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_exit_name_min_width = 2131166194;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_exit_name_outline_size = 2131166195;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_exit_text_margin_end = 2131166196;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_image_size = 2131166197;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_name_max_width = 2131166198;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_table_divider_size = 2131166199;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_time_margin_start = 2131166200;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_on_table_divider_size = 2131166201;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_on_time_text_start_margin = 2131166202;

        public static final int mapkit_styling_transport_masstransit_stop_balloon_height_center_leg = 2131166203;

        public static final int mapkit_styling_transport_masstransit_stop_balloon_leg_offset = 2131166204;

        public static final int mapkit_styling_transport_masstransit_stop_balloon_size_corner_leg = 2131166205;

        public static final int mapkit_styling_transport_masstransit_stop_balloon_size_corner_leg_inner_part = 2131166206;

        public static final int mapkit_styling_transport_masstransit_stop_balloon_width_center_leg = 2131166207;

        public static final int mapkit_styling_transport_offset_manoeuvre_balloon_leg = 2131166208;

        public static final int mapkit_styling_transport_offset_route_summary_balloon_leg = 2131166209;

        public static final int mapkit_styling_transport_offset_x_route_summary_balloon_shadow = 2131166210;

        public static final int mapkit_styling_transport_offset_y_route_summary_balloon_shadow = 2131166211;

        public static final int mapkit_styling_transport_radius_route_summary_balloon_shadow = 2131166212;

        public static final int mapkit_styling_transport_route_summary_balloon_distance_top_padding = 2131166213;

        public static final int mapkit_styling_transport_route_summary_balloon_padding = 2131166214;

        public static final int mapkit_styling_transport_route_summary_balloon_text_size = 2131166215;

        public static final int mapkit_styling_transport_route_summary_min_width = 2131166216;

        public static final int mapkit_styling_transport_size_manoeuvre_balloon_cornerleg = 2131166217;

        public static final int mapkit_styling_transport_size_manoeuvre_balloon_cornerleg_innerpart = 2131166218;

        public static final int mapkit_styling_transport_size_route_summary_balloon_corner_leg = 2131166219;

        public static final int mapkit_styling_transport_size_route_summary_balloon_corner_leg_innerpart = 2131166220;

        public static final int mapkit_styling_transport_tip_thickness_maneuver_balloon_leg = 2131166221;

        public static final int mapkit_styling_transport_tip_thickness_masstransit_maneuver_balloon_leg = 2131166222;

        public static final int mapkit_styling_transport_tip_thickness_masstransit_stop_balloon_leg = 2131166223;

        public static final int mapkit_styling_transport_tip_thickness_route_summary_balloon_leg = 2131166224;

        public static final int mapkit_styling_transport_width_manoeuvre_balloon_centerleg = 2131166225;

        public static final int mapkit_styling_transport_width_route_summary_balloon_center_leg = 2131166226;
    }

    public static final class color {
        private color() {}

        public static final int mapkit_styling_transport_alternative_route_style = 2131100527;

        public static final int mapkit_styling_transport_balloon_new_blue = 2131100528;

        public static final int mapkit_styling_transport_black_alpha_16 = 2131100529;

        public static final int mapkit_styling_transport_black_alpha_32 = 2131100530;

        public static final int mapkit_styling_transport_fitness_another_level_style = 2131100531;

        public static final int mapkit_styling_transport_fitness_binding_style = 2131100532;

        public static final int mapkit_styling_transport_fitness_style = 2131100533;

        public static final int mapkit_styling_transport_fitness_underpass_style = 2131100534;

        public static final int mapkit_styling_transport_manoeuvre_balloon_shadow_day = 2131100535;

        public static final int mapkit_styling_transport_manoeuvre_balloon_shadow_night = 2131100536;

        public static final int mapkit_styling_transport_masstransit_bus_day_color = 2131100537;

        public static final int mapkit_styling_transport_masstransit_bus_night_color = 2131100538;

        public static final int mapkit_styling_transport_masstransit_exit_name_background_day_color = 2131100539;

        public static final int mapkit_styling_transport_masstransit_exit_name_background_night_color = 2131100540;

        public static final int mapkit_styling_transport_masstransit_exit_name_day_color = 2131100541;

        public static final int mapkit_styling_transport_masstransit_exit_name_night_color = 2131100542;

        public static final int mapkit_styling_transport_masstransit_exit_name_outline_day_color = 2131100543;

        public static final int mapkit_styling_transport_masstransit_exit_name_outline_night_color = 2131100544;

        public static final int mapkit_styling_transport_masstransit_fallback_day_color = 2131100545;

        public static final int mapkit_styling_transport_masstransit_fallback_night_color = 2131100546;

        public static final int mapkit_styling_transport_masstransit_guidance_mode_day_color = 2131100547;

        public static final int mapkit_styling_transport_masstransit_guidance_mode_night_color = 2131100548;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_balloon_day_color = 2131100549;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_balloon_night_color = 2131100550;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_manoeuvre_day_color = 2131100551;

        public static final int mapkit_styling_transport_masstransit_line_image_outline_manoeuvre_night_color = 2131100552;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_arrow_color = 2131100553;

        public static final int mapkit_styling_transport_masstransit_minibus_day_color = 2131100554;

        public static final int mapkit_styling_transport_masstransit_minibus_night_color = 2131100555;

        public static final int mapkit_styling_transport_masstransit_stop_day_color = 2131100556;

        public static final int mapkit_styling_transport_masstransit_stop_night_color = 2131100557;

        public static final int mapkit_styling_transport_masstransit_train_day_color = 2131100558;

        public static final int mapkit_styling_transport_masstransit_train_night_color = 2131100559;

        public static final int mapkit_styling_transport_masstransit_tram_day_color = 2131100560;

        public static final int mapkit_styling_transport_masstransit_tram_night_color = 2131100561;

        public static final int mapkit_styling_transport_masstransit_trolley_day_color = 2131100562;

        public static final int mapkit_styling_transport_masstransit_trolley_night_color = 2131100563;

        public static final int mapkit_styling_transport_masstransit_water_day_color = 2131100564;

        public static final int mapkit_styling_transport_masstransit_water_night_color = 2131100565;

        public static final int mapkit_styling_transport_navi_text_body = 2131100566;

        public static final int mapkit_styling_transport_route_style_arrow_color = 2131100567;

        public static final int mapkit_styling_transport_route_style_arrow_outline_color = 2131100568;

        public static final int mapkit_styling_transport_route_style_dark_gray = 2131100569;

        public static final int mapkit_styling_transport_route_style_dark_red = 2131100570;

        public static final int mapkit_styling_transport_route_style_indigo = 2131100571;

        public static final int mapkit_styling_transport_route_style_international_orange = 2131100572;

        public static final int mapkit_styling_transport_route_style_light_green = 2131100573;

        public static final int mapkit_styling_transport_route_style_simple_blue = 2131100574;

        public static final int mapkit_styling_transport_route_style_yellow = 2131100575;

        public static final int mapkit_styling_transport_route_summary_balloon_faster_text_day = 2131100576;

        public static final int mapkit_styling_transport_route_summary_balloon_faster_text_night = 2131100577;

        public static final int mapkit_styling_transport_route_summary_balloon_selected_background_day = 2131100578;

        public static final int mapkit_styling_transport_route_summary_balloon_selected_background_night = 2131100579;

        public static final int mapkit_styling_transport_route_summary_balloon_selected_text = 2131100580;

        public static final int mapkit_styling_transport_route_summary_balloon_shadow = 2131100581;

        public static final int mapkit_styling_transport_route_summary_balloon_slower_text_day = 2131100582;

        public static final int mapkit_styling_transport_route_summary_balloon_slower_text_night = 2131100583;

        public static final int mapkit_styling_transport_route_summary_balloon_text_day = 2131100584;

        public static final int mapkit_styling_transport_route_summary_balloon_text_night = 2131100585;

        public static final int mapkit_styling_transport_route_summary_balloon_unselected_background_day = 2131100586;

        public static final int mapkit_styling_transport_route_summary_balloon_unselected_background_night = 2131100587;

        public static final int mapkit_styling_transport_transfer_style = 2131100588;

        public static final int mapkit_styling_transport_transparent = 2131100589;

        public static final int mapkit_styling_transport_ui_background_day = 2131100590;

        public static final int mapkit_styling_transport_ui_background_night = 2131100591;

        public static final int mapkit_styling_transport_white = 2131100592;

        public static final int mapkit_styling_transport_white100 = 2131100593;
    }

    public static final class string {
        private string() {}

        public static final int mapkit_styling_transport_alternative_minus_sign = 2132018278;

        public static final int mapkit_styling_transport_alternative_plus_sign = 2132018279;

        public static final int mapkit_styling_transport_alternative_same_time_text = 2132018280;

        public static final int mapkit_styling_transport_elevator_construction_text = 2132018281;

        public static final int mapkit_styling_transport_escalator_construction_text = 2132018282;

        public static final int mapkit_styling_transport_get_off_elevator_construction_text = 2132018283;

        public static final int mapkit_styling_transport_get_off_escalator_construction_text = 2132018284;

        public static final int mapkit_styling_transport_get_off_stairs_construction_text = 2132018285;

        public static final int mapkit_styling_transport_get_off_travolator_construction_text = 2132018286;

        public static final int mapkit_styling_transport_indoor_request_point_text = 2132018287;

        public static final int mapkit_styling_transport_masstransit_get_off_exit = 2132018288;

        public static final int mapkit_styling_transport_masstransit_time_approximately_symbol = 2132018289;

        public static final int mapkit_styling_transport_stairs_construction_text = 2132018290;

        public static final int mapkit_styling_transport_travolator_construction_text = 2132018291;
    }

    public static final class layout {
        private layout() {}

        public static final int mapkit_styling_transport_layout_manoeuvre_balloon = 2131624053;

        public static final int mapkit_styling_transport_layout_masstransit_get_off_balloon = 2131624054;

        public static final int mapkit_styling_transport_layout_masstransit_get_off_info = 2131624055;

        public static final int mapkit_styling_transport_layout_masstransit_get_on_balloon = 2131624056;

        public static final int mapkit_styling_transport_layout_masstransit_get_on_row = 2131624057;

        public static final int mapkit_styling_transport_layout_masstransit_get_on_table = 2131624058;

        public static final int mapkit_styling_transport_layout_masstransit_line_image = 2131624059;

        public static final int mapkit_styling_transport_layout_masstransit_line_image_with_outline = 2131624060;

        public static final int mapkit_styling_transport_layout_masstransit_route_summary_balloon = 2131624061;

        public static final int mapkit_styling_transport_layout_masstransit_stop_balloon = 2131624062;

        public static final int mapkit_styling_transport_layout_masstransit_transfer_balloon = 2131624063;
    }

    public static final class style {
        private style() {}

        public static final int MapkitTransportMasstransitLineImageText = 2132083108;

        public static final int MapkitTransportMasstransitManoeuvreExitText = 2132083109;

        public static final int MapkitTransportMasstransitManoeuvreExitWord = 2132083110;

        public static final int MapkitTransportMasstransitManoeuvreNameText = 2132083111;

        public static final int MapkitTransportMasstransitManoeuvreTimeText = 2132083112;

        public static final int MapkitTransportRouteSummaryBalloonText = 2132083113;

        public static final int TransportTextMedium = 2132083991;

        public static final int TransportTextRegular = 2132083992;

        public static final int TransportTextRoot = 2132083993;
    }

    public static final class font {
        private font() {}

        public static final int ya_bold = 2131296261;

        public static final int ya_medium = 2131296268;

        public static final int ya_regular = 2131296269;

        public static final int ys_text_bold = 2131296277;

        public static final int ys_text_medium = 2131296281;

        public static final int ys_text_regular = 2131296283;

        public static final int ys_text_regular_italic = 2131296284;
    }

    public static final class drawable {
        private drawable() {}

        public static final int mapkit_styling_transport_context_ra_crosswalk = 2131232664;

        public static final int mapkit_styling_transport_context_ra_finish = 2131232665;

        public static final int mapkit_styling_transport_context_ra_forward = 2131232666;

        public static final int mapkit_styling_transport_context_ra_stairs_down = 2131232667;

        public static final int mapkit_styling_transport_context_ra_stairs_unknown = 2131232668;

        public static final int mapkit_styling_transport_context_ra_stairs_up = 2131232669;

        public static final int mapkit_styling_transport_context_ra_take_left = 2131232670;

        public static final int mapkit_styling_transport_context_ra_take_right = 2131232671;

        public static final int mapkit_styling_transport_context_ra_turn_back_left = 2131232672;

        public static final int mapkit_styling_transport_context_ra_turn_left = 2131232673;

        public static final int mapkit_styling_transport_context_ra_turn_right = 2131232674;

        public static final int mapkit_styling_transport_elevator_down_day = 2131232675;

        public static final int mapkit_styling_transport_elevator_down_night = 2131232676;

        public static final int mapkit_styling_transport_elevator_up_day = 2131232677;

        public static final int mapkit_styling_transport_elevator_up_night = 2131232678;

        public static final int mapkit_styling_transport_entrance_day = 2131232679;

        public static final int mapkit_styling_transport_entrance_night = 2131232680;

        public static final int mapkit_styling_transport_escalator_down_day = 2131232681;

        public static final int mapkit_styling_transport_escalator_down_night = 2131232682;

        public static final int mapkit_styling_transport_escalator_up_day = 2131232683;

        public static final int mapkit_styling_transport_escalator_up_night = 2131232684;

        public static final int mapkit_styling_transport_event_stairs_down_day = 2131232685;

        public static final int mapkit_styling_transport_event_stairs_down_night = 2131232686;

        public static final int mapkit_styling_transport_event_stairs_unknown_day = 2131232687;

        public static final int mapkit_styling_transport_event_stairs_unknown_night = 2131232688;

        public static final int mapkit_styling_transport_event_stairs_up_day = 2131232689;

        public static final int mapkit_styling_transport_event_stairs_up_night = 2131232690;

        public static final int mapkit_styling_transport_exit_day = 2131232691;

        public static final int mapkit_styling_transport_exit_night = 2131232692;

        public static final int mapkit_styling_transport_getoff_day = 2131232693;

        public static final int mapkit_styling_transport_getoff_night = 2131232694;

        public static final int mapkit_styling_transport_manoeuvre_balloon_background_day = 2131232695;

        public static final int mapkit_styling_transport_manoeuvre_balloon_background_night = 2131232696;

        public static final int mapkit_styling_transport_manoeuvre_image_image_divider = 2131232697;

        public static final int mapkit_styling_transport_manoeuvre_image_text_divider = 2131232698;

        public static final int mapkit_styling_transport_manoeuvre_text_text_divider = 2131232699;

        public static final int mapkit_styling_transport_masstransit_bus = 2131232700;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_arrow_down = 2131232701;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_balloon_transfer_divider = 2131232702;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_image = 2131232703;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_off_table_divider = 2131232704;

        public static final int mapkit_styling_transport_masstransit_manoeuvre_get_on_table_divider = 2131232705;

        public static final int mapkit_styling_transport_masstransit_minibus = 2131232706;

        public static final int mapkit_styling_transport_masstransit_railway = 2131232707;

        public static final int mapkit_styling_transport_masstransit_subway_fallback_day = 2131232708;

        public static final int mapkit_styling_transport_masstransit_subway_fallback_night = 2131232709;

        public static final int mapkit_styling_transport_masstransit_subway_moscow_day = 2131232710;

        public static final int mapkit_styling_transport_masstransit_subway_moscow_night = 2131232711;

        public static final int mapkit_styling_transport_masstransit_subway_nizhny_novgorod_day = 2131232712;

        public static final int mapkit_styling_transport_masstransit_subway_nizhny_novgorod_night = 2131232713;

        public static final int mapkit_styling_transport_masstransit_subway_novosibirsk_day = 2131232714;

        public static final int mapkit_styling_transport_masstransit_subway_novosibirsk_night = 2131232715;

        public static final int mapkit_styling_transport_masstransit_subway_saint_petersburg_day = 2131232716;

        public static final int mapkit_styling_transport_masstransit_subway_saint_petersburg_night = 2131232717;

        public static final int mapkit_styling_transport_masstransit_subway_samara_day = 2131232718;

        public static final int mapkit_styling_transport_masstransit_subway_samara_night = 2131232719;

        public static final int mapkit_styling_transport_masstransit_subway_yekaterinburg_day = 2131232720;

        public static final int mapkit_styling_transport_masstransit_subway_yekaterinburg_night = 2131232721;

        public static final int mapkit_styling_transport_masstransit_tram = 2131232722;

        public static final int mapkit_styling_transport_masstransit_trolleybus = 2131232723;

        public static final int mapkit_styling_transport_masstransit_water = 2131232724;

        public static final int mapkit_styling_transport_travolator_down_day = 2131232725;

        public static final int mapkit_styling_transport_travolator_down_night = 2131232726;

        public static final int mapkit_styling_transport_travolator_up_day = 2131232727;

        public static final int mapkit_styling_transport_travolator_up_night = 2131232728;

        public static final int mapkit_styling_transport_user_placemark = 2131232729;

        public static final int mapkit_styling_transport_waypoint_day = 2131232730;

        public static final int mapkit_styling_transport_waypoint_night = 2131232731;
    }

    public static final class raw {
        private raw() {}

        public static final int mapkit_styling_transport_user_placemark = 2131951631;
    }
}
