// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterView: a view holding its
// render surface, attached to one engine at a time (no frames are drawn here).
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
  private FlutterEngine attachedEngine;

  public FlutterView(Context context, FlutterSurfaceView flutterSurfaceView) {
    super(context);
    addView(flutterSurfaceView);
  }

  public void attachToFlutterEngine(FlutterEngine flutterEngine) {
    attachedEngine = flutterEngine;
  }

  public void detachFromFlutterEngine() {
    attachedEngine = null;
  }

  public FlutterEngine getAttachedFlutterEngine() {
    return attachedEngine;
  }
}
