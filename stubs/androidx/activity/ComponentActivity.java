// Stand-in for androidx.activity's ComponentActivity: an Activity that is a LifecycleOwner, its lifecycle moved
// by the activity's own callbacks as the library does (post-create/start/resume, pre-pause/stop/destroy); its content
// views' tree has it as lifecycle owner.
// It holds a ViewModelStore (cleared on a final destroy). It is an ActivityResultCaller, and its ActivityResultRegistry starts requests as activities or permission
// requests and hands their results back, as the library does.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.HashMap;
import java.util.Map;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class ComponentActivity extends Activity implements LifecycleOwner, ActivityResultCaller {
  private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

  public ComponentActivity() {
    registerActivityLifecycleCallbacks(new LifecycleCallbacks());
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  @Override
  public void setContentView(int layoutResID) {
    initViewTreeOwners();
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    initViewTreeOwners();
    super.setContentView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    initViewTreeOwners();
    super.setContentView(view, params);
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams params) {
    initViewTreeOwners();
    super.addContentView(view, params);
  }

  /** As the library does: the window's decor view carries this activity as its view tree's lifecycle owner. */
  private void initViewTreeOwners() {
    ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
  }

  private final ViewModelStore viewModelStore = new ViewModelStore();

  /** The activity's view models, cleared when it is destroyed for good (not for a configuration change). */
  public ViewModelStore getViewModelStore() {
    return viewModelStore;
  }

  /** The extras view models of this activity are created with: none beyond the defaults. */
  public CreationExtras getDefaultViewModelCreationExtras() {
    return new MutableCreationExtras();
  }

  private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry() {
    @Override
    public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input) {
      Intent intent = contract.createIntent(ComponentActivity.this, input);
      if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
        String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
        requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
      } else {
        startActivityForResult(intent, requestCode);
      }
    }
  };

  public final ActivityResultRegistry getActivityResultRegistry() {
    return activityResultRegistry;
  }

  private final OnBackPressedDispatcher onBackPressedDispatcher =
      new OnBackPressedDispatcher(() -> ComponentActivity.super.onBackPressed());

  /** Back goes to the callbacks added here first, then to the activity's own handling. */
  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return onBackPressedDispatcher;
  }

  @Override
  public void onBackPressed() {
    onBackPressedDispatcher.onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intent data = new Intent()
        .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
        .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
    Registration<?, ?> registration = registrations.get(requestCode);
    if (registration != null) {
      registration.dispatch(Activity.RESULT_OK, data);
      return;
    }
    if (!activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, data)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private final Map<Integer, Registration<?, ?>> registrations = new HashMap<>();
  private int nextRequestCode = 0xA000;

  private static final class Registration<I, O> {
    final ActivityResultContract<I, O> contract;
    final ActivityResultCallback<O> callback;

    Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
      this.contract = contract;
      this.callback = callback;
    }

    void dispatch(int resultCode, Intent data) {
      callback.onActivityResult(contract.parseResult(resultCode, data));
    }
  }

  /** launch() starts the contract's intent for a result; the parsed result goes to the callback. */
  @Override
  public <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    final int requestCode = nextRequestCode++;
    registrations.put(requestCode, new Registration<>(contract, callback));
    return new ActivityResultLauncher<I>() {
      @Override
      public void launch(I input) {
        ActivityResultContract.SynchronousResult<O> known = contract.getSynchronousResult(ComponentActivity.this, input);
        if (known != null) {
          callback.onActivityResult(known.getValue());
          return;
        }
        Intent intent = contract.createIntent(ComponentActivity.this, input);
        if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
          String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
          requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
        } else {
          startActivityForResult(intent, requestCode);
        }
      }

      @Override
      public void unregister() {
        registrations.remove(requestCode);
      }
    };
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Registration<?, ?> registration = registrations.get(requestCode);
    if (registration != null) {
      registration.dispatch(resultCode, data);
      return;
    }
    if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
      lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }
    super.onSaveInstanceState(outState);
  }

  private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      if (!isChangingConfigurations()) viewModelStore.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
  }
}
