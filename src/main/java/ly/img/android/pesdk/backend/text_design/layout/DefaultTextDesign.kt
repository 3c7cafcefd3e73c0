package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

/**
 * A text design that lays out each line as a single row, in one of its fonts drawn at random.
 * The editor's text designs all use it, under their own ids.
 */
class DefaultTextDesign : TextDesign {

    /**
     * @param identifier the id of the asset.
     */
    constructor(identifier: String) : super(identifier, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    init {
        relativeInsets.set(0.05f, 0.05f, 0.05f, 0.05f)
        relativeLineSpacing = 0.02f
    }

    companion object CREATOR : Parcelable.Creator<DefaultTextDesign> {

        /**
         * The ids of the fonts the rows draw from; each must be a registered FontAsset.
         */
        private val FONTS = listOf("Oswald-Bold", "Lato-Black", "Montserrat-Bold", "Rubik-Bold")

        override fun createFromParcel(parcel: Parcel) = DefaultTextDesign(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DefaultTextDesign>(size)
    }
}
