/*
 * Keeps downloaded games on disk under a games folder in the app's file root, with one subfolder
 * per game id. Each game folder holds a files.index listing its relative file paths, one per line;
 * this index is what marks a game as saved, complete and launchable. The usual order is unzipGame,
 * then saveGameFileList, then checkGameFiles and initialPage. Game metadata from the server is
 * stored separately as JSON in preferences under the "games" key.
 */
package ng.jiji.app.repository

import com.google.gson.JsonParseException
import ng.jiji.app.api.model.response.GamesResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.helper.listDirs
import ng.jiji.app.provider.GsonProvider
import timber.log.Timber
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GamesRepository @Inject constructor(
    private val fileHelper: FileHelper,
    private val appPreferences: AppPreferences,
    private val gsonProvider: GsonProvider
) {

    companion object {
        const val FOLDER_GAMES = "games"
        const val FILES_INDEX = "files.index"
        const val DEFAULT_LAUNCHER = "index.html"
    }

    /**
     * Only folders whose files.index can be read count as saved, so a folder that was unzipped but
     * never indexed is left out.
     */
    fun getSavedGamesIds(): List<String> =
        getGamesDir()
            .listDirs()
            .filter { directory ->
                File(getGamesDir(), "$directory/$FILES_INDEX").canRead()
            }

    /**
     * Returns null when the index is missing or unreadable, or when no listed path ends with the
     * launcher name.
     */
    fun initialPage(gameId: String): String? {
        val dir = gameDir(gameId)
        val files = try {
            File(dir, FILES_INDEX).readLines()
        } catch (ex: Exception) {
            return null
        }
        // The shortest path ending with the launcher name is the game's entry page
        return files
            .filter { it.endsWith(DEFAULT_LAUNCHER, ignoreCase = true) }
            .minByOrNull { it.length }
    }

    /**
     * An empty index fails the check, so the result is true only when at least one file is listed
     * and every listed path is readable inside the game folder.
     */
    fun checkGameFiles(gameId: String): Boolean {
        val dir = gameDir(gameId)
        val files = try {
            File(dir, FILES_INDEX).readLines()
        } catch (ex: Exception) {
            return false
        }
        return files.isNotEmpty() && files.all {
            File(dir, it).canRead()
        }
    }

    fun unzipGame(byteStream: InputStream, id: String) =
        fileHelper.extractZip(byteStream, gameDir(id))

    fun deleteGame(id: String) = gameDir(id).deleteRecursively()

    /**
     * The path is resolved against the games folder, not a single game folder, so callers must
     * include the game id as its first segment.
     */
    fun getGameFile(path: String) = File(getGamesDir(), path)

    fun saveGameFileList(id: String, fileNames: List<String>): Boolean {
        return try {
            // Paths are joined with newlines so that readLines in initialPage and checkGameFiles
            // gets back the same list.
            File(gameDir(id), FILES_INDEX).writeText(fileNames.joinToString("\n"))
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * A missing key or unparsable JSON gives an empty list; a parse error is logged first.
     */
    fun getGamesInfo(): List<GamesResponse.GameInfo> = appPreferences.restoreString(
        "games"
    )?.let {
        try {
            gsonProvider.gson.fromJson(it, GamesResponse::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
    }?.games ?: emptyList<GamesResponse.GameInfo>()

    fun saveGamesInfo(info: GamesResponse) {
        appPreferences.storeString(
            "games",
            gsonProvider.gson.toJson(info, GamesResponse::class.java)
        )
    }

    private fun getGamesDir(): File = File(fileHelper.getFilesRootDir(), FOLDER_GAMES)

    private fun gameDir(id: String): File = File(getGamesDir(), id)

}
