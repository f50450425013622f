/*
 * Wraps a buffered okio source as a response body that is read into a sink or a file and then
 * closed. Reading consumes the source, so only one drain or copy returns the data.
 */
package net

import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use

/**
 * A [ResponseBody] which is backed by a [BufferedSource].
 */
@JvmInline
value class SourceResponseBody(
    val source: BufferedSource
) : ResponseBody {

    override suspend fun drainTo(sink: BufferedSink) {
        source.readAll(sink)
    }

    override suspend fun copyTo(fileSystem: FileSystem, path: Path) {
        // With mustCreate false, an existing file at path is overwritten, and use closes the file
        // sink even when the read throws.
        fileSystem.sink(
            file = path,
            mustCreate = false
        ).buffer().use { sink ->
            source.readAll(sink)
        }
    }

    override fun close() {
        source.close()
    }
}
