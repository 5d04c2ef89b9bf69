/*
 * Holds File extensions for cache maintenance. Recursive deletion runs a FileTreeWalker, which
 * yields children before their directory, so each directory is already empty when its own delete
 * is tried. The cache path helper measures the root prefix of the fixed name image_cache. It
 * returns that name as is if it is rooted, and otherwise appends it to the receiver's path.
 */
package app.filecache

import java.io.File

internal class FileSupport {
    companion object {
        /**
         * delete() sits before && res, so it runs for every entry even after an earlier failure.
         * An entry that no longer exists counts as success.
         */
        internal fun File.deleteRecursively() {
            // 실패한 항목이 있어도 나머지는 계속 지운다
            FileTreeWalker(this).fold(true) { res, it -> (it.delete() || !it.exists()) && res }
        }

        /**
         * 이 경로 기준의 image_cache 경로
         */
        fun File.resolveCacheDir(): File {
            val relativeFile = File("image_cache")
            val path = relativeFile.path
            val separatorChar = File.separatorChar
            val first = path.indexOf(separatorChar, 0)

            // Length of the name's root prefix. For image_cache there is no separator, so first is
            // -1, the name doesn't end with ':', and the prefix length is 0.
            val prefixLength = when (first) {
                0 -> {
                    // UNC or rootless path
                    if (path.length > 1 && path[1] == separatorChar) {
                        // Server name after \\
                        val server = path.indexOf(separatorChar, 2)
                        if (server >= 0) {
                            // Share name
                            val share = path.indexOf(separatorChar, server + 1)
                            if (share >= 0) share + 1 else path.length
                        } else {
                            1
                        }
                    } else {
                        // rootless path
                        1
                    }
                }
                // Windows absolute path
                in 1..Int.MAX_VALUE
                -> if (path[first - 1] == ':') first + 1 else 0
                -1 ->
                    // for paths like "C:", the whole path is the root
                    if (path.endsWith(':'))
                        path.length
                    else
                        0
                else -> // < -1
                    0
            }

            // A positive prefix means the name is already rooted, so the base path is not applied.
            if (prefixLength > 0) {
                return relativeFile
            }

            val base = toString()
            return when {
                // Adds a separator only when the base lacks one. With '/' as separator, base
                // /data/app gives /data/app/image_cache, base /data/app/ gives the same, and an
                // empty base gives image_cache alone.
                base.isNotEmpty() && !base.endsWith(separatorChar) -> File("${base}${separatorChar}$relativeFile")
                else -> File("${base}$relativeFile")
            }
        }
    }
}
