/*
 * Parses one space-separated stat line into total CPU ticks and a thread count. Parsing shares one
 * StringTokenizer, which is consumed in order. parseTickCount must run first and leaves the
 * tokenizer just past field 17. parseThreadCount then continues from that point. A missing token
 * or a non-numeric field makes parseStat return the shared empty ProcStat with -1 in both fields.
 */
package unnamed

import java.util.NoSuchElementException
import java.util.StringTokenizer

/*
the stat file includes a line of information separated by spaces.
The one I care about is the 14th ... 17th, which is utime, stime, cutime and cstime.
*/
object ProcStatTicksParser {

    class ProcStat(val tickCount: Long, val threadCount: Int) {

        companion object {
            /**
             * One shared instance, so a failed parse can be detected by reference or by a
             * tickCount of -1.
             */
            private val EMPTY = ProcStat(-1, -1)

            @JvmStatic
            fun empty(): ProcStat {
                return EMPTY
            }
        }
    }

    fun parseStat(stat: String): ProcStat {
        val parser = StringTokenizer(stat, " ")
        try {
            val tickCount = parseTickCount(parser)
            val threadCount = parseThreadCount(parser)
            return ProcStat(tickCount, threadCount)
        } catch (ex: NoSuchElementException) {
            return ProcStat.empty()
        } catch (ex: NumberFormatException) {
            return ProcStat.empty()
        }
    }

    @Throws(NoSuchElementException::class, NumberFormatException::class)
    private fun parseThreadCount(parser: StringTokenizer): Int {
        // The two skipped tokens are fields 18 and 19, so the value read is field 20.
        parser.nextToken()
        parser.nextToken()
        return parser.nextToken().toInt()
    }

    @Throws(NoSuchElementException::class, NumberFormatException::class)
    private fun parseTickCount(parser: StringTokenizer): Long {
        // Skips 13 tokens (i from 0 to 12), so the next four reads are fields 14 to 17.
        for (i in 0..12) {
            parser.nextToken()
        }

        val utime = parser.nextToken().toLong()
        val stime = parser.nextToken().toLong()
        val cutime = parser.nextToken().toLong()
        val cstime = parser.nextToken().toLong()

        // Sums user and system ticks of the process and its waited-for children; for example 100 +
        // 20 + 3 + 1 gives 124.
        return utime + stime + cutime + cstime
    }
}
