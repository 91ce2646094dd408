// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.LifecycleChannel:
// tells Dart the app lifecycle state on "flutter/lifecycle" as a string message, as the real one does.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

public class LifecycleChannel {
  public static final String CHANNEL_NAME = "flutter/lifecycle";

  private final BasicMessageChannel<String> channel;
  private String lastState;

  public LifecycleChannel(DartExecutor dartExecutor) {
    this.channel = new BasicMessageChannel<>(dartExecutor, CHANNEL_NAME, StringCodec.INSTANCE);
  }

  private void send(String state) {
    if (state.equals(lastState)) {
      return;
    }
    lastState = state;
    channel.send(state);
  }

  public void appIsInactive() {
    send("AppLifecycleState.inactive");
  }

  public void appIsResumed() {
    send("AppLifecycleState.resumed");
  }

  public void appIsPaused() {
    send("AppLifecycleState.paused");
  }

  public void appIsDetached() {
    send("AppLifecycleState.detached");
  }
}
