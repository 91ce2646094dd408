/*
 * Defines a singleton ObjectEncoder for EncodedResponse values. Its static initializer describes
 * two protobuf fields: options with tag 1 and errorCode with tag 2. The private constructor keeps
 * INSTANCE as the only instance.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class ResponseEncoder implements ObjectEncoder {

  static final ResponseEncoder INSTANCE = new ResponseEncoder();

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // The descriptors follow one pattern: name the field, set an AtProtobuf tag to its field
    // number, attach the tag as a property and build. Because they are static final, they are
    // built once, when the class loads.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ResponseEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    EncodedResponse encodedResponse = (EncodedResponse) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
