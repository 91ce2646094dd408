// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragmentActivity: an activity that
// shows Flutter on an engine (the cached one named by getCachedEngineId(), else provideFlutterEngine(), else a
// new one), attaches the engine's ActivityAware plugins while it lives, forwards its callbacks to them and
// tells Dart the app's lifecycle state on flutter/lifecycle; platform views show in its Flutter view.
// The Flutter surface is a plain view here: nothing renders Dart's frames.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

public class FlutterFragmentActivity extends FragmentActivity {
  private static final String TAG = "FlutterFragmentActivity";
  public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
  public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

  private FlutterEngine flutterEngine;
  private boolean isFlutterEngineFromHost;
  private View flutterView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupFlutterEngine();
    flutterEngine.getActivityControlSurface().attachToActivity(this, getLifecycle());
    configureFlutterEngine(flutterEngine);
    if (savedInstanceState != null) {
      flutterEngine.getActivityControlSurface().onRestoreInstanceState(savedInstanceState);
    }
    flutterView = createFlutterView();
    setContentView(flutterView);
    flutterEngine.getPlatformViewsController().attachToView((ViewGroup) flutterView);
  }

  private void setupFlutterEngine() {
    String cachedEngineId = getCachedEngineId();
    if (cachedEngineId != null) {
      flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
      isFlutterEngineFromHost = true;
      if (flutterEngine == null) {
        throw new IllegalStateException(
            "The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                + cachedEngineId
                + "'");
      }
      return;
    }
    flutterEngine = provideFlutterEngine(this);
    if (flutterEngine != null) {
      isFlutterEngineFromHost = true;
      return;
    }
    Log.v(TAG, "No preferred FlutterEngine was provided. Creating a new FlutterEngine for this FlutterFragmentActivity.");
    flutterEngine = new FlutterEngine(this, new String[0], false, false);
    isFlutterEngineFromHost = false;
  }

  /** The view Flutter draws into (a plain view in this stand-in). */
  protected View createFlutterView() {
    FrameLayout view = new FrameLayout(this);
    view.setBackgroundColor(Color.WHITE);
    return view;
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (!flutterEngine.getDartExecutor().isExecutingDart()) {
      flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    flutterEngine.getLifecycleChannel().appIsResumed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    flutterEngine.getLifecycleChannel().appIsInactive();
  }

  @Override
  protected void onStop() {
    super.onStop();
    flutterEngine.getLifecycleChannel().appIsPaused();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    flutterEngine.getLifecycleChannel().appIsDetached();
    cleanUpFlutterEngine(flutterEngine);
    flutterEngine.getPlatformViewsController().detachFromView();
    if (isChangingConfigurations()) {
      flutterEngine.getActivityControlSurface().detachFromActivityForConfigChanges();
    } else {
      flutterEngine.getActivityControlSurface().detachFromActivity();
    }
    if (shouldDestroyEngineWithHost()) {
      flutterEngine.destroy();
      flutterEngine = null;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (flutterEngine != null) {
      flutterEngine.getActivityControlSurface().onSaveInstanceState(outState);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    flutterEngine.getActivityControlSurface().onNewIntent(intent);
  }

  @Override
  public void onUserLeaveHint() {
    super.onUserLeaveHint();
    flutterEngine.getActivityControlSurface().onUserLeaveHint();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (flutterEngine != null) {
      flutterEngine.getActivityControlSurface().onWindowFocusChanged(hasFocus);
    }
  }

  public FlutterEngine provideFlutterEngine(Context context) {
    return null;
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    if (isFlutterEngineFromHost) {
      return;
    }
    GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
  }

  public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}

  protected FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  public String getCachedEngineId() {
    return getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
  }

  public boolean shouldDestroyEngineWithHost() {
    if (getCachedEngineId() != null || isFlutterEngineFromHost) {
      return getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
    }
    return getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true);
  }
}
