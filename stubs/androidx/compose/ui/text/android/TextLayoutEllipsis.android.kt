// Stand-in for Compose ui-text's Android layout helper (Android-only, not in the served desktop jars): whether a line was ellipsized.
package androidx.compose.ui.text.android

import android.text.Layout

fun Layout.isLineEllipsized(lineIndex: Int): Boolean = getEllipsisCount(lineIndex) > 0
