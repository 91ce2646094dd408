/*
 * Protobuf-lite message carrying two doubles, read through getX and getY. The runtime drives it
 * through dynamicMethod, which serves its default instance, builder, parser and message info.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

// Lite message holding two double values.
public final class DoublePairMessage extends GeneratedMessageLite<DoublePairMessage, DoublePairMessageBuilder> implements MessageLiteOrBuilder {

    static final DoublePairMessage DEFAULT_INSTANCE;

    private int presenceBits;
    private double x;
    private double y;
    private byte memoizedIsInitialized = 2;

    static {
        // Registers the one shared default instance with the runtime so lookups by class resolve
        // to it; the default-instance request and the parser also use it.
        DoublePairMessage m = new DoublePairMessage();
        DEFAULT_INSTANCE = m;
        GeneratedMessageLite.registerDefaultInstance(DoublePairMessage.class, m);
    }

    private DoublePairMessage() {
    }

    public static DoublePairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        // Ordinals follow GeneratedMessageLite.MethodToInvoke. 0 reads the memoized initialization
        // flag, 2 builds message info, 3 makes a new mutable message, 4 a builder, 5 returns the
        // default instance and 6 a parser; 1 falls to default.
        switch (method.ordinal()) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DoublePairMessage();
            }
            case 4: {
                return new DoublePairMessageBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new GeneratedMessageLite.DefaultInstanceBasedParser<DoublePairMessage>(DEFAULT_INSTANCE);
            }
            default: {
                // Stores the initialization result: a null argument records 0, anything else 1.
                this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }
}
