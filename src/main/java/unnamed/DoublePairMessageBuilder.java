package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The builder DoublePairMessage hands out for NEW_BUILDER; it starts from the default instance. */
final class DoublePairMessageBuilder
        extends GeneratedMessageLite.Builder<DoublePairMessage, DoublePairMessageBuilder>
        implements MessageLiteOrBuilder {
    DoublePairMessageBuilder() {
        super(DoublePairMessage.DEFAULT_INSTANCE);
    }
}
