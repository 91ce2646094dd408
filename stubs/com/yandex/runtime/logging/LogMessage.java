// Stand-in for the map SDK class com.yandex.runtime.logging.LogMessage (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.logging;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class LogMessage implements java.io.Serializable {
    public enum LogLevel { DEBUG, INFO, WARNING, ERROR }
    private long time; private LogLevel level; private String scope; private String message; private String verboseInfo;
    public LogMessage() {}
    public LogMessage(long time, LogLevel level, String scope, String message, String verboseInfo) {
        this.time = time; this.level = level; this.scope = scope; this.message = message; this.verboseInfo = verboseInfo;
    }
    public long getTime() { return time; }
    public LogLevel getLevel() { return level; }
    public String getScope() { return scope; }
    public String getMessage() { return message; }
    public String getVerboseInfo() { return verboseInfo; }
}
