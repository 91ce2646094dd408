// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformViewsController: holds the view
// factories and, while an activity is attached, answers Dart's "flutter/platform_views" calls (StandardMethodCodec)
// as the real one does in hybrid composition: `create` (id, viewType, direction, params encoded with the
// factory's creation codec) has the factory make the view, `dispose` (id) disposes it. With no frames composed
// here, a created view is shown at once, filling the activity's Flutter view.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.view.TextureRegistry;
import java.nio.ByteBuffer;
import java.util.Map;

public class PlatformViewsController {
  private static final String CHANNEL_NAME = "flutter/platform_views";

  private final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();
  private final SparseArray<PlatformView> platformViews = new SparseArray<>();
  private Context context;
  private ViewGroup flutterView;
  private MethodChannel channel;

  public PlatformViewRegistry getRegistry() {
    return registry;
  }

  /**
   * The texture registry argument is ignored in this stub, unlike the Flutter embedding's
   * controller, which keeps it for views that are rendered through textures.
   */
  public void attach(Context context, TextureRegistry textureRegistry, DartExecutor dartExecutor) {
    this.context = context;
    channel = new MethodChannel(dartExecutor, CHANNEL_NAME, StandardMethodCodec.INSTANCE);
    channel.setMethodCallHandler(this::onMethodCall);
  }

  public void detach() {
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    channel = null;
    context = null;
  }

  public void attachToView(ViewGroup flutterView) {
    this.flutterView = flutterView;
    for (int i = 0; i < platformViews.size(); i++) {
      show(platformViews.valueAt(i).getView());
    }
  }

  public void detachFromView() {
    for (int i = 0; i < platformViews.size(); i++) {
      hide(platformViews.valueAt(i).getView());
    }
    flutterView = null;
  }

  private void onMethodCall(MethodCall call, MethodChannel.Result result) {
    try {
      switch (call.method) {
        case "create":
          create(call.arguments());
          result.success(null);
          break;
        case "dispose":
          dispose(call.<Integer>argument("id"));
          result.success(null);
          break;
        // Every other platform-views call, such as resize, offset, touch, setDirection or
        // clearFocus, gets notImplemented in this stub, while the Flutter embedding's controller
        // handles them.
        default:
          result.notImplemented();
      }
    } catch (IllegalStateException exception) {
      result.error("error", exception.getMessage(), null);
    }
  }

  private void create(Map<String, Object> args) {
    int viewId = (Integer) args.get("id");
    String viewType = (String) args.get("viewType");
    if (platformViews.get(viewId) != null) {
      throw new IllegalStateException("Trying to create an already created platform view, view id: " + viewId);
    }
    PlatformViewFactory factory = registry.getFactory(viewType);
    if (factory == null) {
      throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
    }
    Object createParams = null;
    if (args.get("params") != null) {
      createParams = factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap((byte[]) args.get("params")));
    }
    PlatformView platformView = factory.create(context, viewId, createParams);
    View embeddedView = platformView.getView();
    if (embeddedView == null) {
      throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
    }
    Object direction = args.get("direction");
    // The direction goes to the view unchecked here, whereas the Flutter embedding's controller
    // throws IllegalStateException for a value other than LTR or RTL.
    embeddedView.setLayoutDirection(direction == null ? View.LAYOUT_DIRECTION_LTR : (Integer) direction);
    platformViews.put(viewId, platformView);
    show(embeddedView);
  }

  private void dispose(int viewId) {
    PlatformView platformView = platformViews.get(viewId);
    if (platformView == null) {
      throw new IllegalStateException("Trying to dispose a platform view with unknown id: " + viewId);
    }
    hide(platformView.getView());
    platformViews.remove(viewId);
    platformView.dispose();
  }

  private void show(View view) {
    if (flutterView != null && view != null && view.getParent() == null) {
      flutterView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  private void hide(View view) {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}
