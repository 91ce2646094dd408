// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor: runs the Dart entrypoint
// (no Dart here: it records that Dart runs) and is the engine's BinaryMessenger.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.List;

public class DartExecutor implements BinaryMessenger {
  private static final String TAG = "DartExecutor";
  private final AssetManager assetManager;
  private final DartMessenger dartMessenger = new DartMessenger();
  private final BinaryMessenger binaryMessenger = new DefaultBinaryMessenger(dartMessenger);
  private boolean isApplicationRunning = false;
  private DartEntrypoint entrypoint;

  public DartExecutor(AssetManager assetManager) {
    this.assetManager = assetManager;
  }

  public void onAttachedToJNI() {}

  public void onDetachedFromJNI() {
    isApplicationRunning = false;
  }

  public boolean isExecutingDart() {
    return isApplicationRunning;
  }

  public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    executeDartEntrypoint(dartEntrypoint, null);
  }

  public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
    if (isApplicationRunning) {
      Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
      return;
    }
    Log.v(TAG, "Executing Dart entrypoint: " + dartEntrypoint);
    entrypoint = dartEntrypoint;
    isApplicationRunning = true;
  }

  /** The entrypoint that runs, or null. Stand-in only. */
  public DartEntrypoint getEntrypoint() {
    return entrypoint;
  }

  public BinaryMessenger getBinaryMessenger() {
    return binaryMessenger;
  }

  /** The messenger as the Dart side sees it. Stand-in only: the console and tests act as Dart through it. */
  public BinaryMessenger getDartSide() {
    return dartMessenger.getDartSide();
  }

  @Override
  public TaskQueue makeBackgroundTaskQueue() {
    return binaryMessenger.makeBackgroundTaskQueue();
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    binaryMessenger.send(channel, message);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
    binaryMessenger.send(channel, message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
    binaryMessenger.setMessageHandler(channel, handler);
  }

  @Override
  public void setMessageHandler(
      String channel, BinaryMessenger.BinaryMessageHandler handler, TaskQueue taskQueue) {
    binaryMessenger.setMessageHandler(channel, handler, taskQueue);
  }

  public static class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointLibrary;
    public final String dartEntrypointFunctionName;

    public static DartEntrypoint createDefault() {
      return new DartEntrypoint("flutter_assets", "main");
    }

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointLibrary = null;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }

    public DartEntrypoint(
        String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointLibrary = dartEntrypointLibrary;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }

    @Override
    public String toString() {
      return "DartEntrypoint( bundle path: "
          + pathToBundle
          + ", function: "
          + dartEntrypointFunctionName
          + " )";
    }
  }

  private static class DefaultBinaryMessenger implements BinaryMessenger {
    private final DartMessenger messenger;

    private DefaultBinaryMessenger(DartMessenger messenger) {
      this.messenger = messenger;
    }

    @Override
    public TaskQueue makeBackgroundTaskQueue() {
      return messenger.makeBackgroundTaskQueue();
    }

    @Override
    public void send(String channel, ByteBuffer message) {
      messenger.send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
      messenger.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
      messenger.setMessageHandler(channel, handler);
    }

    @Override
    public void setMessageHandler(
        String channel, BinaryMessenger.BinaryMessageHandler handler, TaskQueue taskQueue) {
      messenger.setMessageHandler(channel, handler, taskQueue);
    }
  }
}
