package unnamed;

import java.io.IOException;

/**
 * Stateless encoder shared through INSTANCE; the private constructor keeps it the only instance.
 */
final class ResponseEncoder implements ValueEncoder {

  static final ResponseEncoder INSTANCE = new ResponseEncoder();

  private static final FieldSpec optionsDescriptor;

  private static final FieldSpec errorCodeDescriptor;

  static {
    // Field names pair with fixed tags 1 and 2; keep both stable, since together they define the
    // encoded layout.
    FieldSpec.Builder optionsBuilder = FieldSpec.builder("options");
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.setTag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldSpec.Builder errorCodeBuilder = FieldSpec.builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ResponseEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value or context of another type fails these casts with ClassCastException.
    EncodedResponse encodedResponse = (EncodedResponse) value;
    EncoderContext encoderContext = (EncoderContext) context;
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
