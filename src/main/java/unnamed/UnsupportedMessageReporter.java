/*
 * Posts unsupported-message reports to a handler on the given looper. Every report calls the
 * lazily resolved message handler, but the analytics event is sent only once per instance. The
 * flag is read and written only inside posted tasks, so it stays on the looper thread.
 */
package unnamed;

import dagger.Lazy;

import android.os.Handler;
import android.os.Looper;

public class UnsupportedMessageReporter  {
    private final MessengerAnalytics analytics;
    private final Handler handler;
    private final Lazy<MessageHandler> messageHandlerProvider;
    private boolean unsupportedReported;

    public UnsupportedMessageReporter(Lazy<MessageHandler> provider, Looper looper, MessengerAnalytics analytics) {
        this.messageHandlerProvider = provider;
        this.analytics = analytics;
        this.handler = new Handler(looper);
    }

    /**
     * The handler is notified on every report; only the first sets the flag and logs analytics.
     */
    private void reportUnsupported() {
        this.messageHandlerProvider.get().onUnsupportedMessage();
        if (this.unsupportedReported) {
            return;
        }
        this.analytics.reportEvent("unsupported message");
        this.unsupportedReported = true;
    }

    public void postUnsupported() {
        // Callable from any thread; the work runs later on the looper.
        this.handler.post(() -> {
            reportUnsupported();
        });
    }
}
