package com.yandex.messaging.core.net.entities.proto.calls;

/**
 * A call as its technical message in the chat tells of it: the call's guid, its status (1 the call
 * took place; 2 and 5 missed, 3 rejected, 4 busy, as the timeline's call row reads them) and how
 * long it lasted.
 */
public class CallInfo {
    public String callGuid;

    public int callStatus;

    /** Milliseconds. */
    public long duration;
}
