/*
 * Holds one brand color per service, so theming code can read a service's color as a property.
 */
package unnamed

class ServiceSet(
    val Mail: DsBrandColor,
    val Messenger: DsBrandColor,
    val Disk: DsBrandColor,
    val Calendar: DsBrandColor,
    val Telemost: DsBrandColor,
    val Tables: DsBrandColor,
    val Docs: DsBrandColor,
    val Pres: DsBrandColor,
    val Magic: DsBrandColor,
    val Concept: DsBrandColor,
    val YangoPhoto: DsBrandColor,
)
