/*
 * Measures how long a connection stays up and how much of that time overlapped with on-screen
 * periods. Both figures are reported to analytics when reportHealth runs or the profile is
 * removed. A zero in connectedSince or onscreenStart means not started, and all times come from
 * elapsedRealtime. Every method asserts it runs on the thread that constructed the monitor.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher;

import unnamed.MessengerAnalytics;
import unnamed.Assertions;
import unnamed.Clock;
import dagger.Lazy;
import unnamed.MessengerConnection;

class ConnectionHealthMonitor implements ProfileRemovedDispatcher.Listener {
    private final Clock clock;
    private long connectedSince;
    private final Looper looper = Looper.myLooper();
    private long onscreenStart;
    /**
     * On-screen milliseconds accumulated within the current connection.
     */
    private long onscreenTotal;
    private final Lazy<MessengerConnection> syncEvents;
    private final MessengerAnalytics statsReporter;

    ConnectionHealthMonitor(Clock clock, ProfileRemovedDispatcher authorized, MessengerAnalytics statsReporter, Lazy<MessengerConnection> syncEvents) {
        this.clock = clock;
        this.statsReporter = statsReporter;
        this.syncEvents = syncEvents;
        authorized.addListener(this);
    }

    void startOnscreen() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        // Repeated starts keep the first start time.
        if (this.onscreenStart == 0) {
            this.onscreenStart = this.clock.elapsedRealtime();
        }
    }

    void stopOnscreen() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        // Only the part of the on-screen period after the connection began counts. Example:
        // connected at 1000, on-screen from 4000, stopped at 10000 adds 6000. An on-screen start
        // at 500 would count from 1000 instead. Without a connection, the period is discarded.
        if (this.onscreenStart != 0 && this.connectedSince != 0) {
            this.onscreenTotal += this.clock.elapsedRealtime() - Math.max(this.connectedSince, this.onscreenStart);
        }
        this.onscreenStart = 0L;
    }

    void startConnection() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        // A second start while tracking is ignored; a new connection begins with a zero on-screen
        // total.
        if (this.connectedSince != 0) {
            return;
        }
        this.connectedSince = this.clock.elapsedRealtime();
        this.onscreenTotal = 0L;
    }

    @Override
    public void onProfileRemoved() {
        reportHealth();
    }

    /**
     * Adds the still-running on-screen period without ending it, reports, then resets the
     * connection. Because onscreenStart stays set, a later connection counts on-screen time from
     * its own start.
     */
    void reportHealth() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        if (this.onscreenStart != 0 && this.connectedSince != 0) {
            this.onscreenTotal += this.clock.elapsedRealtime() - Math.max(this.connectedSince, this.onscreenStart);
        }
        if (this.connectedSince != 0) {
            long connectedFor = this.clock.elapsedRealtime() - this.connectedSince;
            // The lazy connection is first resolved here. With no socket name, nothing is
            // reported, but the counters are still reset.
            String socket = this.syncEvents.get().getSocketName();
            if (socket != null) {
                this.statsReporter.reportEvent("connection health", "connected", connectedFor, "onscreen", this.onscreenTotal, "socket", socket);
            }
            this.connectedSince = 0L;
            this.onscreenTotal = 0L;
        }
    }
}
