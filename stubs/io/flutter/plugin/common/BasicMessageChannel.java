// Stand-in for the Flutter embedding's io.flutter.plugin.common.BasicMessageChannel: typed messages both ways.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
  private static final String TAG = "BasicMessageChannel#";
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<T> codec;
  private final BinaryMessenger.TaskQueue taskQueue;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
    this(messenger, name, codec, null);
  }

  public BasicMessageChannel(
      BinaryMessenger messenger, String name, MessageCodec<T> codec, BinaryMessenger.TaskQueue taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    this.taskQueue = taskQueue;
  }

  public void send(T message) {
    send(message, null);
  }

  public void send(T message, final Reply<T> callback) {
    messenger.send(
        name,
        codec.encodeMessage(message),
        callback == null ? null : new IncomingReplyHandler(callback));
  }

  public void setMessageHandler(final MessageHandler<T> handler) {
    if (taskQueue != null) {
      messenger.setMessageHandler(
          name, handler == null ? null : new IncomingMessageHandler(handler), taskQueue);
    } else {
      messenger.setMessageHandler(name, handler == null ? null : new IncomingMessageHandler(handler));
    }
  }

  public interface MessageHandler<T> {
    void onMessage(T message, Reply<T> reply);
  }

  public interface Reply<T> {
    void reply(T reply);
  }

  private final class IncomingReplyHandler implements BinaryMessenger.BinaryReply {
    private final Reply<T> callback;

    private IncomingReplyHandler(Reply<T> callback) {
      this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
      try {
        callback.reply(codec.decodeMessage(reply));
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to handle message reply", e);
      }
    }
  }

  private final class IncomingMessageHandler implements BinaryMessenger.BinaryMessageHandler {
    private final MessageHandler<T> handler;

    private IncomingMessageHandler(MessageHandler<T> handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply callback) {
      try {
        handler.onMessage(
            codec.decodeMessage(message),
            new Reply<T>() {
              @Override
              public void reply(T reply) {
                callback.reply(codec.encodeMessage(reply));
              }
            });
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to handle message", e);
        callback.reply(null);
      }
    }
  }
}
