// Stand-in for the map SDK class com.yandex.mapkit.annotations.Speaker (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.annotations;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface Speaker {
    void reset();
    void say(com.yandex.mapkit.annotations.LocalizedPhrase phrase);
    double duration(com.yandex.mapkit.annotations.LocalizedPhrase phrase);
}
