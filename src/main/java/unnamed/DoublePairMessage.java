package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y;

// Lite message holding two double values.
public final class DoublePairMessage extends Y implements oY5 {

    static final DoublePairMessage DEFAULT_INSTANCE;

    private int presenceBits;
    private double x;
    private double y;
    private byte memoizedIsInitialized = 2;

    static {
        DoublePairMessage m = new DoublePairMessage();
        DEFAULT_INSTANCE = m;
        Y.A(DoublePairMessage.class, m);
    }

    private DoublePairMessage() {
    }

    public static DoublePairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object G(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return Y.x(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DoublePairMessage();
            }
            case 4: {
                return new cg6(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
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
