// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.Windshield (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** What lies ahead on the current route; it keeps what it is given and its listeners. */
public class Windshield {
    private final List<WindshieldListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private List<UpcomingManoeuvre> manoeuvres = new ArrayList<>();
    private List<UpcomingDirectionSign> directionSigns = new ArrayList<>();
    public void addListener(WindshieldListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void removeListener(WindshieldListener listener) { listeners.remove(listener); }
    public List<UpcomingManoeuvre> getManoeuvres() { return manoeuvres; }
    public List<UpcomingDirectionSign> getDirectionSigns() { return directionSigns; }
    public void setManoeuvres(List<UpcomingManoeuvre> manoeuvres) { this.manoeuvres = manoeuvres; for (WindshieldListener l : listeners) l.onManoeuvresChanged(); }
    public void setDirectionSigns(List<UpcomingDirectionSign> signs) { this.directionSigns = signs; for (WindshieldListener l : listeners) l.onDirectionSignChanged(); }
}
