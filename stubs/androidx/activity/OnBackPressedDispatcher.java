// Stand-in for androidx.activity's OnBackPressedDispatcher: back goes to the most recently added enabled
// callback, else to the fallback (the activity's own back handling).
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
  final List<OnBackPressedCallback> callbacks = new ArrayList<>();
  private final Runnable fallback;

  public OnBackPressedDispatcher(Runnable fallback) {
    this.fallback = fallback;
  }

  public void addCallback(OnBackPressedCallback callback) {
    callback.remove();
    callback.dispatcher = this;
    callbacks.add(callback);
  }

  /** Adds the callback while the owner is not destroyed. */
  public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
    addCallback(callback);
  }

  public boolean hasEnabledCallbacks() {
    for (OnBackPressedCallback callback : callbacks) {
      if (callback.isEnabled()) return true;
    }
    return false;
  }

  public void onBackPressed() {
    for (int i = callbacks.size() - 1; i >= 0; i--) {
      OnBackPressedCallback callback = callbacks.get(i);
      if (callback.isEnabled()) {
        callback.handleOnBackPressed();
        return;
      }
    }
    if (fallback != null) fallback.run();
  }
}
