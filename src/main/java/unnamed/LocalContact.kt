package unnamed

/** A phone contact as the upload table holds it (ContactUploadEntity), as SystemContactsSynchronizer compares it. */
interface LocalContact {
    /** The upload id: "<contact id>:<phone>". */
    fun key(): String

    fun serverId(): String?

    fun timestamp(): Long

    fun name(): String?

    fun phone(): String

    val isDeleted: Boolean
}
