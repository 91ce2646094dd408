// Stand-in for the Flutter embedding's io.flutter.view.TextureRegistry.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
  SurfaceTextureEntry createSurfaceTexture();

  SurfaceTextureEntry registerSurfaceTexture(SurfaceTexture surfaceTexture);

  interface SurfaceTextureEntry {
    SurfaceTexture surfaceTexture();

    long id();

    void release();
  }
}
