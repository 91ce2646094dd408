/*
 * Protobuf field descriptors for resource fields. The second argument is the tag, field number
 * shifted left three bits OR the wire type. Example: 1<<3|2 = 10, a length-delimited field, and
 * 4<<3|0 = 32, a varint.
 */
package unnamed;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class ResourceKeys {
    public static final ProtoFieldInfo nameKey = ProtoFieldInfo.create(1, 10, "name");
    public static final ProtoFieldInfo versionKey = ProtoFieldInfo.create(2, 18, "version");
    public static final ProtoFieldInfo attributesKey = ProtoFieldInfo.create(3, 26, "attributes");
    public static final ProtoFieldInfo droppedAttributesCountKey = ProtoFieldInfo.create(4, 32, "droppedAttributesCount");
}
