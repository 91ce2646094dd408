// Stand-in for androidx.core:core's JobIntentService (an AAR, not on the class path): the calls the
// tree makes. enqueueWork creates the service in this process, as the system would for the job, and
// runs each enqueued intent's onHandleWork in turn on the app's background thread, then destroys it.
package androidx.core.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {
    /** One worker per application, as the system runs each app's jobs. */
    private static final Map<Context, ExecutorService> WORKERS = new WeakHashMap<>();

    private static synchronized ExecutorService worker(Context application) {
        return WORKERS.computeIfAbsent(application, key -> Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "JobIntentService");
            thread.setDaemon(true);
            return thread;
        }));
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        if (work == null) throw new IllegalArgumentException("work must not be null");
        Context application = context.getApplicationContext();
        worker(application).execute(() -> {
            JobIntentService service;
            try {
                service = (JobIntentService) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + cls, e);
            }
            service.attachBaseContext(application);
            service.onCreate();
            try {
                service.onHandleWork(work);
            } finally {
                service.onDestroy();
            }
        });
    }
}
