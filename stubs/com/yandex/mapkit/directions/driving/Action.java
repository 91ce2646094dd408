// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.Action (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public enum Action { UNKNOWN, STRAIGHT, SLIGHT_LEFT, SLIGHT_RIGHT, LEFT, RIGHT, HARD_LEFT, HARD_RIGHT, FORK_LEFT, FORK_RIGHT, UTURN_LEFT, UTURN_RIGHT, ENTER_ROUNDABOUT, LEAVE_ROUNDABOUT, BOARD_FERRY, LEAVE_FERRY, EXIT_LEFT, EXIT_RIGHT, FINISH }
