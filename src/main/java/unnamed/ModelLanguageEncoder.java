/*
 * Firebase ObjectEncoder for ModelLanguageEntry values, shared as a single instance. Its field
 * descriptor is named modelLanguage and carries protobuf tag 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class ModelLanguageEncoder implements ObjectEncoder {
    /**
     * The private constructor and this static field mean every caller shares one encoder, which
     * holds no per-call state.
     */
    static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();

    private static final FieldDescriptor MODEL_LANGUAGE_SCHEMA;

    static {
        // The AtProtobuf tag attaches field number 1 to the descriptor, and the protobuf encoding
        // uses it.
        AtProtobuf property = new AtProtobuf();
        property.tag(1);
        MODEL_LANGUAGE_SCHEMA = FieldDescriptor.builder("modelLanguage")
                .withProperty(property.build())
                .build();
    }

    private ModelLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelLanguageEntry entry = (ModelLanguageEntry) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Always fails once the argument types have been checked.
        throw null;
    }
}
