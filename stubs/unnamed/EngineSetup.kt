// Stand-in for the class Application keeps as engineSetup (obfuscated iQ3 in the first commit, declared
// nowhere): called once with the application and the started engine. Its work cannot be read from that
// one call, so it does nothing.
package unnamed

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

class EngineSetup {
    fun setUp(context: Context, flutterEngine: FlutterEngine) {}
}
