package unnamed;

import java.io.IOException;

/**
 * Stateless encoder shared through INSTANCE; the private constructor keeps it the only instance.
 */
final class ModelInfoEncoder implements ValueEncoder {

  static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  private static final FieldSpec modelTypeDescriptor;

  private static final FieldSpec isDownloadedDescriptor;

  private static final FieldSpec modelNameDescriptor;

  static {
    // Each field name is paired with a fixed tag: modelType 1, isDownloaded 2, modelName 3. Tags
    // must stay distinct, and names and tags together define the encoded layout, so keep them
    // stable.
    FieldSpec.Builder modelTypeBuilder = FieldSpec.builder("modelType");
    ProtoTagBuilder modelTypeTag = new ProtoTagBuilder();
    modelTypeTag.setTag(1);
    modelTypeDescriptor = modelTypeBuilder.withProperty(modelTypeTag.build()).build();
    FieldSpec.Builder isDownloadedBuilder = FieldSpec.builder("isDownloaded");
    ProtoTagBuilder isDownloadedTag = new ProtoTagBuilder();
    isDownloadedTag.setTag(2);
    isDownloadedDescriptor = isDownloadedBuilder.withProperty(isDownloadedTag.build()).build();
    FieldSpec.Builder modelNameBuilder = FieldSpec.builder("modelName");
    ProtoTagBuilder modelNameTag = new ProtoTagBuilder();
    modelNameTag.setTag(3);
    modelNameDescriptor = modelNameBuilder.withProperty(modelNameTag.build()).build();
  }

  private ModelInfoEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value or context of another type fails these casts with ClassCastException.
    DownloadedModel downloadedModel = (DownloadedModel) value;
    EncoderContext encoderContext = (EncoderContext) context;
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
