/*
 * Walks a file tree lazily as a Sequence, emitting every child before the directory that holds it.
 * The iterator keeps a stack of nodes, one per open directory, and each node returns one entry per
 * call. When a node returns a subdirectory, the walker pushes a new node for it instead of
 * emitting it, so that directory is emitted later when its own node returns its root. A root that
 * is neither a file nor a directory yields an empty sequence.
 */
package app.filecache

import java.io.File
import java.util.ArrayDeque

internal class FileTreeWalker(val root: File) : Sequence<File> {

    /**
     * Fixed to BOTTOM_UP, so newNode builds BottomUpDirectoryNode for every directory.
     */
    private val direction: FileWalkDirection
        get() = FileWalkDirection.BOTTOM_UP

    override fun iterator(): Iterator<File> = FileIterator()

    private abstract class DirectoryNode(root: File) : FileTreeWalker.FileNode(root)

    private abstract class FileNode(val root: File) {
        abstract fun nextFile(): File?
    }

    private inner class FileIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileNode>()

        /**
         * The root's type picks the first node. A root that doesn't exist ends the sequence before
         * any element is computed.
         */
        init {
            if (root.isDirectory) {
                stack.push(newNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null)
                setNext(nextFile)
            else
                done()
        }

        /**
         * Loops until an entry can be returned. An exhausted node is popped, a child directory
         * gets its own node pushed, and anything else is returned. Returns null once the stack is
         * empty.
         */
        private fun gotoNext(): File? {
            while (true) {
                val top = stack.peek()
                if (top == null) {
                    return null
                }
                val file = top.nextFile()
                when {
                    file == null -> stack.pop()
                    // The file == top.root test lets a directory's own node emit it without
                    // pushing a second node for the same directory.
                    file == top.root || !file.isDirectory || stack.size >= Int.MAX_VALUE -> return file
                    else -> stack.push(newNode(file))
                }
            }
        }

        private inner class TopDownDirectoryNode(rootDir: File) : FileTreeWalker.DirectoryNode(rootDir) {
            private var result = false
            private var dirs: Array<File>? = null
            private var dirIndex = 0

            /**
             * Returns the directory first. The second call lists its children once, and later
             * calls hand them out in order. An empty or unlistable directory ends right after
             * itself.
             */
            override fun nextFile(): File? {
                if (!result) {
                    result = true
                    return root
                } else {
                    val files = dirs
                    if (files != null && dirIndex >= files.size)
                        return null

                    if (dirs == null) {
                        dirs = root.listFiles()
                        if (dirs.isNullOrEmpty()) {
                            return null
                        }
                    }

                    return dirs!![dirIndex++]
                }
            }
        }

        private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var dirs: Array<File>? = null
            private var dirIndex = 0
            private var failed = false

            /**
             * Lists children on the first call. If listFiles returns null, failed prevents
             * retrying and only the root comes out. Example: a directory d holding files a and b
             * returns a, b, d, then null.
             */
            override fun nextFile(): File? {
                if (!failed && dirs == null) {
                    dirs = root.listFiles()
                    if (dirs == null) {
                        failed = true
                    }
                }

                return if (dirs != null && dirIndex < dirs!!.size) {
                    dirs!![dirIndex++]
                } else if (!rootVisited) {
                    // 하위 항목을 모두 내보낸 뒤 디렉터리 자신
                    rootVisited = true
                    root
                } else {
                    null
                }
            }
        }

        /**
         * Used when the root is a plain file: returns it once, then null, so the walk yields
         * exactly that file.
         */
        private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var result = false

            override fun nextFile(): File? {
                return if (!result) {
                    result = true
                    root
                } else {
                    null
                }
            }
        }

        private fun newNode(root: File): DirectoryNode = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(root)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(root)
        }
    }
}
