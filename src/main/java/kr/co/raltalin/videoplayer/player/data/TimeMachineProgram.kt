/*
 * Holds one program entry, filled from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. The companion's helpers work on lists of these
 * entries. fullStartTime turns an HH:mm start time into yyyyMMddHHmm by prefixing a given day.
 * combine splices one list into another by start time, and findLastPrograms picks the entries that
 * started within the last few hours. combine and findLastPrograms parse startTime as yyyyMMddHHmm,
 * so lists that carry HH:mm times need fullStartTime first.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * startTime is a var because fullStartTime rewrites it in place; no other field can be reassigned.
 */
data class TimeMachineProgram (
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("program_image")
    val programImage: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("onair_flag")
    val onAirFlag: String? = null,
    @SerializedName("live_flag")
    val liveFlag: String? = null,
    @SerializedName("substitution_flag")
    val substitutionFlag: String? = null,
    @SerializedName("broad_code")
    val broadCode: String? = null,
    @SerializedName("broad_code2")
    val broadCode2: String? = null,
    @SerializedName("target_age")
    val targetAge: String? = null,
    @SerializedName("homepage_url")
    val homepageUrl: String? = null,
    @SerializedName("vod_url")
    val vodUrl: String? = null,
    @SerializedName("is_bora")
    val isBora: String? = null,
    @SerializedName("bora_title")
    val boraTitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("programcode")
    val programCode: String? = null,
    @SerializedName("programId")
    val programId: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes all sixteen fields as strings in constructor order. createFromParcel reads them back
     * by position, so adding, removing or reordering a field must change both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startTime);
        out.writeString(programImage);
        out.writeString(title);
        out.writeString(onAirFlag);
        out.writeString(liveFlag);
        out.writeString(substitutionFlag);
        out.writeString(broadCode);
        out.writeString(broadCode2);
        out.writeString(targetAge);
        out.writeString(homepageUrl);
        out.writeString(vodUrl);
        out.writeString(isBora);
        out.writeString(boraTitle);
        out.writeString(description);
        out.writeString(programCode);
        out.writeString(programId);
    }

    override fun toString(): String {
        return "TimeMachineProgram(startTime=$startTime, programImage=$programImage, title=$title, onAirFlag=$onAirFlag, liveFlag=$liveFlag, substitutionFlag=$substitutionFlag, broadCode=$broadCode, broadCode2=$broadCode2, targetAge=$targetAge, homepageUrl=$homepageUrl, vodUrl=$vodUrl, isBora=$isBora, boraTitle=$boraTitle, description=$description, programCode=$programCode, programId=$programId)"
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TimeMachineProgram> = object: Parcelable.Creator<TimeMachineProgram> {
            override fun createFromParcel(parcel: Parcel): TimeMachineProgram {
                // Each readString call takes the next stored field, so the order of these
                // arguments must match the write order in writeToParcel.
                return TimeMachineProgram(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                );
            }

            override fun newArray(size: Int): Array<TimeMachineProgram?> {
                return arrayOfNulls(size);
            }
        }


        // Inserts sub before the first program of main that starts later than sub's first program
        @JvmStatic
        @Throws(ParseException::class)
        fun combine(main: ArrayList<TimeMachineProgram>?, sub: List<TimeMachineProgram>?): Unit? = main?.let {
            // combine returns null only when main is null; a null or empty sub returns Unit and
            // leaves main untouched.
            if (sub.isNullOrEmpty()) return@let

            if (main.isNotEmpty()) {
                // mainFirst is the first entry of sub. Its start time alone decides where the
                // whole of sub is inserted, as one block and without sorting.
                val mainFirst = sub[0]
                // Both times are parsed again for every entry of main, and a startTime not in
                // yyyyMMddHHmm form throws ParseException. Example: main at 0900, 1000 and 1100
                // with sub starting at 1030 gives index 2, so sub goes in before the 1100 entry.
                val start = main.indexOfFirst { curr ->
                    val currStartTime = SimpleDateFormat("yyyyMMddHHmm").parse(curr.startTime)
                    val firstStartTime = SimpleDateFormat("yyyyMMddHHmm").parse(mainFirst.startTime)
                    // The comparison is strict, so a main entry with the same start time as sub's
                    // first entry stays ahead of sub.
                    currStartTime > firstStartTime
                }

                if (start >= 0) {
                    main.addAll(start, sub)
                } else {
                    // No main entry starts later than sub's first entry, so sub is appended at the
                    // end.
                    main.addAll(sub)
                }
            } else {
                main.addAll(sub)
            }

        }

        /**
         * Returns up to limit entries, ending with the latest one that started within the last
         * range hours. It pads with earlier source entries when too few qualify. It returns null
         * when source is null or nothing started in that window. Example with limit 4, range 4 and
         * now 12:00: of 07:00, 08:30, 10:00, 11:30 and 13:00, the window 08:00 to 12:00 keeps
         * 08:30, 10:00 and 11:30, then 07:00 is prepended to reach four.
         */
        @JvmStatic
        fun findLastPrograms(source: List<TimeMachineProgram>?, limit: Int = 4, range: Int = 4): List<TimeMachineProgram>? = source?.let {
            val currentDate = Date()
            // range * 60 * 60 is computed as an Int, and multiplying by 1000L widens the result to
            // Long milliseconds.
            val timeAgoDate = Date(currentDate.time - range * 60 * 60 * 1000L)

            val withinRangeList = arrayListOf<TimeMachineProgram>()
            source.forEach { src ->
                val srcStartDate =  SimpleDateFormat("yyyyMMddHHmm").parse(src.startTime)
                // Both ends of the window are inclusive, and entries that start after now are left
                // out. An unparsable startTime throws ParseException.
                if (currentDate >= srcStartDate && timeAgoDate <= srcStartDate) {
                    withinRangeList.add(src)
                }
            }

            // tempList is the same object as withinRangeList, not a copy, and the branches below
            // rebuild it in place.
            val tempList: MutableList<TimeMachineProgram> = withinRangeList

            if (tempList.isNotEmpty()) {
                when {
                    tempList.size < limit -> {
                        val list = tempList.toMutableList()
                        var remains = limit - tempList.size
                        // Finds the index in source of the first in-window entry by data-class
                        // equality and steps back one. Padding then walks backward from that
                        // index, prepending each entry so source order is kept, and stops at the
                        // start of source.
                        var currentTime = source.indexOf(tempList[0]) - 1
                        if (currentTime >= 0) {
                            while (remains > 0 && currentTime >= 0) {
                                val selected = source[currentTime--]
                                list.add(0, selected)
                                remains--
                            }
                        }

                        // The copy in list is needed because tempList is cleared before it is
                        // refilled.
                        tempList.clear()
                        tempList.addAll(list)
                    }
                    // Too many entries qualify, so the oldest are dropped from the front and the
                    // last limit entries remain.
                    tempList.size > limit -> {
                        val list = tempList.toMutableList()
                        var part = tempList.size - limit
                        while (part > 0) {
                            list.removeAt(0)
                            part--
                        }

                        tempList.clear()
                        tempList.addAll(list)
                    }
                }
            }

            // After the branches, tempList holds at most limit entries, so from is 0 whenever it
            // is non-empty. An empty list gives from 0 and size 0, which yields null.
            val from = if (tempList.lastIndex >= limit) tempList.size - limit else 0
            // The result is a subList view backed by withinRangeList.
            if (from < tempList.size) tempList.subList(from, tempList.size) else null
        }

        /**
         * Prefixes each program's HH:mm startTime with the yyyyMMdd day of startTime, an
         * epoch-millisecond value formatted in the default time zone, and parses the combined
         * text. For example, 21:30 becomes that day's yyyyMMdd followed by 2130.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun fullStartTime(source: List<TimeMachineProgram>?, startTime: Long): List<TimeMachineProgram>? {
            return source?.let {
                val startDate = Date(startTime)
                val startDateStr = SimpleDateFormat("yyyyMMdd").format(startDate)

                val programList = arrayListOf<TimeMachineProgram>()
                source.forEach { prg ->
                    val startTimeDate = SimpleDateFormat("yyyyMMdd HH:mm").parse("$startDateStr ${prg.startTime}")
                    // Rewrites the entry itself, so the returned list and source share the same
                    // changed objects.
                    prg.startTime = SimpleDateFormat("yyyyMMddHHmm").format(startTimeDate)
                    programList.add(prg)
                }

                return@let programList
            }

        }
    }
}
