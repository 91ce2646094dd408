/*
 * Joins three contracts into one type that declares no members of its own.
 */
package unnamed

interface CombinedMarkerInterface :
    ComponentContract,
    RequestInterceptor,
    PathEntryProvider
