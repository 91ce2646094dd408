/*
 * Defines a singleton ObjectEncoder for DownloadedModel values. Its static initializer describes
 * three protobuf fields, modelType, isDownloaded and modelName, tagged 1, 2 and 3. The private
 * constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class ModelInfoEncoder implements ObjectEncoder {

  static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  private static final FieldDescriptor modelTypeDescriptor;

  private static final FieldDescriptor isDownloadedDescriptor;

  private static final FieldDescriptor modelNameDescriptor;

  static {
    // Each descriptor is built the same way: a builder for the field name, an AtProtobuf tag set
    // to the field number, then the tag attached as a property. The tag numbers become the field
    // numbers in the protobuf wire form.
    FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
    AtProtobuf modelTypeTag = new AtProtobuf();
    modelTypeTag.tag(1);
    modelTypeDescriptor = modelTypeBuilder.withProperty(modelTypeTag.build()).build();
    FieldDescriptor.Builder isDownloadedBuilder = FieldDescriptor.builder("isDownloaded");
    AtProtobuf isDownloadedTag = new AtProtobuf();
    isDownloadedTag.tag(2);
    isDownloadedDescriptor = isDownloadedBuilder.withProperty(isDownloadedTag.build()).build();
    FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
    AtProtobuf modelNameTag = new AtProtobuf();
    modelNameTag.tag(3);
    modelNameDescriptor = modelNameBuilder.withProperty(modelNameTag.build()).build();
  }

  private ModelInfoEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    DownloadedModel downloadedModel = (DownloadedModel) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
