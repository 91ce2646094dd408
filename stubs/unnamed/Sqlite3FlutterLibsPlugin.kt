// Stand-in for the sqlite3_flutter_libs Flutter plugin (third-party, eu.simonbinder.sqlite3_flutter_libs.Sqlite3FlutterLibsPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class Sqlite3FlutterLibsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
