/*
 * Holds a nullability report level before a Kotlin version and the level from then on.
 */
package unnamed

import kotlin.KotlinVersion
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: KotlinVersion? = KotlinVersion(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {
    companion object {
        val DEFAULT = JavaNullabilityAnnotationsStatus(ReportLevel.STRICT, KotlinVersion(1, 0), ReportLevel.STRICT)
    }
}
