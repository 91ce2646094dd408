// Stand-in for the Flutter embedding's io.flutter.plugin.common.JSONMessageCodec: JSON text over StringCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMessageCodec implements MessageCodec<Object> {
  public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

  private JSONMessageCodec() {}

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    final Object wrapped = JSONObject.wrap(message);
    if (wrapped instanceof String) {
      return StringCodec.INSTANCE.encodeMessage(JSONObject.quote((String) wrapped));
    }
    return StringCodec.INSTANCE.encodeMessage(wrapped.toString());
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    try {
      final String json = StringCodec.INSTANCE.decodeMessage(message);
      final JSONTokener tokener = new JSONTokener(json);
      final Object value = tokener.nextValue();
      if (tokener.more()) {
        throw new IllegalArgumentException("Invalid JSON");
      }
      return value;
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
