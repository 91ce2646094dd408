// Stand-in for the flutter_plugin_android_lifecycle plugin's FlutterLifecycleAdapter: the
// activity's lifecycle, when the attached activity is a LifecycleOwner.
package io.flutter.embedding.engine.plugins.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

object FlutterLifecycleAdapter {
    @JvmStatic
    fun getActivityLifecycle(activityPluginBinding: ActivityPluginBinding): Lifecycle? =
        (activityPluginBinding.activity as? LifecycleOwner)?.lifecycle
}
