/*
 * Settings model for the layers drawn over the image and the selected one; it is parcelled through
 * ImglySettings like the other models.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** The layers over the image and the selected one. */
class LayerListSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** A layer; its content may be drawn at a lower resolution by [scaleDownFactor]. */
    interface Layer {
        val scaleDownFactor: Float
    }

    /**
     * This is a plain field, not a delegated value, so it is not written to a Parcel or counted by
     * hasNonDefaults. Null means no layer is selected.
     */
    var selected: Layer? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayerListSettings> {
            override fun createFromParcel(source: Parcel) = LayerListSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<LayerListSettings>(size)
        }
    }
}
