/*
 * Holds one LuvStar item read from JSON by Jackson, lets Android pass it between components as a
 * Parcelable, and converts it to and from LuvStarMission. Jackson fills the constructor properties
 * by their JSON names. The Parcel constructor and writeToParcel must stay in the same field order,
 * because CREATOR rebuilds objects only through that constructor. The two companion converters
 * copy fields into freshly built nested objects and put fixed defaults where a value is missing.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarAchievement
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarChannel
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarCommonData
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarCoordinate
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarImage
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPerson
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhoto
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarProgram
import kr.co.raltalin.videoplayer.network.datatype.common.Link

/**
 * Unknown JSON keys are skipped while reading, and the JsonInclude settings only decide which
 * properties are left out when writing. Kotlin callers that omit viewType get -1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarModel(
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("viewType")
        var viewType: Int = -1,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("isMission")
        var isMission: Boolean,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("_id")
        var _id: String?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("service")
        var service: Boolean,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("update_date")
        var update_date: String?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("background_color")
        var background_color: String?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("mission_count")
        var mission_count: Int,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("person")
        var person: LuvStarPersonModel?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("program")
        var program: LuvStarProgram?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("images")
        var images: LuvStarImagesModel?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("media")
        var media: LuvStarMediaModel?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("achievement")
        var achievement: LuvStarAchievementModel?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("type")
        var type: String?,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("link")
        var link: Link?) : Parcelable {

    // Reads values in exactly the order writeToParcel writes them. Booleans come back as ints,
    // where only 1 means true. Each nested parcelable is read with its own class's loader. Any
    // field added or moved here must be moved the same way in writeToParcel, or every later value
    // is misread.
    constructor(source: Parcel) : this(
            source.readInt(),
            1 == source.readInt(),
            source.readString(),
            1 == source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readParcelable<LuvStarPersonModel>(LuvStarPersonModel::class.java!!.getClassLoader()),
            source.readParcelable<LuvStarProgram>(LuvStarProgram::class.java!!.getClassLoader()),
            source.readParcelable<LuvStarImagesModel>(LuvStarImagesModel::class.java!!.getClassLoader()),
            source.readParcelable<LuvStarMediaModel>(LuvStarMediaModel::class.java!!.getClassLoader()),
            source.readParcelable<LuvStarAchievementModel>(LuvStarAchievementModel::class.java!!.getClassLoader()),
            source.readString(),
            source.readParcelable<Link>(Link::class.java!!.getClassLoader())
    )


    // Builds a JSON-like string by hand, and every value is quoted, including numbers and
    // booleans, so a mission_count of 3 appears as "3". Nested models are inserted through their
    // own toString.
    override fun toString(): String {
        // Local copies shadow the properties so that null values can be replaced by empty text
        // before concatenation.
        val owner = this
        val _id: String = owner._id ?: ""
        val service = owner.service
        val update_date: String = owner.update_date ?: ""
        val background_color: String = owner.background_color ?: ""
        val mission_count: Int = owner.mission_count
        // Mixing a model with "" makes these locals typed as Any, which is enough for string
        // concatenation.
        val person = owner.person ?: ""
        val program = owner.program ?: ""
        val images = owner.images ?: ""
        val media = owner.media ?: ""
        val achievement = owner.achievement ?: ""
        val type: String = owner.type ?: ""
        val link = owner.link ?: ""
        return "{\"viewType\":\"" + viewType +
                "\",\"isMission\":\"" + isMission +
                "\",\"_id\":\"" + _id +
                "\",\"service\":\"" + service +
                "\",\"update_date\":\"" + update_date +
                "\",\"background_color\":\"" + background_color +
                "\",\"mission_count\":\"" + mission_count +
                "\",\"person\":\"" + person +
                "\",\"program\":\"" + program +
                "\",\"images\":\"" + images +
                "\",\"media\":\"" + media +
                "\"" + "\"achievement\":\"" + achievement + "\"" + "\"type\":\"" + type + "\"" + "\"link\":\"" + link + "\"" + "}"
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents() = 0

    // Flags of 0 are passed to every nested parcelable, whatever flags this call received.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(viewType)
        // Booleans are stored as 1 or 0 because the Parcel constructor turns them back by
        // comparing with 1.
        writeInt(if (isMission) 1 else 0)
        writeString(_id)
        writeInt((if (service) 1 else 0))
        writeString(update_date)
        writeString(background_color)
        writeInt(mission_count)
        writeParcelable(person, 0)
        writeParcelable(program, 0)
        writeParcelable(images, 0)
        writeParcelable(media, 0)
        writeParcelable(achievement, 0)
        writeString(type)
        writeParcelable(link, 0)
    }

    // Two models are equal only when all fourteen properties match. Nested models and Link are
    // compared through their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LuvStarModel) return false

        if (viewType != other.viewType) return false
        if (isMission != other.isMission) return false
        if (_id != other._id) return false
        if (service != other.service) return false
        if (update_date != other.update_date) return false
        if (background_color != other.background_color) return false
        if (mission_count != other.mission_count) return false
        if (person != other.person) return false
        if (program != other.program) return false
        if (images != other.images) return false
        if (media != other.media) return false
        if (achievement != other.achievement) return false
        if (type != other.type) return false
        if (link != other.link) return false

        return true
    }

    // Folds the same fields as equals in the same order, so equal models hash alike. Nulls add 0
    // and booleans add 1 or 0. For example, viewType -1 with isMission true gives 31 * -1 + 1 =
    // -30 after the second step.
    override fun hashCode(): Int {
        var result = viewType
        result = 31 * result + (if (isMission) 1 else 0)
        result = 31 * result + (_id?.hashCode() ?: 0)
        result = 31 * result + (if (service) 1 else 0)
        result = 31 * result + (update_date?.hashCode() ?: 0)
        result = 31 * result + (background_color?.hashCode() ?: 0)
        result = 31 * result + mission_count
        result = 31 * result + (person?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (achievement?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the name Android's Parcelable
         * lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarModel> = object : Parcelable.Creator<LuvStarModel> {
            override fun createFromParcel(source: Parcel): LuvStarModel =
                    LuvStarModel(source)

            // The array is sized by the caller and holds only nulls until filled.
            override fun newArray(size: Int): Array<LuvStarModel?> =
                    arrayOfNulls(size)
        }


        /**
         * LuvStarModel convert To LuvStarMission
         */
        fun convertToLuvStarMission(model: LuvStarModel?): LuvStarMission? {
            // A null model maps to a null mission.
            if (model == null) return null
            val mission = LuvStarMission()

            // Each nested object is created before any fields are written, so the assignments
            // below always have a target even when the source model's parts are null.
            mission.person = LuvStarPerson()
            mission.person.channel = LuvStarChannel()
            mission.person.group = LuvStarCommonData()

            mission.program = LuvStarProgram()

            mission.images = LuvStarImage()

            mission.achievement = LuvStarAchievement()
            mission.achievement.photo = LuvStarPhoto()
            mission.achievement.photo.coordinates = LuvStarCoordinate()

            mission.images = LuvStarImage()


            // The JSON _id becomes the mission id.
            mission.id = model._id
            mission.service = model.service

            // Person fields are copied through safe calls, so a null person leaves them null while
            // the empty LuvStarPerson stays attached.
            mission.person.id = model.person?.id
            mission.person.name = model.person?.name
            mission.person.job = model.person?.job
            mission.person.home_url = model.person?.home_url
            mission.person.comments_url = model.person?.comments_url
            mission.person.image = model.person?.image
            mission.person.image_666 = model.person?.image_666
            mission.person.channel?.link_url = model.person?.channel?.link_url
            mission.person.group.id = model.person?.group?.id
            mission.person.group.name = model.person?.group?.name

            // The program object is shared by reference with the model, not copied.
            mission.program = model.program

            mission.images.thumbnail_url = mission.images.thumbnail_url
            mission.images.content_url = mission.images.content_url
            mission.images.content_position = mission.images.content_position

            // A missing achievement yields success false and a success count of 0.
            mission.achievement.success = model.achievement?.success ?: false
            mission.achievement.success_count = model.achievement?.successCount
                    ?: 0

            mission.achievement.success_url = model.achievement?.successUrl
            mission.achievement.photo.archivement_id = model.achievement?.photo?.archivementId
            mission.achievement.photo.created_time = model.achievement?.photo?.createdTime
            mission.achievement.photo.image_url = model.achievement?.photo?.imageUrl

            // Missing coordinates become -1.0 for both latitude and longitude.
            mission.achievement.photo.coordinates.latitude = model.achievement?.photo?.coordinates?.latitude
                    ?: -1.0
            mission.achievement.photo.coordinates.longitude = model.achievement?.photo?.coordinates?.longitude
                    ?: -1.0

            return mission
        }

        /**
         * LuvStarMission convert To MyLuvStarModel
         */
        fun convertToMyLuvStarModel(mission: LuvStarMission?): LuvStarModel? {
            // A null mission maps to a null model.
            if (mission == null) return null

            // Builds the person model from the mission's person. The comparison is_group == true
            // turns a null flag into false.
            val person: LuvStarPersonModel? = mission.person.let {
                val group = LuvStarGroupModel(it?.group?.id, it?.group?.name)
                val channel = LuvStarChannelModel(it.channel.link_url)
                LuvStarPersonModel(it?.id,
                        it?.is_group == true,
                        it?.name,
                        it?.job,
                        it?.image,
                        it?.image_666,
                        it?.home_url,
                        it?.comments_url,
                        group,
                        channel)
            }

            // Coordinates default to -1.0, the same values convertToLuvStarMission uses, and are
            // wrapped with the photo's id, time and image URL.
            val photo = LuvStarCoordinatesModel(mission.achievement?.photo?.coordinates?.latitude
                    ?: -1.0, mission.achievement?.photo?.coordinates?.longitude
                    ?: -1.0).let { coordinates ->
                LuvStarPhotoModel(
                        mission.achievement?.photo?.archivement_id,
                        mission.achievement?.photo?.created_time,
                        mission.achievement?.photo?.image_url,
                        coordinates
                )
            }

            // The images model takes the thumbnail URL, content URL and content position from the
            // mission's images.
            val images: LuvStarImagesModel? = mission.images.let {
                LuvStarImagesModel(it?.thumbnail_url, it?.content_url, it?.content_position)
            }

            // Success defaults to false and the count to 0, and the photo built above is attached
            // here.
            val achievement: LuvStarAchievementModel? = mission.achievement.let {
                LuvStarAchievementModel(it?.success ?: false, it?.success_count ?: 0,
                        it?.success_url, photo)
            }

            // Fields with no counterpart in LuvStarMission get fixed values. These are viewType
            // -1, isMission false, empty update_date and background_color, and mission_count -1,
            // with media, type and link set to null.
            return LuvStarModel(-1, false, mission.id, mission.service, "", "", -1, person,
                    mission.program, images, null, achievement, null, null)
        }
    }
}
