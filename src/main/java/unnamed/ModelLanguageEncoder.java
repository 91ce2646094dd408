package unnamed;

import java.io.IOException;

final class ModelLanguageEncoder implements ProtoEncoder {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();

    private static final FieldDescriptor MODEL_LANGUAGE_SCHEMA;

    static {
        // The schema's only field, "modelLanguage", is written under protobuf tag 1.
        FieldDescriptorBuilder property = new FieldDescriptorBuilder();
        property.tag(1);
        MODEL_LANGUAGE_SCHEMA = FieldDescriptor.a("modelLanguage")
                .b(property.build())
                .a();
    }

    private ModelLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelLanguageEntry entry = (ModelLanguageEntry) obj;
        ProtoEncoderContext context = (ProtoEncoderContext) obj2;
        // Always fails once the argument types have been checked.
        throw null;
    }
}
