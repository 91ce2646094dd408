/*
 * Firebase ObjectEncoder for ErrorEvent objects, exposed as the single INSTANCE because the
 * constructor is private. The static block builds three field descriptors: options, eventType and
 * errorCode. Each carries an AtProtobuf property that assigns protobuf field numbers 1, 2 and 3,
 * in that order.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * Encoder for {@link ErrorEvent}.
 */
final class ErrorEventEncoder implements ObjectEncoder<Object> {
  static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
  private static final FieldDescriptor OPTIONS_DESCRIPTOR;
  private static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;
  private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

  static {
    // These numbers are the protobuf field tags, so changing one changes how encoded events must
    // be decoded.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(1);
    OPTIONS_DESCRIPTOR = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    AtProtobuf eventTypeTag = new AtProtobuf();
    eventTypeTag.tag(2);
    EVENT_TYPE_DESCRIPTOR = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(3);
    ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorEventEncoder() {}

  @Override
  public final void encode(Object obj, ObjectEncoderContext context) throws IOException {
    // The unchecked cast makes any object other than an ErrorEvent fail with ClassCastException.
    ErrorEvent errorEvent = (ErrorEvent) obj;
    ObjectEncoderContext encodingContext = (ObjectEncoderContext) context;
    throw null;
  }
}
