// Stand-in for the map SDK class com.yandex.mapkit.LocalizedValue (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class LocalizedValue implements java.io.Serializable {
    private double value; private String text;
    public LocalizedValue() {}
    public LocalizedValue(double value, String text) { this.value = value; this.text = text; }
    public double getValue() { return value; }
    public String getText() { return text; }
}
