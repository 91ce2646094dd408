package unnamed

/**
 * One histogram of an upload log in the proto's form (written from HistogramEncoder, which fills
 * it): a field left null is not set.
 */
class HistogramProto {
    var name: String = ""

    var nameHash: Long? = null

    var sum: Long? = null

    var totalCount: Long? = null

    var buckets: Array<Bucket> = emptyArray()

    class Bucket {
        var min: Long? = null

        var max: Long? = null

        var count: Long? = null
    }
}
