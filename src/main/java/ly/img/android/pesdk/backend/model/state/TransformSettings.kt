/*
 * Gives the crop rectangle of the source and maps it to the screen. The crop is read from
 * LoadState's source size through the SettingsList, so the model must be bound before these are
 * called.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.Settings

/** Crop of the source image; without a crop set it is the whole source. */
class TransformSettings @JvmOverloads constructor(parcel: Parcel? = null) : Settings<TransformSettings>(parcel) {

    /**
     * Fills dest with the whole source and returns the same object; a 4000 x 3000 source gives 0,0
     * to 4000,3000, and before a size is loaded it gives 0,0 to 0,0.
     */
    fun getCropRect(dest: MultiRect): MultiRect {
        val size = getStateModel(LoadState::class.java).sourceSize
        dest.set(0f, 0f, size.width.toFloat(), size.height.toFloat())
        return dest
    }

    fun obtainCropRect(): MultiRect = getCropRect(MultiRect.obtain())

    /** The image's own transformation (no rotation or flip is set in this slice). */
    fun obtainImageTransformation(): Transformation = Transformation.obtain()

    /** The crop rect as it lies on screen under [transformation]. */
    fun getFitRect(dest: MultiRect, transformation: Transformation): MultiRect {
        // The rect is reset to the crop first and then mapped in place, so earlier contents of
        // dest are dropped.
        getCropRect(dest)
        transformation.mapRect(dest)
        return dest
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransformSettings> {
            override fun createFromParcel(source: Parcel) = TransformSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<TransformSettings>(size)
        }
    }
}
