/*
 * Tracks whether other users are online and pushes each change to listeners registered per
 * addressee id. One ChatSubscription per id lives in the subscriptions map. Heartbeats reach it in
 * two ways: through onHeartbeat called from outside, or through responses to its own periodic
 * polling. Each accepted heartbeat notifies listeners and re-arms a 30-second recheck that lets
 * the status lapse to offline. Connection events flip the shared connected flag and re-notify
 * every subscription. Every entry point asserts it runs on the looper of the thread that built
 * this object.
 */
package com.yandex.messaging.internal.authorized.online;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields;
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest;
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse;
import com.yandex.messaging.core.net.entities.proto.message.Heartbeat;
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage;
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.Assertions;
import unnamed.CancellableCall;
import unnamed.Clock;
import unnamed.Connection;
import unnamed.ConnectionHolder;
import unnamed.ObserverList;
import unnamed.OnlineStatusLogger;
import unnamed.Subscription;
import unnamed.SubscriptionBase;
import unnamed.RepetitiveCallFactory;

public class OnlineSubscriptions implements ConnectionHolder.Listener {
    private final Clock clock;
    /**
     * Shared by every ChatSubscription: while false, isOnlineAt returns false whatever the
     * heartbeats say.
     */
    private boolean connected;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the object must be
     * built on a looper thread, and every assertion compares against that looper.
     */
    private final Handler handler = new Handler();
    private final OnlineStatusLogger logger;
    private final RepetitiveCallFactory scheduler;
    /**
     * Keyed by addressee id. Entries are created on first subscribe and never removed here, so a
     * closed subscription is reused, keeping its last timestamp, when a listener subscribes again.
     */
    private final HashMap<String, ChatSubscription> subscriptions = new HashMap<>();

    /**
     * Registers with the connection holder at once, so connect and disconnect callbacks can arrive
     * as soon as construction ends.
     */
    OnlineSubscriptions(Clock clock, RepetitiveCallFactory scheduler, ConnectionHolder socketEvents, OnlineStatusLogger logger) {
        this.clock = clock;
        this.scheduler = scheduler;
        this.logger = logger;
        socketEvents.addListener(this);
    }

    /**
     * Heartbeats for ids nobody has subscribed to are logged and dropped. Unlike onResponse, no
     * unit scaling is applied, so both times go to ChatSubscription.onHeartbeat exactly as given.
     */
    public void onHeartbeat(String from, long timestamp, long onlineUntilMillis) {
        Assertions.assertSame(this.handler.getLooper(), Looper.myLooper());
        ChatSubscription subscription = this.subscriptions.get(from);
        if (subscription == null) {
            this.logger.logHeartbeatIgnored(from, timestamp, "no subscriptions");
            return;
        }
        subscription.onHeartbeat(timestamp, onlineUntilMillis);
    }

    /**
     * Returns the listener count for the id after adding, so the first subscriber gets 1. The
     * listener is told the current status synchronously, inside addListener, before this returns.
     */
    int subscribe(OnlineStatusController.Listener listener) {
        Assertions.assertSame(this.handler.getLooper(), Looper.myLooper());
        ChatSubscription chatSubscription = this.subscriptions.get(listener.getAddresseeId());
        if (chatSubscription == null) {
            String userId = listener.getAddresseeId();
            chatSubscription = new ChatSubscription(userId);
            this.subscriptions.put(userId, chatSubscription);
        }
        chatSubscription.addListener(listener);
        return chatSubscription.listeners.size();
    }

    /**
     * Returns the count left for the id, or 0 when the id was never subscribed. Reaching zero
     * closes the subscription's timers and polling but keeps its map entry.
     */
    int unsubscribe(OnlineStatusController.Listener listener) {
        Assertions.assertSame(this.handler.getLooper(), Looper.myLooper());
        String userId = listener.getAddresseeId();
        ChatSubscription subscription = this.subscriptions.get(userId);
        if (subscription == null) {
            return 0;
        }
        subscription.removeListener(listener);
        return subscription.listeners.size();
    }

    /**
     * Re-notifies each subscription with its last heartbeat time, so listeners can flip back to
     * online if that heartbeat is still inside its window.
     */
    @Override
    public void onConnected(Connection connection) {
        Assertions.assertSame(this.handler.getLooper(), Looper.myLooper());
        this.connected = true;
        for (String key : this.subscriptions.keySet()) {
            ChatSubscription value = this.subscriptions.get(key);
            value.refresh();
        }
    }

    @Override
    public void onDisconnected() {
        Assertions.assertSame(this.handler.getLooper(), Looper.myLooper());
        // Cleared before re-notifying, so every listener receives offline regardless of recent
        // heartbeats.
        this.connected = false;
        for (String key : this.subscriptions.keySet()) {
            ChatSubscription chatSubscription = this.subscriptions.get(key);
            chatSubscription.refresh();
        }
    }

    /**
     * Per-addressee state: last heartbeat time, online window, listeners, a delayed polling start
     * and the repeating polling call. It also serves as the 30-second recheck Runnable posted on
     * the shared handler and as the Subscription handed to the repeating call.
     */
    private class ChatSubscription extends SubscriptionBase implements Runnable, Subscription {
        /**
         * Zero until the first notification, which makes the first polling start immediate.
         */
        private long lastNotifyTime;
        /**
         * -1 marks that no heartbeat has been accepted yet, so any first heartbeat with a
         * non-negative timestamp passes the staleness check.
         */
        private long lastTimestamp;
        private final ObserverList<OnlineStatusController.Listener> listeners;
        /**
         * Window after a heartbeat, in clock milliseconds, during which the user counts as online.
         * A value of 0 or below makes isOnlineAt fall back to 30 seconds.
         */
        private long onlineUntil;
        /**
         * Non-null while polling runs; pendingStart is non-null only between addListener posting
         * the start and schedulePolling or close clearing it.
         */
        private CancellableCall pending;
        private Runnable pendingStart;
        private final String userId;

        ChatSubscription(String userId) {
            super();
            ObserverList<OnlineStatusController.Listener> observers = new ObserverList<>();
            this.listeners = observers;
            this.lastNotifyTime = 0L;
            this.lastTimestamp = -1L;
            Assertions.assertSame(OnlineSubscriptions.this.handler.getLooper(), Looper.myLooper());
            this.userId = userId;
        }

        /**
         * Tells the new listener the current status before adding it, so this call does not reach
         * it twice, and logs that as one notified listener. Polling then starts unless a start is
         * already posted or polling already runs.
         */
        void addListener(OnlineStatusController.Listener listener) {
            OnlineSubscriptions.this.logger.logStatus(this.userId, isOnlineAt(this.lastTimestamp), this.lastTimestamp, 1);
            listener.onStatusChanged(isOnlineAt(this.lastTimestamp), this.lastTimestamp);
            this.listeners.addObserver(listener);
            if (this.pending == null && this.pendingStart == null) {
                // Polling starts no earlier than 25 seconds after the last notification.
                long now = OnlineSubscriptions.this.clock.currentTimeMillis();
                long sinceLastNotify = now - this.lastNotifyTime;
                // Example: a notification 10000 ms ago gives a 15000 ms wait; one 40000 ms ago
                // gives a negative remainder that clamps to 0. With lastNotifyTime still 0, the
                // elapsed time is the clock reading itself.
                long waitUntilPoll = Math.max(0L, TimeUnit.SECONDS.toMillis(25L) - sinceLastNotify);
                this.pendingStart = () -> schedulePolling();
                OnlineSubscriptions.this.handler.postDelayed(this.pendingStart, waitUntilPoll);
            }
        }

        /**
         * Closing on the last removal stops the recheck and polling. A later addListener restarts
         * polling because close clears both pending fields.
         */
        void removeListener(OnlineStatusController.Listener listener) {
            this.listeners.removeObserver(listener);
            if (this.listeners.isEmpty()) {
                close();
            }
        }

        @Override
        public SubscriptionRequest createRequest(int typingHash, int mutedHash) {
            SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
            subscriptionRequest.toGuid = this.userId;
            subscriptionRequest.messageBodyType = 2;
            subscriptionRequest.ttlMcs = TimeUnit.SECONDS.toMicros(30L);
            subscriptionRequest.commonFields = new CommonRequestFields(mutedHash > 0, typingHash);
            return subscriptionRequest;
        }

        @Override
        public void onResponse(SubscriptionResponse subscriptionResponse) {
            Assertions.assertSame(OnlineSubscriptions.this.handler.getLooper(), Looper.myLooper());
            ServerMessage message = subscriptionResponse.lastMessage;
            if (message == null) {
                return;
            }
            ServerMessageInfo info = message.serverMessageInfo;
            Heartbeat heartbeat = message.clientMessage.heartbeat;
            if (heartbeat == null) {
                return;
            }
            if (info == null) {
                return;
            }
            if (!this.userId.equals(info.from.userId)) {
                return;
            }
            onHeartbeat(info.timestamp / 1000L, heartbeat.onlineUntil * 1000L);
        }

        /**
         * Accepts a heartbeat whose timestamp is at least the last one, an equal one included,
         * then stores the window and notifies. Removing any posted recheck before posting a new
         * one keeps at most one queued, 30 seconds after the newest heartbeat.
         */
        void onHeartbeat(long timestamp, long onlineUntil) {
            Assertions.assertSame(OnlineSubscriptions.this.handler.getLooper(), Looper.myLooper());
            long previousTimestamp = this.lastTimestamp;
            if (timestamp < previousTimestamp) {
                OnlineSubscriptions.this.logger.logHeartbeatIgnored(this.userId, timestamp, "ignore heartbeats from the past");
                return;
            }
            this.onlineUntil = onlineUntil;
            notifyListeners(timestamp);
            OnlineSubscriptions.this.handler.removeCallbacks(this);
            OnlineSubscriptions.this.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(30L));
        }

        /**
         * Re-evaluates status with the stored timestamp; the connection callbacks use it after
         * changing the connected flag.
         */
        void refresh() {
            notifyListeners(this.lastTimestamp);
        }

        @Override // java.lang.Runnable
        public void run() {
            Assertions.assertSame(OnlineSubscriptions.this.handler.getLooper(), Looper.myLooper());
            notifyListeners(this.lastTimestamp);
            OnlineSubscriptions.this.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(30L));
        }

        /**
         * Example: with no window stored, the window is 30000 ms, so while connected a heartbeat
         * 20000 ms old counts as online and one 30000 ms old does not.
         */
        private boolean isOnlineAt(long timestamp) {
            long now = OnlineSubscriptions.this.clock.currentTimeMillis();
            long onlineAfter = this.onlineUntil;
            if (onlineAfter <= 0) {
                onlineAfter = TimeUnit.SECONDS.toMillis(30L);
            }
            return OnlineSubscriptions.this.connected && now - timestamp < onlineAfter;
        }

        @Override
        public void close() {
            OnlineSubscriptions.this.handler.removeCallbacks(this);
            if (this.pendingStart != null) {
                OnlineSubscriptions.this.handler.removeCallbacks(this.pendingStart);
                this.pendingStart = null;
            }
            CancellableCall cancelable = this.pending;
            if (cancelable != null) {
                cancelable.cancel();
                this.pending = null;
            }
        }

        /**
         * Stores the notify time and the timestamp before computing status. While a server-given
         * window is still open, listeners receive the current clock reading instead of the
         * heartbeat time. This check ignores the connected flag, so a disconnected notification
         * also carries the current time. Example: window 60000 ms, heartbeat 10000 ms ago:
         * listeners get now.
         */
        private void notifyListeners(long timestamp) {
            this.lastNotifyTime = OnlineSubscriptions.this.clock.currentTimeMillis();
            this.lastTimestamp = timestamp;
            boolean online = isOnlineAt(timestamp);
            long until = this.onlineUntil;
            if (until > 0 && OnlineSubscriptions.this.clock.currentTimeMillis() - this.lastTimestamp < until) {
                timestamp = OnlineSubscriptions.this.clock.currentTimeMillis();
            }
            OnlineSubscriptions.this.logger.logStatus(this.userId, online, timestamp, this.listeners.size());
            for (OnlineStatusController.Listener listener : this.listeners) {
                listener.onStatusChanged(online, timestamp);
            }
        }

        /**
         * Turns the posted start into a call repeating every 25 seconds with this subscription.
         * The null check stops a second call from being created while one exists.
         */
        private void schedulePolling() {
            if (this.pending == null) {
                this.pending = OnlineSubscriptions.this.scheduler.createRepetitiveCall(25L, TimeUnit.SECONDS, this);
                this.pendingStart = null;
            }
        }
    }
}
