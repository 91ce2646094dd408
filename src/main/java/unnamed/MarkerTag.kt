/*
 * Memberless marker interface; implementing it only tags a type.
 */
package unnamed

interface MarkerTag
