// Stand-in for androidx.core:core-ktx (androidx.core.net Uri extensions): the one StringToUriConverter calls.
package androidx.core.net

import android.net.Uri

/** Parses this string as a URI, as core-ktx does. */
fun String.toUri(): Uri = Uri.parse(this)
