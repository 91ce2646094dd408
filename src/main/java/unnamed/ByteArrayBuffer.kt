/*
 * Wraps the inherited pool: readBlock acquires an array requested at size 512, and write releases
 * an array back.
 */
package unnamed

public object ByteArrayBuffer
    : ByteArrayPool() {
    public fun write(array: ByteArray) {
        super.release(array)
    }

    public fun readBlock(): ByteArray {
        return super.acquire(512)
    }
}
