package unnamed

/** File names made distinct: "a.txt" with index 0 is "a (1).txt", index 1 "a (2).txt". */
object FileNameUtils {
    @JvmStatic
    fun addIndex(fileName: String, index: Int): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) "${fileName.substring(0, dot)} (${index + 1})${fileName.substring(dot)}"
        else "$fileName (${index + 1})"
    }
}
