// Stand-in for the map SDK class com.yandex.mapkit.annotations.SpeakerPhraseToken (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.annotations;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public enum SpeakerPhraseToken { STRAIGHT, TURN_LEFT, TURN_RIGHT, HARD_TURN_LEFT, HARD_TURN_RIGHT, TAKE_LEFT, TAKE_RIGHT, U_TURN, FINISH, ROUTE_RECALCULATED, SPEED_CAMERA, DANGER, ACCIDENT, RECONSTRUCTION }
