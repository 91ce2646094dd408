// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.TransportThreadAlert (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Stores an alert's text beside three detail records, a closure record holding one int and
 * closed-until and last-trip records each holding one time, and every value is kept as passed.
 */
public class TransportThreadAlert implements java.io.Serializable {
    private String text;
    private com.yandex.mapkit.transport.masstransit.TransportThreadAlert.Closed closed;
    private com.yandex.mapkit.transport.masstransit.TransportThreadAlert.ClosedUntil closedUntil;
    private com.yandex.mapkit.transport.masstransit.TransportThreadAlert.LastTrip lastTrip;
    public TransportThreadAlert() {}
    public TransportThreadAlert(String text, com.yandex.mapkit.transport.masstransit.TransportThreadAlert.Closed closed, com.yandex.mapkit.transport.masstransit.TransportThreadAlert.ClosedUntil closedUntil, com.yandex.mapkit.transport.masstransit.TransportThreadAlert.LastTrip lastTrip) {
        this.text = text;
        this.closed = closed;
        this.closedUntil = closedUntil;
        this.lastTrip = lastTrip;
    }
    public String getText() { return text; }
    public com.yandex.mapkit.transport.masstransit.TransportThreadAlert.Closed getClosed() { return closed; }
    public com.yandex.mapkit.transport.masstransit.TransportThreadAlert.ClosedUntil getClosedUntil() { return closedUntil; }
    public com.yandex.mapkit.transport.masstransit.TransportThreadAlert.LastTrip getLastTrip() { return lastTrip; }
    public static class Closed implements java.io.Serializable {
        private int dummy;
        public Closed() {}
        public Closed(int dummy) {
            this.dummy = dummy;
        }
        public int getDummy() { return dummy; }
    }
    public static class ClosedUntil implements java.io.Serializable {
        private com.yandex.mapkit.Time time;
        public ClosedUntil() {}
        public ClosedUntil(com.yandex.mapkit.Time time) {
            this.time = time;
        }
        public com.yandex.mapkit.Time getTime() { return time; }
    }
    public static class LastTrip implements java.io.Serializable {
        private com.yandex.mapkit.Time time;
        public LastTrip() {}
        public LastTrip(com.yandex.mapkit.Time time) {
            this.time = time;
        }
        public com.yandex.mapkit.Time getTime() { return time; }
    }
}
