// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
  Activity getActivity();

  /** A HiddenLifecycleReference; FlutterLifecycleAdapter.getActivityLifecycle unwraps it. */
  Object getLifecycle();

  void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener);

  void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener);

  void addActivityResultListener(PluginRegistry.ActivityResultListener listener);

  void removeActivityResultListener(PluginRegistry.ActivityResultListener listener);

  void addOnNewIntentListener(PluginRegistry.NewIntentListener listener);

  void removeOnNewIntentListener(PluginRegistry.NewIntentListener listener);

  void addOnUserLeaveHintListener(PluginRegistry.UserLeaveHintListener listener);

  void removeOnUserLeaveHintListener(PluginRegistry.UserLeaveHintListener listener);

  void addOnWindowFocusChangedListener(PluginRegistry.WindowFocusChangedListener listener);

  void removeOnWindowFocusChangedListener(PluginRegistry.WindowFocusChangedListener listener);

  void addOnSaveStateListener(OnSaveInstanceStateListener listener);

  void removeOnSaveStateListener(OnSaveInstanceStateListener listener);

  interface OnSaveInstanceStateListener {
    void onSaveInstanceState(Bundle bundle);

    void onRestoreInstanceState(Bundle bundle);
  }
}
