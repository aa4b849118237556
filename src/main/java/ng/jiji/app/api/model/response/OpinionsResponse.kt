/*
 * Holds the parsed server response for a list of opinions and their replies, with field names
 * mapped from JSON keys through Gson's SerializedName. Each entry of results becomes an Opinion.
 * An Opinion may hold replies of the same type, so the data can nest to any depth. Opinion, Image
 * and Reply can be written to and rebuilt from Android Parcels. Each writeToParcel writes fields
 * in a fixed order, and the matching private Parcel constructor must read them back in exactly
 * that order, so both sides have to change together.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The response itself is not Parcelable; only the nested models are. stats is read as a plain
 * string-to-int map, so its keys are not fixed by any type here.
 */
class OpinionsResponse(
  @SerializedName("stats")
  val stats: Map<String, Int>,
  @SerializedName("user_info")
  val userInfo: UserInfo?,
  @SerializedName("results")
  val opinions: List<Opinion>,
  @SerializedName("opinion_id")
  val opinionId: Long?,
  @SerializedName("advert_count")
  val advertCount: Int,
  @SerializedName("has_more")
  val hasMore: Boolean,
  @SerializedName("count")
  val count: Int
) : BaseResponse() {

  /**
   * sellerReported is the only mutable field, and it is nullable, so it can be absent in the JSON
   * and still be updated after parsing.
   */
  data class UserInfo(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_avatar_url")
    val userAvatarUrl: String?,
    @SerializedName("can_leave_opinion")
    val canLeaveOpinion: Boolean,
    @SerializedName("rating")
    val rating: Double,
    @SerializedName("seller_reported")
    var sellerReported: Boolean?
  )

  data class Stats(
    @SerializedName("bad")
    val bad: Int,
    @SerializedName("neutral")
    val neutral: Int,
    @SerializedName("good")
    val good: Int
  )

  /**
   * Gson fills comment from either the "comment" or the "text" key. replies holds Opinion objects,
   * so a thread forms a tree. The var fields can be changed in place after parsing.
   */
  data class Opinion(
    @SerializedName("id")
    val id: Long,
    @SerializedName("opinion_id")
    val opinionId: Long?,
    @SerializedName("parent_id")
    val parentId: Long?,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName(value = "comment", alternate = ["text"])
    var comment: String,
    @SerializedName("rating")
    val rating: String,
    @SerializedName("stars")
    var stars: Int?,
    @SerializedName("result")
    var result: Int?,
    @SerializedName("user_name")
    var userName: String,
    @SerializedName("user_avatar_url")
    var userAvatarUrl: String?,
    @SerializedName("likes_count")
    var likesCount: Int,
    @SerializedName("can_edit")
    var canEdit: Boolean,
    @SerializedName("edited")
    var edited: Boolean,
    @SerializedName("liked")
    var liked: Boolean,
    @SerializedName("date")
    var date: String?,
    @SerializedName("replies")
    var replies: List<Opinion>?,
    @SerializedName("reply_count")
    var replyCount: Int,
    @SerializedName("reply_next_url")
    var replyNextUrl: String?,
    @SerializedName("images")
    var images: List<Image>?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("opinion_user_id")
    var opinionUserId: Int?,
    @SerializedName("opinion_user_name")
    var opinionUserName: String?
  ) : Parcelable {
    // id, url and icon are written and read in that same order. The !! on each readString asserts
    // that the stored strings were non-null.
    data class Image(
      @SerializedName("id")
      val id: Long,
      @SerializedName("url")
      val url: String,
      @SerializedName("icon")
      val icon: String
    ) : Parcelable {

      /**
       * A companion object named CREATOR becomes the static CREATOR field that Android looks up to
       * rebuild Parcelables. newArray returns an array of the requested size filled with nulls.
       */
      companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
          return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
          return arrayOfNulls(size)
        }
      }

      private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
      )

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(icon)
      }
    }
    // Parcel layout is id, comment, userName, userAvatarUrl, likesCount. Only userAvatarUrl is
    // read without !!, because it is the only nullable field.
    data class Reply(
      @SerializedName("id")
      val id: Int,
      @SerializedName("comment")
      val comment: String,
      @SerializedName("user_name")
      val userName: String,
      @SerializedName("user_avatar_url")
      val userAvatarUrl: String?,
      @SerializedName("likes_count")
      val likesCount: Int
    ) : Parcelable {

      companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
          return Reply(parcel)
        }

        override fun newArray(size: Int): Array<Reply?> {
          return arrayOfNulls(size)
        }
      }

      private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
      )

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(comment)
        parcel.writeString(userName)
        parcel.writeString(userAvatarUrl)
        parcel.writeInt(likesCount)
      }
    }

    // Alongside CREATOR, this holds the known status strings and type codes. A type of 1 marks an
    // opinion and 2 marks a comment.
    companion object CREATOR : Parcelable.Creator<Opinion> {

      const val STATUS_ACTIVE = "active"
      const val STATUS_SPAM = "spam"
      const val STATUS_ABUSE = "abuse"
      const val STATUS_REVIEWING = "reviewing"
      const val STATUS_ON_MODERATION = "on_moderation"
      const val STATUS_DECLINED = "declined"
      const val TYPE_OPINION = 1
      const val TYPE_COMMENT = 2

      override fun createFromParcel(parcel: Parcel): Opinion {
        return Opinion(parcel)
      }

      override fun newArray(size: Int): Array<Opinion?> {
        return arrayOfNulls(size)
      }
    }

    // Each nullable number or list is preceded by a flag int. A flag of 0 means null and no value
    // follows. For example, opinionId = 42 is stored as [1, 42L], while null is stored as [0]
    // alone.
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        opinionId = if (parcel.readInt() == 0) null else parcel.readLong(),
        parentId = if (parcel.readInt() == 0) null else parcel.readLong(),
        userId = parcel.readInt(),
        status = parcel.readString()!!,
        comment = parcel.readString()!!,
        rating = parcel.readString()!!,
        stars = if (parcel.readInt() == 0) null else parcel.readInt(),
        result = if (parcel.readInt() == 0) null else parcel.readInt(),
        userName = parcel.readString()!!,
        userAvatarUrl = parcel.readString(),
        likesCount = parcel.readInt(),
        canEdit = parcel.readInt() != 0,
        edited = parcel.readInt() != 0,
        liked = parcel.readInt() != 0,
        date = parcel.readString(),
        replies = if (parcel.readInt() == 0) null
          else ArrayList<Opinion>().also { list ->
            val size = parcel.readInt()
            // Each nested reply is rebuilt through CREATOR and consumes its own complete field
            // sequence, including its own replies, before the next one is read. The element count
            // comes first.
            for (i in 0 until size) {
              list.add(CREATOR.createFromParcel(parcel))
            }
          },
        replyCount = parcel.readInt(),
        replyNextUrl = parcel.readString(),
        images = if (parcel.readInt() == 0) null
          else ArrayList<Image>().also { list ->
            val size = parcel.readInt()
            // A flag of 1 with a size of 0 gives an empty list, which stays distinct from null
            // (flag 0).
            for (i in 0 until size) {
              list.add(Image.CREATOR.createFromParcel(parcel))
            }
          },
        type = if (parcel.readInt() == 0) null else parcel.readInt(),
        opinionUserId = if (parcel.readInt() == 0) null else parcel.readInt(),
        opinionUserName = parcel.readString()
    )

    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Inside let, `it` and `dest` are the same Parcel, so writes through either go to one
      // stream.
      dest.let {
        it.writeLong(id)
        if (opinionId == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeLong(opinionId)
        }
        if (parentId == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeLong(parentId)
        }
        it.writeInt(userId)
        it.writeString(status)
        it.writeString(comment)
        it.writeString(rating)
        // The !! is needed because stars is a mutable property, which Kotlin will not smart-cast
        // after the null check. The same applies to result, replies, images and opinionUserId.
        if (stars == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeInt(stars!!)
        }
        if (result == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeInt(result!!)
        }
        it.writeString(userName)
        it.writeString(userAvatarUrl)
        it.writeInt(likesCount)
        it.writeInt(if (canEdit) 1 else 0)
        it.writeInt(if (edited) 1 else 0)
        it.writeInt(if (liked) 1 else 0)
        it.writeString(date)
        // The layout is flag, then size, then each reply written in full by its own writeToParcel.
        // This matches the recursive read in the constructor.
        if (replies == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeInt(replies!!.size)
          replies!!.forEach { r -> r.writeToParcel(dest, flags) }
        }
        it.writeInt(replyCount)
        it.writeString(replyNextUrl)
        if (images == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeInt(images!!.size)
          // Images are written with `it`, which is the same dest parcel used for replies above.
          images!!.forEach { i -> i.writeToParcel(it, flags) }
        }
        if (type == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          // type is a val, so it smart-casts to Int here without !!.
          it.writeInt(type)
        }
        if (opinionUserId == null) {
          it.writeInt(0)
        } else {
          it.writeInt(1)
          it.writeInt(opinionUserId!!)
        }
        // Nullable strings need no flag, because writeString and readString record null
        // themselves.
        it.writeString(opinionUserName)
      }
    }
  }
}
