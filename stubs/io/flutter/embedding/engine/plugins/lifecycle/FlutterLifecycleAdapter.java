// Stand-in for flutter_plugin_android_lifecycle's io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter.
package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterLifecycleAdapter {
  public static Lifecycle getActivityLifecycle(ActivityPluginBinding activityPluginBinding) {
    HiddenLifecycleReference reference = (HiddenLifecycleReference) activityPluginBinding.getLifecycle();
    return reference.getLifecycle();
  }
}
