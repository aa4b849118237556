/*
 * Serves game files from GamesRepository to a WebView asset loader, streaming readable files with
 * a MIME type taken from their extension and reporting unreadable paths through onFileNotFound.
 */
package ng.jiji.app.ui.games.web_game

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

import androidx.webkit.WebViewAssetLoader

import java.io.FileInputStream

import ng.jiji.app.repository.GamesRepository

class FilePathHandler(
    private val gamesRepository: GamesRepository,
    val onFileNotFound: (path: String) -> Unit,
) : WebViewAssetLoader.PathHandler {

    override fun handle(path: String): WebResourceResponse? {

        val extension = MimeTypeMap.getFileExtensionFromUrl(path)
        // This is null when the extension is unknown; a path such as 42/index.html gives the
        // extension html.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        val file = gamesRepository.getGameFile(path)
        // a directory is served through its index page
        if(file.isDirectory) {
            return handle("${path}/index.html")
        }
        if(file.canRead()) {
            return WebResourceResponse(mimeType, "utf-8", FileInputStream(file))
        } else {
            // For a directory, this receives the rewritten path ending in /index.html.
            onFileNotFound(path)
            return null
        }
    }

}
