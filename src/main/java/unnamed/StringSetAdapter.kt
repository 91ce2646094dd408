/*
 * A Moshi codec for sets of strings, built from the parameterized MutableSet<String> type.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StringSetAdapter(moshi: Moshi) : MoshiJsonCodec<Set<String>>(moshi, Types.newParameterizedType(
        MutableSet::class.java, String::class.java))
