package unnamed;

import java.io.IOException;

/**
 * Encoder for {@link ErrorEvent}.
 */
final class ErrorEventEncoder implements ObjectFieldEncoder {
  /**
   * Single shared instance, because the constructor is private.
   */
  static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
  /**
   * Tags 1, 2 and 3 fix each field's identity in the encoded output. Reassigning them changes the
   * encoding of options, eventType and errorCode.
   */
  private static final FieldSpec OPTIONS_DESCRIPTOR;
  private static final FieldSpec EVENT_TYPE_DESCRIPTOR;
  private static final FieldSpec ERROR_CODE_DESCRIPTOR;

  static {
    FieldSpec.Builder optionsBuilder = FieldSpec.builder("options");
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.tag(1);
    OPTIONS_DESCRIPTOR = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldSpec.Builder eventTypeBuilder = FieldSpec.builder("eventType");
    ProtoTagBuilder eventTypeTag = new ProtoTagBuilder();
    eventTypeTag.tag(2);
    EVENT_TYPE_DESCRIPTOR = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
    FieldSpec.Builder errorCodeBuilder = FieldSpec.builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.tag(3);
    ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorEventEncoder() {}

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    ErrorEvent errorEvent = (ErrorEvent) obj;
    EncodingContext encodingContext = (EncodingContext) context;
    throw null;
  }
}
