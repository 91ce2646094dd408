// Stand-in for the map SDK class com.yandex.maps.recording.Report (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A recorded report's description. */
public class Report {
    private String displayName; private boolean finished; private boolean hasMarkedProblem; private long startTime; private long endTime; private String issueId;
    private final java.util.List<String> problemMarks = new java.util.ArrayList<>();
    public Report() {}
    public Report(String displayName, boolean finished, boolean hasMarkedProblem, long startTime, long endTime, String issueId) {
        this.displayName = displayName; this.finished = finished; this.hasMarkedProblem = hasMarkedProblem; this.startTime = startTime; this.endTime = endTime; this.issueId = issueId;
    }
    public String getDisplayName() { return displayName; }
    public boolean isFinished() { return finished; }
    public boolean isHasMarkedProblem() { return hasMarkedProblem; }
    public java.util.List<String> problemMarks() { return problemMarks; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public String getIssueId() { return issueId; }
}
