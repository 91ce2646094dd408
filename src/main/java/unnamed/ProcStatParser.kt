package unnamed

import com.yandex.pulse.metrics.SysUtils
import java.util.StringTokenizer

/** Parses memory usage out of text in statm format. */
object ProcStatParser {
  /** Holds memory usage stats in bytes. */
  class MemoryUsage(val residentMemoryBytes: Long, val sharedMemoryBytes: Long) {

    companion object MemoryUsageHolder {
      val unknown = MemoryUsage(-1, -1)
    }
  }

  /**
   * Parses stats out of text in statm format. Would return [MemoryUsage.unknown] if
   * parsing failed.
   */
  fun parseStatm(statm: String): MemoryUsage {
    val tokenizer = StringTokenizer(statm, " ")
    return try {
      tokenizer.nextToken() // total program size
      val resident = tokenizer.nextToken().toLong() // resident set size
      val shared = tokenizer.nextToken().toLong() // shared pages
      val pageSize = SysUtils.pageSize()
      MemoryUsage(resident * pageSize, shared * pageSize)
    } catch (nsee: NoSuchElementException) {
      MemoryUsage.unknown
    } catch (nfe: NumberFormatException) {
      MemoryUsage.unknown
    }
  }
}
