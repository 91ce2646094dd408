// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger: the byte pipe between platform code and Dart.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  /** An opaque handle to a serial background queue that incoming messages may be handled on. */
  interface TaskQueue {}

  default TaskQueue makeBackgroundTaskQueue() {
    throw new UnsupportedOperationException("makeBackgroundTaskQueue not implemented.");
  }

  void send(String channel, ByteBuffer message);

  void send(String channel, ByteBuffer message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  default void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
    if (taskQueue != null) {
      throw new UnsupportedOperationException("setMessageHandler called with nonnull taskQueue is not supported.");
    }
    setMessageHandler(channel, handler);
  }

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }
}
