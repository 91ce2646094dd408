// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngineConnectionRegistry: the engine's
// plugin registry. Attaches each added plugin with a FlutterPluginBinding and, while an activity is attached,
// ActivityAware plugins with an ActivityPluginBinding; forwards the activity's callbacks to their listeners.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
  private static final String TAG = "FlutterEngineCxnRegstry";

  private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
  private final Map<Class<? extends FlutterPlugin>, ActivityAware> activityAwarePlugins =
      new LinkedHashMap<>();
  private final FlutterEngine flutterEngine;
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  private Activity activity;
  private FlutterEngineActivityPluginBinding activityPluginBinding;
  private boolean isWaitingForActivityReattachment = false;

  FlutterEngineConnectionRegistry(Context appContext, FlutterEngine flutterEngine) {
    this.flutterEngine = flutterEngine;
    this.pluginBinding =
        new FlutterPlugin.FlutterPluginBinding(
            appContext,
            flutterEngine,
            flutterEngine.getDartExecutor(),
            flutterEngine.getRenderer(),
            flutterEngine.getPlatformViewRegistry(),
            new DefaultFlutterAssets());
  }

  public void destroy() {
    Log.v(TAG, "Destroying.");
    detachFromActivity();
    removeAll();
  }

  @Override
  public void add(FlutterPlugin plugin) {
    if (has(plugin.getClass())) {
      Log.w(
          TAG,
          "Attempted to register plugin ("
              + plugin
              + ") but it was already registered with this FlutterEngine ("
              + flutterEngine
              + ").");
      return;
    }
    Log.v(TAG, "Adding plugin: " + plugin);
    plugins.put(plugin.getClass(), plugin);
    plugin.onAttachedToEngine(pluginBinding);
    if (plugin instanceof ActivityAware) {
      ActivityAware activityAware = (ActivityAware) plugin;
      activityAwarePlugins.put(plugin.getClass(), activityAware);
      if (isAttachedToActivity()) {
        activityAware.onAttachedToActivity(activityPluginBinding);
      }
    }
  }

  @Override
  public void add(Set<FlutterPlugin> plugins) {
    for (FlutterPlugin plugin : plugins) {
      add(plugin);
    }
  }

  @Override
  public boolean has(Class<? extends FlutterPlugin> pluginClass) {
    return plugins.containsKey(pluginClass);
  }

  @Override
  public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
    return plugins.get(pluginClass);
  }

  @Override
  public void remove(Class<? extends FlutterPlugin> pluginClass) {
    FlutterPlugin plugin = plugins.get(pluginClass);
    if (plugin == null) {
      return;
    }
    Log.v(TAG, "Removing plugin: " + plugin);
    if (plugin instanceof ActivityAware) {
      if (isAttachedToActivity()) {
        ((ActivityAware) plugin).onDetachedFromActivity();
      }
      activityAwarePlugins.remove(pluginClass);
    }
    plugin.onDetachedFromEngine(pluginBinding);
    plugins.remove(pluginClass);
  }

  @Override
  public void remove(Set<Class<? extends FlutterPlugin>> pluginClasses) {
    for (Class<? extends FlutterPlugin> pluginClass : pluginClasses) {
      remove(pluginClass);
    }
  }

  @Override
  public void removeAll() {
    remove(new HashSet<>(plugins.keySet()));
    plugins.clear();
  }

  private boolean isAttachedToActivity() {
    return activity != null;
  }

  @Override
  public void attachToActivity(Activity activity, Lifecycle lifecycle) {
    Log.v(TAG, "Attaching to an Activity: " + activity + "."
        + (isWaitingForActivityReattachment ? " This is after a config change." : ""));
    if (this.activity != null && this.activity != activity) {
      detachFromActivity();
    }
    this.activity = activity;
    activityPluginBinding = new FlutterEngineActivityPluginBinding(activity, lifecycle);
    flutterEngine.getPlatformViewsController()
        .attach(activity, flutterEngine.getRenderer(), flutterEngine.getDartExecutor());
    for (ActivityAware activityAware : activityAwarePlugins.values()) {
      if (isWaitingForActivityReattachment) {
        activityAware.onReattachedToActivityForConfigChanges(activityPluginBinding);
      } else {
        activityAware.onAttachedToActivity(activityPluginBinding);
      }
    }
    isWaitingForActivityReattachment = false;
  }

  @Override
  public void detachFromActivityForConfigChanges() {
    if (isAttachedToActivity()) {
      Log.v(TAG, "Detaching from an Activity for config changes: " + activity);
      isWaitingForActivityReattachment = true;
      for (ActivityAware activityAware : activityAwarePlugins.values()) {
        activityAware.onDetachedFromActivityForConfigChanges();
      }
      detachFromActivityInternal();
    } else {
      Log.e(TAG, "Attempted to detach plugins from an Activity when no Activity was attached.");
    }
  }

  @Override
  public void detachFromActivity() {
    if (isAttachedToActivity()) {
      Log.v(TAG, "Detaching from an Activity: " + activity);
      for (ActivityAware activityAware : activityAwarePlugins.values()) {
        activityAware.onDetachedFromActivity();
      }
      detachFromActivityInternal();
    }
  }

  private void detachFromActivityInternal() {
    flutterEngine.getPlatformViewsController().detach();
    activity = null;
    activityPluginBinding = null;
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
    if (isAttachedToActivity()) {
      return activityPluginBinding.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }
    Log.e(TAG, "Attempted to notify ActivityAware plugins of onRequestPermissionsResult, but no Activity was attached.");
    return false;
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (isAttachedToActivity()) {
      return activityPluginBinding.onActivityResult(requestCode, resultCode, data);
    }
    Log.e(TAG, "Attempted to notify ActivityAware plugins of onActivityResult, but no Activity was attached.");
    return false;
  }

  @Override
  public void onNewIntent(Intent intent) {
    if (isAttachedToActivity()) {
      activityPluginBinding.onNewIntent(intent);
    }
  }

  @Override
  public void onUserLeaveHint() {
    if (isAttachedToActivity()) {
      activityPluginBinding.onUserLeaveHint();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (isAttachedToActivity()) {
      activityPluginBinding.onWindowFocusChanged(hasFocus);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    if (isAttachedToActivity()) {
      activityPluginBinding.onSaveInstanceState(bundle);
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle bundle) {
    if (isAttachedToActivity()) {
      activityPluginBinding.onRestoreInstanceState(bundle);
    }
  }

  private static class DefaultFlutterAssets implements FlutterPlugin.FlutterAssets {
    @Override
    public String getAssetFilePathByName(String assetFileName) {
      return "flutter_assets/" + assetFileName;
    }

    @Override
    public String getAssetFilePathByName(String assetFileName, String packageName) {
      return getAssetFilePathByName("packages/" + packageName + "/" + assetFileName);
    }

    @Override
    public String getAssetFilePathBySubpath(String assetSubpath) {
      return "flutter_assets/" + assetSubpath;
    }

    @Override
    public String getAssetFilePathBySubpath(String assetSubpath, String packageName) {
      return getAssetFilePathBySubpath("packages/" + packageName + "/" + assetSubpath);
    }
  }

  private static class FlutterEngineActivityPluginBinding implements ActivityPluginBinding {
    private final Activity activity;
    private final HiddenLifecycleReference hiddenLifecycleReference;
    private final Set<io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener>
        onRequestPermissionsResultListeners = new HashSet<>();
    private final Set<io.flutter.plugin.common.PluginRegistry.ActivityResultListener>
        onActivityResultListeners = new HashSet<>();
    private final Set<io.flutter.plugin.common.PluginRegistry.NewIntentListener>
        onNewIntentListeners = new HashSet<>();
    private final Set<io.flutter.plugin.common.PluginRegistry.UserLeaveHintListener>
        onUserLeaveHintListeners = new HashSet<>();
    private final Set<io.flutter.plugin.common.PluginRegistry.WindowFocusChangedListener>
        onWindowFocusChangedListeners = new HashSet<>();
    private final Set<OnSaveInstanceStateListener> onSaveInstanceStateListeners = new HashSet<>();

    FlutterEngineActivityPluginBinding(Activity activity, Lifecycle lifecycle) {
      this.activity = activity;
      this.hiddenLifecycleReference = new HiddenLifecycleReference(lifecycle);
    }

    @Override
    public Activity getActivity() {
      return activity;
    }

    @Override
    public Object getLifecycle() {
      return hiddenLifecycleReference;
    }

    @Override
    public void addRequestPermissionsResultListener(
        io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
      onRequestPermissionsResultListeners.add(listener);
    }

    @Override
    public void removeRequestPermissionsResultListener(
        io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
      onRequestPermissionsResultListeners.remove(listener);
    }

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
      boolean didConsumeResult = false;
      for (io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener :
          new HashSet<>(onRequestPermissionsResultListeners)) {
        didConsumeResult =
            listener.onRequestPermissionsResult(requestCode, permissions, grantResult)
                || didConsumeResult;
      }
      return didConsumeResult;
    }

    @Override
    public void addActivityResultListener(
        io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
      onActivityResultListeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(
        io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
      onActivityResultListeners.remove(listener);
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      boolean didConsumeResult = false;
      for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener :
          new HashSet<>(onActivityResultListeners)) {
        didConsumeResult = listener.onActivityResult(requestCode, resultCode, data) || didConsumeResult;
      }
      return didConsumeResult;
    }

    @Override
    public void addOnNewIntentListener(io.flutter.plugin.common.PluginRegistry.NewIntentListener listener) {
      onNewIntentListeners.add(listener);
    }

    @Override
    public void removeOnNewIntentListener(
        io.flutter.plugin.common.PluginRegistry.NewIntentListener listener) {
      onNewIntentListeners.remove(listener);
    }

    void onNewIntent(Intent intent) {
      for (io.flutter.plugin.common.PluginRegistry.NewIntentListener listener :
          new HashSet<>(onNewIntentListeners)) {
        listener.onNewIntent(intent);
      }
    }

    @Override
    public void addOnUserLeaveHintListener(
        io.flutter.plugin.common.PluginRegistry.UserLeaveHintListener listener) {
      onUserLeaveHintListeners.add(listener);
    }

    @Override
    public void removeOnUserLeaveHintListener(
        io.flutter.plugin.common.PluginRegistry.UserLeaveHintListener listener) {
      onUserLeaveHintListeners.remove(listener);
    }

    void onUserLeaveHint() {
      for (io.flutter.plugin.common.PluginRegistry.UserLeaveHintListener listener :
          new HashSet<>(onUserLeaveHintListeners)) {
        listener.onUserLeaveHint();
      }
    }

    @Override
    public void addOnWindowFocusChangedListener(
        io.flutter.plugin.common.PluginRegistry.WindowFocusChangedListener listener) {
      onWindowFocusChangedListeners.add(listener);
    }

    @Override
    public void removeOnWindowFocusChangedListener(
        io.flutter.plugin.common.PluginRegistry.WindowFocusChangedListener listener) {
      onWindowFocusChangedListeners.remove(listener);
    }

    void onWindowFocusChanged(boolean hasFocus) {
      for (io.flutter.plugin.common.PluginRegistry.WindowFocusChangedListener listener :
          new HashSet<>(onWindowFocusChangedListeners)) {
        listener.onWindowFocusChanged(hasFocus);
      }
    }

    @Override
    public void addOnSaveStateListener(OnSaveInstanceStateListener listener) {
      onSaveInstanceStateListeners.add(listener);
    }

    @Override
    public void removeOnSaveStateListener(OnSaveInstanceStateListener listener) {
      onSaveInstanceStateListeners.remove(listener);
    }

    void onSaveInstanceState(Bundle bundle) {
      for (OnSaveInstanceStateListener listener : onSaveInstanceStateListeners) {
        listener.onSaveInstanceState(bundle);
      }
    }

    void onRestoreInstanceState(Bundle bundle) {
      for (OnSaveInstanceStateListener listener : onSaveInstanceStateListeners) {
        listener.onRestoreInstanceState(bundle);
      }
    }
  }
}
