package unnamed;

/**
 * Each key pairs a field number with a second fixed number and a field name; keep all three
 * together.
 */
public final class ResourceKeys {
    public static final ProtoFieldDescriptor nameKey = ProtoFieldDescriptor.create(1, 10, "name");
    public static final ProtoFieldDescriptor versionKey = ProtoFieldDescriptor.create(2, 18, "version");
    public static final ProtoFieldDescriptor attributesKey = ProtoFieldDescriptor.create(3, 26, "attributes");
    public static final ProtoFieldDescriptor droppedAttributesCountKey = ProtoFieldDescriptor.create(4, 32, "droppedAttributesCount");
}
