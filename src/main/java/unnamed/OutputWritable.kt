/*
 * Interface extending GeoJsonWriter that adds writeTo, which takes another GeoJsonWriter as its
 * output.
 */
package unnamed

internal interface OutputWritable : GeoJsonWriter {
    public fun writeTo(output: GeoJsonWriter)
}
