package unnamed

private class SerializerHolder<T>(
    @JvmField val serializer: vl2<T>,
)
