// Stand-in for the map SDK class com.yandex.mapkit.car_info.SpeedValue (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.car_info;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SpeedValue {
    private double value; private Double accuracy;
    public SpeedValue() {}
    public SpeedValue(double value, Double accuracy) { this.value = value; this.accuracy = accuracy; }
    public double getValue() { return value; }
    public Double getAccuracy() { return accuracy; }
}
