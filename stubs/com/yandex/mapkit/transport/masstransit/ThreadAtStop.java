// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.ThreadAtStop (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ThreadAtStop implements java.io.Serializable {
    private Thread thread;
    private boolean noBoarding;
    private boolean noDropOff;
    public ThreadAtStop() {}
    public ThreadAtStop(Thread thread, boolean noBoarding, boolean noDropOff) {
        this.thread = thread;
        this.noBoarding = noBoarding;
        this.noDropOff = noDropOff;
    }
    public Thread getThread() { return thread; }
    public boolean getNoBoarding() { return noBoarding; }
    public boolean getNoDropOff() { return noDropOff; }
}
