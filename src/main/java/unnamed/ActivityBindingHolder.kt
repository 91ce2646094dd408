package unnamed

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/** Gives the plugin's current activity binding; null while no activity is attached. */
interface ActivityBindingHolder {
    fun getActivityBinding(): ActivityPluginBinding?
}
