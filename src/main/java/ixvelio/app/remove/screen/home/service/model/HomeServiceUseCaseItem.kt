/*
 * Carries one use case between screens as a Parcel: writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order. Booleans travel as ints, 1 for true and 0
 * for false, and any non-zero value reads back as true.
 */
package ixvelio.app.remove.screen.home.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One use case under a home service section (HOME_USECASES_CONFIG): its picture or animation, the
 * deep link a click opens, and the grid it is laid out in. Parcelable, so it can ride on the
 * premium screen's intent and come back with its result.
 */
data class HomeServiceUseCaseItem(
    val id: String,
    val title: String,
    val showTitle: Boolean,
    val imageUrl: String,
    val gifUrl: String,
    val showProIcon: Boolean,
    val deepLink: String,
    /** Columns of the parent service's grid, as the config gives it ("" when unset). */
    val gridCol: String,
    /** Width:height ratio of the parent service's cells, e.g. "3:4"; null when unset. */
    val ratio: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any change to the field list must change this order and createFromParcel's together, or
     * every later field reads the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(if (showTitle) 1 else 0)
        dest.writeString(imageUrl)
        dest.writeString(gifUrl)
        dest.writeInt(if (showProIcon) 1 else 0)
        dest.writeString(deepLink)
        dest.writeString(gridCol)
        dest.writeString(ratio)
    }

    companion object CREATOR : Parcelable.Creator<HomeServiceUseCaseItem> {
        /**
         * orEmpty turns a null read into an empty string for every field except ratio, which stays
         * nullable.
         */
        override fun createFromParcel(source: Parcel): HomeServiceUseCaseItem =
            HomeServiceUseCaseItem(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readInt() != 0,
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readInt() != 0,
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString(),
            )

        override fun newArray(size: Int): Array<HomeServiceUseCaseItem?> = arrayOfNulls(size)
    }
}
