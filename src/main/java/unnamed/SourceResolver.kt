/*
 * Maps source strings to ChatSource values, and maps values back through each one's key. A string
 * is tried against PrimarySourceParser, then SecondarySourceParser, then a key table, and only a
 * null or unmatched string reaches the caller's fallback. The strict resolve calls Assertions.fail
 * when assertions are not disabled, and the value it falls back to is ChatSource.N.
 */
package unnamed

import kotlin.sequences.sequenceOf

object SourceResolver {
    /**
     * Built on the first lookup and keyed by each entry's key. If two entries shared a key,
     * associateBy would keep the later one.
     */
    private val sourcesByKey: Map<String, ChatSource> by lazy {
        sequenceOf<ChatSource>(
            ChatSource.m,
            ChatSource.c0,
            ChatSource.R,
            ChatSource.r,
            ChatSource.J,
            ChatSource.I,
            ChatSource.g0,
            ChatSource.T,
            ChatSource.o,
            ChatSource.w,
            ChatSource.t,
            ChatSource.M,
            ChatSource.y,
            ChatSource.c,
            ChatSource.Q,
            ChatSource.O,
            ChatSource.X,
            ChatSource.g,
            ChatSource.e,
            ChatSource.L,
            ChatSource.n,
            ChatSource.E,
            ChatSource.h,
            ChatSource.d,
            ChatSource.l,
            ChatSource.f,
            ChatSource.b,
            ChatSource.F,
            ChatSource.s,
            ChatSource.b0,
            ChatSource.A,
            ChatSource.B,
            ChatSource.V,
            ChatSource.k,
            ChatSource.K,
            ChatSource.a,
            ChatSource.H,
            ChatSource.i,
            ChatSource.v,
            ChatSource.e0,
            ChatSource.f0,
            ChatSource.D,
            ChatSource.G,
            ChatSource.Y,
            ChatSource.Z,
            ChatSource.a0,
            ChatSource.P,
            ChatSource.j,
            ChatSource.d0,
            ChatSource.S,
            ChatSource.u,
            ChatSource.W
        ).associateBy { it.key }
    }

    fun resolveOrDefault(givenSourceString: String?, fallback: ChatSource): ChatSource {
        // Unlike resolve, an unknown string raises no assertion here.
        return resolveSource(givenSourceString) { fallback }
    }

    fun resolve(givenSourceString: String?): ChatSource {
        return resolveSource(givenSourceString) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Source is unknown: $givenSourceString")
            }
            ChatSource.N
        }
    }

    private fun resolveSource(givenSourceString: String?, fallback: () -> ChatSource): ChatSource {
        return if (givenSourceString == null) {
            fallback()
        } else {
            // The parsers run before the table, so a string they accept never reaches the key
            // lookup, even when it equals some key.
            PrimarySourceParser.parse(givenSourceString)
                ?: SecondarySourceParser.parse(givenSourceString)
                ?: sourcesByKey[givenSourceString]
                ?: fallback()
        }
    }

    fun keyOf(source: ChatSource): String {
        // Table lookups use this key, so the key of a listed source resolves back to that source
        // unless a parser claims the string first.
        return source.key
    }
}
