// Stand-in for the map SDK class com.yandex.mapkit.Money (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Money implements java.io.Serializable {
    private double value;
    private String text;
    private String currency;
    public Money() {}
    public Money(double value, String text, String currency) {
        this.value = value;
        this.text = text;
        this.currency = currency;
    }
    public double getValue() { return value; }
    public String getText() { return text; }
    public String getCurrency() { return currency; }
}
