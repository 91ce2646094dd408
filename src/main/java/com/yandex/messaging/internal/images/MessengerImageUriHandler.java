/*
 * Loads images whose URI authority is the fixed messenger host and fetches them through the
 * signed-in user's images API. A preview size is picked from the requested dimensions and added as
 * a query parameter. Each load builds an AuthorizedLoadTask, which, on the injected handler's
 * thread, waits for the user component and then for a ready session, and completes with an OkHttp
 * Call. The loading thread blocks on that task, runs the call, and scales the body when asked.
 * Non-200 codes and network failures are sent to the online reporter before being rethrown.
 */
package com.yandex.messaging.internal.images;

import android.os.Handler;
import android.os.Looper;

import com.yandex.images.HttpException;
import com.yandex.images.ImageRequest;
import com.yandex.images.UriHandler;
import com.yandex.messaging.internal.authorized.UserComponent;
import com.yandex.messaging.internal.authorized.UserComponentHolder;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AuthUid;
import unnamed.Assertions;
import unnamed.BitmapScaler;
import dagger.Lazy;
import unnamed.OnlineReporter;
import unnamed.SessionState;
import unnamed.Subscription;

public class MessengerImageUriHandler extends UriHandler {
    private static final String HOST = "messenger.authorized";
    private static final String PARAM_SIZE = "size";

    private final Lazy<Handler> handlerProvider;
    private final Lazy<UserComponentHolder> authorizedProvider;
    private final Lazy<OnlineReporter> errorReporterProvider;

    MessengerImageUriHandler(
        Lazy<Handler> handlerProvider,
        Lazy<UserComponentHolder> authorizedProvider,
        Lazy<OnlineReporter> errorReporterProvider)
    {
        this.handlerProvider = handlerProvider;
        this.authorizedProvider = authorizedProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        // Only the authority is compared, so any scheme and path on this host is accepted, as
        // produced by createUri.
        return HOST.equals(request.getUri().getAuthority());
    }

    @Override
    public UriHandler.Result load(ImageRequest request) throws IOException {
        // An unparseable URI string is a caller error, so it becomes an IllegalArgumentException
        // rather than an IOException.
        HttpUrl requestUrl = HttpUrl.parse(request.getUriString());
        if (requestUrl == null) {
            throw new IllegalArgumentException();
        }

        PreviewSize previewSize = PreviewSize.chooseForSize(request.getWidth(), request.getHeight());
        // When no preview fits (one side is -1, or the larger side is 4096 or more), the URL is
        // sent without a size parameter.
        if (previewSize != null) {
            requestUrl = requestUrl.newBuilder().addQueryParameter(PARAM_SIZE, previewSize.name).build();
        }

        AuthorizedLoadTask loadTask = new AuthorizedLoadTask(requestUrl);
        Call call = null;
        try {
            // Blocks with no timeout until onSessionReady calls set with a call built for a ready
            // session; the task is never run, so only set completes it.
            call = loadTask.get();
            Response response = call.execute();
            int responseCode = response.code();
            // Any code other than 200, redirects included, is reported with a code of 3, the
            // response is closed, and an HttpException is thrown; the catch below rethrows it
            // without a second report.
            if (responseCode != 200) {
                errorReporterProvider.get().reportError(
                    response.request().url().toString(), String.valueOf(responseCode), 3);
                response.close();
                throw new HttpException(responseCode);
            }
            if (response.body() != null) {
                ResponseBody body = response.body();
                // Scaling happens only when both target sides are positive; otherwise the raw
                // bytes are returned unchanged.
                if (request.shouldScale() && request.getWidth() > 0 && request.getHeight() > 0) {
                    return new UriHandler.Result(BitmapScaler.scale(
                        body.bytes(), request.getWidth(), request.getHeight()));
                } else {
                    return new UriHandler.Result(body.bytes());
                }
            } else {
                throw new IOException("Not OK, body is null");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the blocking get cleared before wrapping the
            // exception.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (ExecutionException e) {
            throw new IOException(e);
        } catch (IOException e) {
            // Here call is set, since a failing get goes to the two catches above; each failure
            // type is reported under its own label and code before the same exception is rethrown.
            if (e instanceof HttpException) {
                throw e;
            } else if (e instanceof UnknownHostException) {
                errorReporterProvider.get().reportError(
                    call.request().url().toString(), "DNS_FAILED", 4);
            } else if (e instanceof SocketTimeoutException) {
                errorReporterProvider.get().reportError(
                    call.request().url().toString(), "TIMEOUT", 6);
            } else if (e instanceof NoRouteToHostException) {
                errorReporterProvider.get().reportError(
                    call.request().url().toString(), "NO_ROUTE", 3);
            } else if (e instanceof SSLException) {
                errorReporterProvider.get().reportError(
                    call.request().url().toString(), "SSL_ERROR", 5);
            } else {
                errorReporterProvider.get().reportError(
                    call.request().url().toString(), "OTHER", 3);
            }
            throw e;
        }
    }

    // The load task is completed only through set(), its callable is never expected to run.
    private static Call unavailableCall() {
        throw new IllegalStateException();
    }

    enum PreviewSize {
        ORIGINAL("orig", -1),
        SMALLEST("smallest", 10),
        SMALL_48("small-48", 48),
        SMALL("small", 150),
        MIDDLE("middle", 250),
        MIDDLE_400("middle-400", 400),
        MIDDLE_450("middle-450", 450),
        MIDDLE_800("middle-800", 800),
        MIDDLE_2048("middle-2048", 2048),
        MIDDLE_4096("middle-4096", 4096);

        public final String name;
        private final int mMaxSize;

        PreviewSize(final String name, final int maxSize) {
            this.name = name;
            mMaxSize = maxSize;
        }

        /**
         * Returns the first size, in declaration order, whose limit is greater than the larger
         * side. For example, 100 by 200 gives a max of 200, which is not below 10, 48 or 150 but
         * is below 250, so MIDDLE is chosen. Both sides at -1 mean the original image is wanted,
         * and only one side at -1 yields null.
         */
        static PreviewSize chooseForSize(int width, int height) {
            if (width == -1 && height == -1) {
                return PreviewSize.ORIGINAL;
            }
            if (width == -1 || height == -1) {
                return null;
            }
            final int max = Math.max(width, height);
            for (PreviewSize size : PreviewSize.values()) {
                if (max < size.mMaxSize) {
                    return size;
                }
            }
            return null;
        }
    }

    /**
     * A FutureTask used only as a settable future: it subscribes to user components on the handler
     * thread, then to session state, and completes once a ready session lets it build the call.
     */
    private class AuthorizedLoadTask extends FutureTask<Call> implements UserComponentHolder.ComponentListener {
        private final HttpUrl request;
        private Subscription connectionSubscription;
        private Subscription authorizedSubscription;

        AuthorizedLoadTask(HttpUrl request) {
            super(MessengerImageUriHandler::unavailableCall);
            this.request = request;
            // Subscribing is posted to the handler, so every listener method runs on that looper,
            // as the assertions check.
            handlerProvider.get().post(this::subscribeToAuthorized);
        }

        private void onSessionReady(
            UserComponent component,
            SessionState sessionState,
            AuthUid authUid,
            boolean appContextLost)
        {
            Assertions.checkEquals(handlerProvider.get().getLooper(), Looper.myLooper());
            // Sessions that are not ready are ignored and the task keeps waiting; once set, both
            // subscriptions are closed so no later session update builds another call.
            if (sessionState.isReady()) {
                set(component.imagesApi().newCall(request, sessionState));

                if (connectionSubscription != null) {
                    connectionSubscription.close();
                    connectionSubscription = null;
                }
                if (authorizedSubscription != null) {
                    authorizedSubscription.close();
                    authorizedSubscription = null;
                }
            }
        }

        private void subscribeToAuthorized() {
            Assertions.checkEquals(handlerProvider.get().getLooper(), Looper.myLooper());
            authorizedSubscription = authorizedProvider.get().addListener(this);
        }

        @Override
        public void onComponentReady(UserComponent userComponent) {
            Assertions.checkEquals(handlerProvider.get().getLooper(), Looper.myLooper());
            connectionSubscription = userComponent.sessionStateObservable().subscribe(
                (sessionState, authUid, appContextLost) ->
                    AuthorizedLoadTask.this.onSessionReady(
                        userComponent,
                        sessionState,
                        authUid,
                        appContextLost));
            // If the task was completed while subscribe was still running, onSessionReady saw a
            // null connectionSubscription and could not close it, so both subscriptions are closed
            // here.
            if (isDone()) {
                if (connectionSubscription != null) {
                    connectionSubscription.close();
                    connectionSubscription = null;
                }
                if (authorizedSubscription != null) {
                    authorizedSubscription.close();
                    authorizedSubscription = null;
                }
            }
        }
    }

    public static String createUri(String path) {
        if (path == null) {
            return "";
        }
        return new HttpUrl.Builder()
            .scheme("https")
            .host(HOST)
            .addPathSegment(path)
            .build()
            .toString();
    }
}
