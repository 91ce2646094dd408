package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * A lazy sequence: each iterator() starts a fresh walk. Builder methods return a new instance and
 * leave this one unchanged.
 */
public class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int
) : Sequence<File> {
    private abstract class WalkState(val root: File) {
        abstract fun step(): File?
    }

    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    private inner class FileTreeIterator() : AbstractIterator<File>() {
        /**
         * Holds one state per open directory, so the stack size equals the current depth.
         */
        private val stack= java.util.ArrayDeque<WalkState>()

        init {
            // A start that is neither file nor directory, such as a missing path, yields an empty
            // sequence.
            if (start.isDirectory) {
                stack.push(start.createState())
            }
            else if (start.isFile) {
                stack.push(SingleFileState(start))
            }
            else {
                done()
            }
        }

        /**
         * Yields children, then the directory itself, then fires onLeave. If onEnter refuses, the
         * directory is skipped entirely and onLeave never fires.
         */
        private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var index = 0
            private var failed = false
            override fun step(): File? {
// Step 1: visit all children
                if (!failed && files == null) {
// Before visiting children we need to fire enter event
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }
                    files = root.listFiles()
                    // On a listing failure, onFail fires once and failed stops retries; the
                    // directory itself is still yielded.
                    if (files == null) {
                        onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        failed = true
                    }
                }
                if (files?.run { index < this.size } == true) {
                    return files!![index++]
                }
                else if (!rootVisited) {
// Step 2: visit root entry, only after all children
// We don't need to check enter event here,
// because it'll be checked on the first 'step' call
                    rootVisited = true
                    return root
                }
                else {
// After visiting entry we need to fire leave event
                    onLeave?.invoke(root)
                    return null
                }
            }
        }

        /**
         * Yields the directory first and lists it on the next step. After a failed or empty
         * listing, onLeave fires immediately.
         */
        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            private var visited = false
            private var files: Array<File>? = null
            private var index = 0
            override fun step(): File? {
// Step 1: visit root entry
                if (!visited) {
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }
                    visited = true
                    return root
                }
                else {
// Step 2: visit all children
                    val fileList = files
                    if (fileList == null) {
                        files = root.listFiles()
                        if (files == null) {
                            onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        }
                        // The first child is returned at once, leaving index at 1.
                        if (files?.isNotEmpty() == true) {
                            return files!![index++]
                        }
                    }
                    else if (index < fileList.size) {
                        return fileList[index++]
                    }
// After visiting all children, we need to fire leave event
                    onLeave?.invoke(root)
                    return null
                }
            }
        }

        private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            private var visited = false
            override fun step(): File? {
                if (visited) {
                    return null
                }
                else {
                    visited = true
                    return root
                }
            }
        }

        /**
         * Exhaustive over both directions, so adding one requires a new state here.
         */
        private fun File.createState(): DirectoryState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(this)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(this)
            }
        }

        /**
         * A null step means the state is exhausted: pop it and continue with its parent. Tail
         * recursion keeps deep trees off the call stack.
         */
        private tailrec fun nextFile(): File? {
            val state = stack.peek() ?: return null
            val file = state.step()
            return if (file == null) {
                stack.pop()
                nextFile()
            }
            else if (file == state.root || !file.isDirectory || stack.size >= maxDepth) {
                file
            }
            else {
                stack.push(file.createState())
                nextFile()
            }
        }

        override fun computeNext() {
            val nextFile = nextFile()
            if (nextFile != null) {
                setNext(nextFile)
            }
            else {
                done()
            }
        }
    }

    /**
     * Creates a directory tree walker to traverse a directory.
     *
     * @param start directory, which is a starting point for a traversal
     * @param direction a direction of directory tree walk: [FileWalkDirection.TOP_DOWN] or [FileWalkDirection.BOTTOM_UP]
     */
    public constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null,
        maxDepth = Int.MAX_VALUE)

    /**
     * Sets a callback [function] that is called on any occurred exception.
     * It is called with the [File] where an exception occurred, and the [IOException] itself.
     * After this callback [File] traversal continues.
     *
     * @param function called with a File and an exception affected.
     */
    public fun onFail(function: (File, IOException) -> Unit): FileTreeWalk {
        // Copies every setting and replaces only onFail.
        return FileTreeWalk(start, direction, onEnter, onLeave, function, maxDepth)
    }

    public override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }
}
