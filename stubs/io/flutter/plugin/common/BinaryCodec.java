// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryCodec: raw bytes, unchanged.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BinaryCodec implements MessageCodec<ByteBuffer> {
  public static final BinaryCodec INSTANCE = new BinaryCodec();

  private BinaryCodec() {}

  @Override
  public ByteBuffer encodeMessage(ByteBuffer message) {
    return message;
  }

  @Override
  public ByteBuffer decodeMessage(ByteBuffer message) {
    // Decoding hands back the same buffer; the real INSTANCE copies it into a fresh heap buffer.
    return message;
  }
}
