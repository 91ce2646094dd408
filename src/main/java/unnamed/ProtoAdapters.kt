/*
 * Supplies Wire ProtoAdapters for 64-bit and 32-bit varint integers, booleans, byte arrays and
 * ByteStrings, plus helpers that compute varint sizes. Long, Int and Boolean each come in two
 * flavors. The plain adapter omits a field whose value is null or the default of 0 or false. The
 * proto3-prefixed adapter omits only null, so an explicit zero or false is still written with its
 * tag. In each adapter, encodedSizeWithTag skips exactly the same values as encodeWithTag, so the
 * reported size matches the bytes written. Every redact throws UnsupportedOperationException.
 */
package unnamed

import com.squareup.wire.FieldEncoding.LENGTH_DELIMITED
import com.squareup.wire.FieldEncoding.VARINT
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.IOException

object ProtoAdapters {

  /**
   * This encodes and decodes instances of `Long` and `long` using [ProtoWriter.writeVarint64]
   * and [ProtoReader.readVarint64].
   */
  @JvmField val int64Adapter: ProtoAdapter<Long> = object : ProtoAdapter<Long>(VARINT, Long::class.java) {
    // Gives the size of the value alone, without its tag; every negative Long counts as 10 bytes.
    override fun encodedSize(value: Long): Int = value.varint64SizeOf()

    override fun encode(writer: ProtoWriter, value: Long) {
      writer.writeVarint64(value)
    }

    override fun decode(reader: ProtoReader): Long = reader.readVarint64()

    override fun redact(value: Long): Long {
      throw UnsupportedOperationException()
    }

    /**
     * Skip calls to [ProtoWriter.writeTag]/[ProtoWriter.writeVarint64] for null and zero
     * values.
     */
    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Long?) {
      // Null and 0L write nothing, and encodedSizeWithTag returns 0 for the same two cases, so the
      // size stays in step with the output.
      if (value == null || value == 0L) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: Long?): Int {
      if (value == null || value == 0L) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes instances of `Long` and `long` using [ProtoWriter.writeVarint64]
   * and [ProtoReader.readVarint64].
   */
  @JvmField val proto3Int64Adapter: ProtoAdapter<Long> = object : ProtoAdapter<Long>(VARINT, Long::class.java) {
    override fun encodedSize(value: Long): Int = value.varint64SizeOf()

    override fun encode(writer: ProtoWriter, value: Long) {
      writer.writeVarint64(value)
    }

    override fun decode(reader: ProtoReader): Long = reader.readVarint64()

    override fun redact(value: Long): Long {
      throw UnsupportedOperationException()
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Long?) {
      // Only null is skipped, so 0L is still written. For example, tag 1 with value 0 costs two
      // bytes: one tag byte and one varint byte.
      if (value == null) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: Long?): Int {
      if (value == null) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes instances of `Integer` and `int` using [ProtoWriter.writeVarint32]
   * and [ProtoReader.readVarint32].
   */
  @JvmField val int32Adapter: ProtoAdapter<Int> = object : ProtoAdapter<Int>(VARINT, Int::class.java) {
    // Negative values count as 5 bytes, which comes from the final branch of varint32SizeOf.
    override fun encodedSize(value: Int): Int = value.varint32SizeOf()

    override fun encode(writer: ProtoWriter, value: Int) {
      writer.writeVarint32(value)
    }

    override fun decode(reader: ProtoReader): Int = reader.readVarint32()

    override fun redact(value: Int): Int {
      throw UnsupportedOperationException()
    }

    /**
     * Skip calls to [ProtoWriter.writeTag]/[ProtoWriter.writeVarint32] for null and zero
     * values.
     */
    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Int?) {
      // Works like int64Adapter: null and 0 both write nothing.
      if (value == null || value == 0) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: Int?): Int {
      if (value == null || value == 0) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes instances of `Integer` and `int` using [ProtoWriter.writeVarint32]
   * and [ProtoReader.readVarint32].
   */
  @JvmField val proto3Int32Adapter: ProtoAdapter<Int> = object : ProtoAdapter<Int>(VARINT, Int::class.java) {
    override fun encodedSize(value: Int): Int = value.varint32SizeOf()

    override fun encode(writer: ProtoWriter, value: Int) {
      writer.writeVarint32(value)
    }

    override fun decode(reader: ProtoReader): Int = reader.readVarint32()

    override fun redact(value: Int): Int {
      throw UnsupportedOperationException()
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Int?) {
      // Unlike int32Adapter, 0 is written here with its tag.
      if (value == null) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: Int?): Int {
      if (value == null) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes instances of [java.lang.Boolean] and `bool` using
   * [ProtoWriter.writeVarint32] and [ProtoReader.readVarint32].
   */
  @JvmField val boolAdapter: ProtoAdapter<Boolean> = object : ProtoAdapter<Boolean>(VARINT, Boolean::class.java) {
    override fun encodedSize(value: Boolean) = 1

    override fun encode(writer: ProtoWriter, value: Boolean) {
      // A Boolean is written as the varint 1 or 0, which is always one byte, so encodedSize is a
      // constant 1.
      writer.writeVarint32(if (value) 1 else 0)
    }

    override fun decode(reader: ProtoReader): Boolean {
      // Any varint other than 0 or 1 is rejected; for example, 2 throws IOException with the
      // message "Invalid boolean value 0x02".
      return when (val value = reader.readVarint32()) {
        0 -> false
        1 -> true
        else -> throw IOException("Invalid boolean value 0x%02x".format(value))
      }
    }

    override fun redact(value: Boolean): Boolean {
      throw UnsupportedOperationException()
    }

    /**
     * Skip calls to [ProtoWriter.writeTag]/[ProtoWriter.writeVarint32] for null and false values.
     */
    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Boolean?) {
      if (value != null && value != false) {
        super.encodeWithTag(writer, tag, value)
      }
    }

    override fun encodedSizeWithTag(tag: Int, value: Boolean?): Int {
      if (value == null || value == false) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes instances of [java.lang.Boolean] and `bool` using
   * [ProtoWriter.writeVarint32] and [ProtoReader.readVarint32].
   */
  @JvmField val proto3BoolAdapter: ProtoAdapter<Boolean> = object : ProtoAdapter<Boolean>(VARINT, Boolean::class.java) {
    override fun encodedSize(value: Boolean) = 1

    override fun encode(writer: ProtoWriter, value: Boolean) {
      writer.writeVarint32(if (value) 1 else 0)
    }

    override fun decode(reader: ProtoReader): Boolean {
      return when (val value = reader.readVarint32()) {
        0 -> false
        1 -> true
        else -> throw IOException("Invalid boolean value 0x%02x".format(value))
      }
    }

    override fun redact(value: Boolean): Boolean {
      throw UnsupportedOperationException()
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Boolean?) {
      // False is still written here as varint 0, unlike in boolAdapter.
      if (value == null) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: Boolean?): Int {
      if (value == null) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes `byte[]` using [ProtoWriter.writeBytes] and
   * [ProtoReader.readBytes].
   */
  @JvmField val bytesAdapter: ProtoAdapter<ByteArray> = object : ProtoAdapter<ByteArray>(LENGTH_DELIMITED, ByteArray::class.java) {
    // Gives the payload length only; for LENGTH_DELIMITED fields, super.encodedSizeWithTag adds
    // the tag and the length prefix.
    override fun encodedSize(value: ByteArray) = value.size

    override fun encode(writer: ProtoWriter, value: ByteArray) {
      writer.writeBytes(value.toByteString())
    }

    // The ByteString that was read is converted to a ByteArray; a zero-length field yields an
    // empty array.
    override fun decode(reader: ProtoReader) = reader.readBytes().toByteArray()

    override fun redact(value: ByteArray): ByteArray {
      throw UnsupportedOperationException()
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: ByteArray?) {
      // An empty array is not skipped: it is written as a tag followed by a zero length.
      if (value == null) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: ByteArray?): Int {
      if (value == null) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * This encodes and decodes [ByteString] using [ProtoWriter.writeBytes] and
   * [ProtoReader.readBytes].
   */
  @JvmField val byteStringAdapter: ProtoAdapter<ByteString> = object : ProtoAdapter<ByteString>(LENGTH_DELIMITED, ByteString::class.java) {
    // Gives the payload length only; as in bytesAdapter, the tag and length prefix are added on
    // top of it.
    override fun encodedSize(value: ByteString) = value.size

    override fun encode(writer: ProtoWriter, value: ByteString) {
      writer.writeBytes(value)
    }

    override fun decode(reader: ProtoReader): ByteString = reader.readBytes()

    override fun redact(value: ByteString): ByteString {
      throw UnsupportedOperationException()
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: ByteString?) {
      // As with bytesAdapter, only null is skipped, so an empty ByteString is still written.
      if (value == null) return
      super.encodeWithTag(writer, tag, value)
    }

    override fun encodedSizeWithTag(tag: Int, value: ByteString?): Int {
      if (value == null) return 0
      return super.encodedSizeWithTag(tag, value)
    }
  }

  /**
   * Counts 7-bit groups: each mask test checks whether the value fits in 7, 14 or 21 bits. For
   * example, 300 has bits above 0x7f but none above 0x3fff, so it takes 2 bytes. The last test
   * checks bits 28 to 31. If any of them is set, including the sign bit of a negative value, a
   * fifth byte is needed.
   */
  fun Int.varint32SizeOf(): Int {
    // Handle two popular special cases up front.
    if (this and 0x7f.inv() == 0) { return 1 }
    if (this and 0x3fff.inv() == 0) { return 2 }

    // Test the common case of 3-byte varint.
    if (this and 0x1f_ffff.inv() == 0) {
      return 3
    }

    // Handle 5-byte varints separately to ensure that we don't overflow.
    return if ((this and 0xf0000000.toInt()) == 0) 4 else 5
  }

  /**
   * Uses the same group-of-7 counting across 64 bits. Values that fit in 35, 42, 49, 56 or 63 bits
   * take 5 to 9 bytes. A set sign bit needs 10 bytes, so every negative Long takes 10.
   */
  fun Long.varint64SizeOf(): Int {
    if (this and 0x7fL.inv() == 0L) return 1

    // Test common cases by counting the number of groups of 7 bits.
    if (this and 0x3f_ffL.inv() == 0L) return 2
    // 0x1f_ffff.inv() is a negative Int, so toLong sign-extends it into a mask of every bit above
    // bit 20, which keeps this the 21-bit test.
    if (this and 0x1f_ffff.inv().toLong() == 0L) return 3
    if (this and 0xf_ffff_ffL.inv() == 0L) return 4

    return when {
      this and 0x7_ffff_ffffL.inv() == 0L -> 5
      this and 0x3ff_ffff_ffffL.inv() == 0L -> 6
      this and 0x1_ffff_ffff_ffffL.inv() == 0L -> 7
      this and 0xff_ffff_ffff_ffffL.inv() == 0L -> 8
      this and Long.MIN_VALUE == 0L -> 9
      else -> 10
    }
  }
}
