// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Transport (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Pairs a line with its list of transport threads, and each thread record holds its thread,
 * recommendation flag, alerts, alternate departure stop and boarding options as the references
 * passed in.
 */
public class Transport implements java.io.Serializable {
    private Line line;
    private List<com.yandex.mapkit.transport.masstransit.Transport.TransportThread> transports;
    public Transport() {}
    public Transport(Line line, List<com.yandex.mapkit.transport.masstransit.Transport.TransportThread> transports) {
        this.line = line;
        this.transports = transports;
    }
    public Line getLine() { return line; }
    public List<com.yandex.mapkit.transport.masstransit.Transport.TransportThread> getTransports() { return transports; }
    public static class TransportThread implements java.io.Serializable {
        private Thread thread;
        private boolean isRecommended;
        private List<TransportThreadAlert> alerts;
        private Stop alternateDepartureStop;
        private BoardingOptions boardingOptions;
        public TransportThread() {}
        public TransportThread(Thread thread, boolean isRecommended, List<TransportThreadAlert> alerts, Stop alternateDepartureStop, BoardingOptions boardingOptions) {
            this.thread = thread;
            this.isRecommended = isRecommended;
            this.alerts = alerts;
            this.alternateDepartureStop = alternateDepartureStop;
            this.boardingOptions = boardingOptions;
        }
        public Thread getThread() { return thread; }
        public boolean getIsRecommended() { return isRecommended; }
        public List<TransportThreadAlert> getAlerts() { return alerts; }
        public Stop getAlternateDepartureStop() { return alternateDepartureStop; }
        public BoardingOptions getBoardingOptions() { return boardingOptions; }
    }
}
