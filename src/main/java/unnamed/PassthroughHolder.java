/*
 * BaseHolder subclass whose constructor ignores its argument and passes null to the superclass.
 */
package unnamed;

final class PassthroughHolder extends BaseHolder {
    PassthroughHolder(HolderAccess access) {
        super(null);
    }
}
