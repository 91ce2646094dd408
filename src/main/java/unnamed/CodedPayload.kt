/*
 * Pairs an integer code with a raw byte array of data.
 */
package unnamed

internal class CodedPayload(val code: Int, val data: ByteArray)
