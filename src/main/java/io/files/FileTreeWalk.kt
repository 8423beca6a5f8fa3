package io.files

import java.io.File
import java.util.ArrayDeque

/**
 * Implementation of file tree walk, combining both Top-Down and Bottom-Up traversals.
 * It maintains a stack of nodes to visit and uses the direction to decide the order.
 * The direction is always [FileWalkDirection.BOTTOM_UP].
 *
 * @param root traversal start directory or file.
 */
class FileTreeWalk(val root: File) : Sequence<File> {
    /**
     * Fixed to BOTTOM_UP, so directoryNode always builds ListingDirectoryNode and each directory
     * comes after its contents.
     */
    val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP

    override fun iterator(): Iterator<File> = TreeIterator()

    /**
     * Node for iterating over a directory's contents.
     */
    abstract class DirectoryNode(root: File) : FileNode(root)

    /**
     * Base node of the walk stack, rooted at [root].
     */
    abstract class FileNode(val root: File) {
        abstract fun next(): File?
    }

    inner class TreeIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<FileNode>()

        init {
            if (root.isDirectory) {
                stack.push(directoryNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                // A root that is neither a directory nor a file, such as a missing path, yields an
                // empty sequence.
                done()
            }
        }

        override fun computeNext() {
            val node = nextFileOrNull()
            if (node != null) {
                setNext(node)
            } else {
                done()
            }
        }

        /**
         * Navigates through the stack, delegating to current node providing files,
         * until it finds a candidate entry or returns null when exhausted.
         */
        private fun nextFileOrNull(): File? {
            do {
                // An empty stack ends the walk.
                val top = stack.peek() ?: return null
                val file = top.next()
                when {
                    // An exhausted node is popped and its parent resumes from its saved index.
                    file == null -> stack.pop()
                    // The file != top.root check stops a node's own directory, returned as its
                    // last or first entry, from being pushed again; without it the walk would loop
                    // on that directory.
                    file.isDirectory && file != top.root && stack.size < Int.MAX_VALUE -> {
                        stack.push(directoryNode(file))
                    }
                    else -> {
                        return file
                    }
                }
            } while (true)
        }

        fun directoryNode(rootDir: File): DirectoryNode {
            return when (direction) {
                FileWalkDirection.BOTTOM_UP -> ListingDirectoryNode(rootDir)
                FileWalkDirection.TOP_DOWN -> ChildDirectoryNode(rootDir)
            }
        }

        /**
         * Iterates over container contents first, considered complete after the last child. Node emits container only on last visit.
         */
        inner class ListingDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            var visited = false
            var childrenLoaded = false
            var children: Array<File>? = null
            var index = 0

            override fun next(): File? {
                val directory = root
                // Load contents if not yet
                if (!childrenLoaded && children == null) {
                    children = directory.listFiles()
                    if (children == null) {
                        // not available - don't try again
                        childrenLoaded = true
                    }
                }

                children?.let {
                    if (index < it.size) { // have next file
                        return it[index++]
                    }
                }

                // All children traversed, now return the directory itself once
                if (!visited) {
                    visited = true
                    return directory
                }
                return null
            }
        }

        /**
         * Iterates over single file, provides this file on first access and considers walk complete with it.
         */
        inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            var visited = false

            override fun next(): File? {
                if (visited) {
                    return null
                }
                visited = true
                return root
            }
        }

        /**
         * Returns the directory itself first, then its contents.
         */
        inner class ChildDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            var visited = false
            var children: Array<File>? = null
            var index = 0

            override fun next(): File? {
                val rootDir = root

                // The directory is emitted before its contents; an empty or unlistable directory
                // yields only itself.
                if (!visited) {
                    visited = true
                    return rootDir
                } else {
                    val array = children
                    // Once every child has been returned, each further call returns null.
                    if (array != null && index >= array.size) {
                        return null
                    } else {
                        // Load children list, the first iteration
                        if (children == null) {
                            children = rootDir.listFiles()
                            // If the list couldn't be loaded then we're finished
                            if (children == null) {
                                return null
                            }
                            // If we managed to load children list, but it is empty, there's nothing interesting here
                            if (children!!.isEmpty()) {
                                return null
                            }
                        }
                        return children!![index++]
                    }
                }
            }
        }
    }
}
