/*
 * Holds a tag and a work spec id; equality is by reference.
 */
package unnamed

class WorkSpecTag(val tag: String, val workSpecId: String) {
}
