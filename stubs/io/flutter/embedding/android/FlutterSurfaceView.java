// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterSurfaceView: the surface a
// FlutterView renders to (nothing renders here).
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
  private final boolean renderTransparently;

  public FlutterSurfaceView(Context context, boolean renderTransparently) {
    super(context);
    this.renderTransparently = renderTransparently;
  }

  public boolean isRenderTransparently() {
    return renderTransparently;
  }
}
