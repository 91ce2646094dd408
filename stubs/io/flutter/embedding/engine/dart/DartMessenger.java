// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartMessenger: routes each channel's
// messages between the handlers the app registers and the Dart side. Dart is not here; getDartSide() is the
// messenger as Dart sees it (stand-in only), so a console or a test can act as Dart.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartMessenger implements BinaryMessenger {
  private static final String TAG = "DartMessenger";

  private static final class HandlerInfo {
    final BinaryMessageHandler handler;
    final SerialTaskQueue taskQueue;

    HandlerInfo(BinaryMessageHandler handler, SerialTaskQueue taskQueue) {
      this.handler = handler;
      this.taskQueue = taskQueue;
    }
  }

  private static final class SerialTaskQueue implements TaskQueue {
    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "flutter-background-task-queue");
      t.setDaemon(true);
      return t;
    });
  }

  private final Map<String, HandlerInfo> messageHandlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
  private final BinaryMessenger dartSide = new DartSide();

  @Override
  public TaskQueue makeBackgroundTaskQueue() {
    return new SerialTaskQueue();
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    setMessageHandler(channel, handler, null);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
    if (handler == null) {
      Log.v(TAG, "Removing handler for channel '" + channel + "'");
      messageHandlers.remove(channel);
      return;
    }
    if (taskQueue != null && !(taskQueue instanceof SerialTaskQueue)) {
      throw new IllegalArgumentException("Unrecognized TaskQueue, use BinaryMessenger to create your TaskQueue (ex makeBackgroundTaskQueue).");
    }
    Log.v(TAG, "Setting handler for channel '" + channel + "'");
    messageHandlers.put(channel, new HandlerInfo(handler, (SerialTaskQueue) taskQueue));
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  /** Platform to Dart: reaches the handler that the Dart side set on the channel; none answers null. */
  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    Log.v(TAG, "Sending message over channel '" + channel + "'");
    final BinaryMessageHandler handler = dartHandlers.get(channel);
    if (handler == null) {
      if (callback != null) {
        callback.reply(null);
      }
      return;
    }
    // The Dart side's handler runs here on the calling thread before send returns, its reply
    // reaches the callback on whatever thread gives it, and an exception it throws comes out of
    // send; the real send only hands the bytes to the engine and returns, and Dart answers later.
    handler.onMessage(copy(message), new Reply(callback));
  }

  /** The messenger as the Dart side sees it: its sends reach the app's handlers. Stand-in only. */
  public BinaryMessenger getDartSide() {
    return dartSide;
  }

  /** The channels that have a platform handler now. */
  public boolean hasMessageHandler(String channel) {
    return messageHandlers.containsKey(channel);
  }

  private void dispatchToPlatform(String channel, ByteBuffer message, BinaryReply callback) {
    final HandlerInfo info = messageHandlers.get(channel);
    final Reply reply = new Reply(callback);
    if (info == null) {
      Log.v(TAG, "No registered handler for message. Responding to Dart with empty reply message.");
      reply.reply(null);
      return;
    }
    final ByteBuffer data = copy(message);
    final Runnable task = () -> {
      try {
        info.handler.onMessage(data, reply);
      } catch (Exception ex) {
        Log.e(TAG, "Uncaught exception in binary message listener", ex);
        if (!reply.done.get()) {
          reply.reply(null);
        }
      }
    };
    if (info.taskQueue != null) {
      info.taskQueue.executor.execute(task);
    } else if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }

  /** The engine carries the bytes from 0 to the buffer's position, as a fresh direct buffer. */
  static ByteBuffer copy(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    final int size = message.position();
    final ByteBuffer out = ByteBuffer.allocateDirect(size);
    final ByteBuffer src = message.duplicate();
    src.position(0);
    src.limit(size);
    out.put(src);
    out.rewind();
    return out;
  }

  private static final class Reply implements BinaryReply {
    private final BinaryReply callback;
    private final AtomicBoolean done = new AtomicBoolean(false);

    Reply(BinaryReply callback) {
      this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
      if (done.getAndSet(true)) {
        throw new IllegalStateException("Reply already submitted");
      }
      if (callback != null) {
        callback.reply(copy(reply));
      }
    }
  }

  private final class DartSide implements BinaryMessenger {
    @Override
    public void send(String channel, ByteBuffer message) {
      dispatchToPlatform(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
      dispatchToPlatform(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      if (handler == null) {
        dartHandlers.remove(channel);
      } else {
        dartHandlers.put(channel, handler);
      }
    }
  }
}
