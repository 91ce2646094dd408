/*
 * Chainable setter wrapper for StyleProto. Each setter first calls p(). It then passes the object
 * in b, cast to StyleProto, and its own value to a StyleProto access method, and returns this.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T;

public final class ProtoBuilder extends T implements ProtoOrBuilder {
    // Never usable: always throws.
    private ProtoBuilder() {
        super(null);
        throw null;
    }

    /**
     * The access argument is unused; StyleProto.DEFAULT_INSTANCE is handed to the superclass.
     */
    ProtoBuilder(ProtoBuilderAccess access) {
        super(StyleProto.DEFAULT_INSTANCE);
    }

    public final ProtoBuilder setRadius(float f) {
        p();
        StyleProto.access$6800((StyleProto) this.b, f);
        return this;
    }

    public final ProtoBuilder setAlpha(float f) {
        p();
        StyleProto.access$6900((StyleProto) this.b, f);
        return this;
    }

    public final ProtoBuilder setColor(int i) {
        p();
        StyleProto.access$7000((StyleProto) this.b, i);
        return this;
    }

    public final ProtoBuilder setCount(int i) {
        p();
        StyleProto.access$6700((StyleProto) this.b, i);
        return this;
    }
}
