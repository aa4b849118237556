/*
 * Gson model of the games list, each entry with its download link, size, title, description and
 * image.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class GamesResponse(
    @SerializedName("games")
    val games: List<GameInfo>
) : BaseResponse() {

    /**
     * Built either from JSON or, with only an id, through the secondary constructor, which leaves
     * every string empty and the size at 0.
     */
    class GameInfo(
        @SerializedName("id") val id: String,
        @SerializedName("download_url") val downloadUrl: String,
        @SerializedName("size") val downloadSize: Long,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("img_url") val imgUrl: String
    ) {
        // shortcut to create a Game object, only id is enough
        constructor(id: String) : this(id, "", 0, "", "", "") { }
    }

}
