package ng.jiji.utils.files

import java.io.OutputStream

/**
 * Where a download is written: a fresh stream for the content and the path to report back.
 */
interface IFileDestination {
    fun openOutputStream(): OutputStream

    val absoluteFilePath: String
}
