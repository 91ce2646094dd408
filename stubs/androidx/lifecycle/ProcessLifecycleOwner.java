// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner: the whole app's lifecycle,
// moved by its activities (ON_START with the first started one, ON_STOP when the last one stops, pause and
// stop delayed by 700 ms as the library does). ProcessLifecycleOwnerInitializer attaches it at start-up.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
  static final long TIMEOUT_MS = 700;
  private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

  private int startedCounter = 0;
  private int resumedCounter = 0;
  private boolean pauseSent = true;
  private boolean stopSent = true;
  private Handler handler;
  private final LifecycleRegistry registry = new LifecycleRegistry(this);
  private final Runnable delayedPauseRunnable = () -> {
    dispatchPauseIfNeeded();
    dispatchStopIfNeeded();
  };

  public static LifecycleOwner get() {
    return sInstance;
  }

  static void init(Context context) {
    sInstance.attach(context);
  }

  private ProcessLifecycleOwner() {}

  void activityStarted() {
    startedCounter++;
    if (startedCounter == 1 && stopSent) {
      registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
      stopSent = false;
    }
  }

  void activityResumed() {
    resumedCounter++;
    if (resumedCounter == 1) {
      if (pauseSent) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        pauseSent = false;
      } else {
        handler.removeCallbacks(delayedPauseRunnable);
      }
    }
  }

  void activityPaused() {
    resumedCounter--;
    if (resumedCounter == 0) {
      handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
    }
  }

  void activityStopped() {
    startedCounter--;
    dispatchStopIfNeeded();
  }

  void dispatchPauseIfNeeded() {
    if (resumedCounter == 0) {
      pauseSent = true;
      registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }
  }

  void dispatchStopIfNeeded() {
    if (startedCounter == 0 && pauseSent) {
      registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
      stopSent = true;
    }
  }

  void attach(Context context) {
    // Attached once per process start: no activity of this process has started yet.
    startedCounter = 0;
    resumedCounter = 0;
    pauseSent = true;
    stopSent = true;
    handler = new Handler(Looper.getMainLooper());
    registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    Application app = (Application) context.getApplicationContext();
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityPostStarted(Activity activity) {
        activityStarted();
      }

      @Override
      public void onActivityPostResumed(Activity activity) {
        activityResumed();
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

      @Override
      public void onActivityStarted(Activity activity) {}

      @Override
      public void onActivityResumed(Activity activity) {}

      @Override
      public void onActivityPaused(Activity activity) {
        activityPaused();
      }

      @Override
      public void onActivityStopped(Activity activity) {
        activityStopped();
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

      @Override
      public void onActivityDestroyed(Activity activity) {}
    });
  }

  @Override
  public Lifecycle getLifecycle() {
    return registry;
  }
}
