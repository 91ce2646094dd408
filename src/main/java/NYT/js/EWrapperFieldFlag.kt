package NYT.js

/** Field flags of the YT protobuf interop option (descriptor option of the alice protos). */
class EWrapperFieldFlag {
    enum class Enum {
        SERIALIZATION_YT,
    }
}
