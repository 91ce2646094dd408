// Stand-in for the Flutter embedding's io.flutter.embedding.engine.renderer.FlutterRenderer: the engine's
// TextureRegistry. Nothing is drawn here; textures are real SurfaceTextures with engine ids.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;
import io.flutter.view.TextureRegistry;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
  private final AtomicLong nextTextureId = new AtomicLong(0L);

  @Override
  public SurfaceTextureEntry createSurfaceTexture() {
    final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    surfaceTexture.detachFromGLContext();
    return registerSurfaceTexture(surfaceTexture);
  }

  @Override
  public SurfaceTextureEntry registerSurfaceTexture(final SurfaceTexture surfaceTexture) {
    final long id = nextTextureId.getAndIncrement();
    return new SurfaceTextureEntry() {
      private boolean released;

      @Override
      public SurfaceTexture surfaceTexture() {
        return surfaceTexture;
      }

      @Override
      public long id() {
        return id;
      }

      @Override
      public void release() {
        if (released) {
          return;
        }
        released = true;
        // Release here only frees the SurfaceTexture; the real entry also unregisters its id from
        // the engine.
        surfaceTexture.release();
      }
    };
  }
}
