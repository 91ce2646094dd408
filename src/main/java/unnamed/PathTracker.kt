/*
 * Keeps a stack of what is being decoded, with descriptors for structures and raw keys for map
 * entries, and renders it as a path such as $.field[2]['key']. push opens a level, setIndex
 * records the current element index, enterKey puts a map key on its own level marked -2, and pop
 * unwinds.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

/**
 * The [PathTracker] is responsible
 * for tracking the object path traversed so far.
 */
internal class PathTracker {
    private var values = arrayOfNulls<Any?>(8)
    /**
     * Index -1 means no element is chosen yet, and -2 marks a level that holds a map key.
     */
    private var indices = IntArray(8) { -1 }
    private var depth = -1

    private fun grow() {
        val newCapacity = 2 * depth
        values = values.copyOf(newCapacity)
        indices = indices.copyOf(newCapacity)
    }

    fun buildPath(): String {
        return buildString {
            append("$")
            for (i in 0..depth) {
                when (val capturedValues = values[i]) {
                    is SerialDescriptor -> {
                        if (capturedValues.kind == StructureKind.LIST) {
                            // A class level at index 1 whose element name is id, followed by a
                            // list level at index 2, renders as $.id[2].
                            if (this@PathTracker.indices[i] != -1) {
                                append("[")
                                append(this@PathTracker.indices[i])
                                append("]")
                            }
                        } else {
                            if (this@PathTracker.indices[i] >= 0) {
                                append(".")
                                append(capturedValues.getElementName(this@PathTracker.indices[i]))
                            }
                        }
                    }

                    // A null map key adds nothing to the path.
                    NullMarker -> {}
                    else -> {
                        append("[")
                        append("\'")
                        append(capturedValues)
                        append("\'")
                        append("]")
                    }
                }
            }
        }
    }

    /**
     * A pending key level is removed together with the structure level beneath it, so a single pop
     * closes both.
     */
    fun pop() {
        if (indices[depth] == -2) {
            /*
              If indices[depth] == -2, a map key was pushed to the stack
              but its value was never consumed, so the key is removed first.
            */

            indices[depth] = -1
            depth--
        }
        if (depth != -1) depth--
    }

    fun push(sd: SerialDescriptor) {
        depth++
        if (depth == values.size) {
           grow()
        }
        values[depth] = sd
    }

    fun markNull() {
        // A null map key is stored as NullMarker
        if (indices[depth] == -2) values[depth] = NullMarker
    }

    /**
     * Consecutive keys reuse the same level: a key level already on top is overwritten rather than
     * stacked.
     */
    fun enterKey(key: Any?) {
        if (indices[depth] != -2) {
            depth++
            if (depth == values.size) {
                grow()
            }
        }
        values[depth] = key
        indices[depth] = -2
    }

    fun setIndex(index: Int) {
        indices[depth] = index
    }

    override fun toString(): String = buildPath()
    private object NullMarker
}
