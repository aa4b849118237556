/*
 * Wraps a File as an IFileDestination, opening a FileOutputStream on it and exposing its absolute
 * path.
 */
package ng.jiji.utils.files

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

internal class FileDestination(
    private val file: File
) : IFileDestination {
    override fun openOutputStream(): OutputStream =
        FileOutputStream(file)

    override val absoluteFilePath: String
        get() = file.absolutePath
}
