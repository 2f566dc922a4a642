/*
 * Parcelable pair of ImageSources that renders a tinted icon. getColoredBitmap copies the
 * background into a mutable ARGB_8888 bitmap and draws the fill over it in a single colour.
 * Parcelling writes the background and then the fill, and CREATOR reads them back in that order.
 */
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An icon made of a background image and a fill image tinted with a colour. */
class ColorFillSource(private val background: ImageSource, private val fill: ImageSource) : Parcelable {

    fun getColoredBitmap(color: Int): Bitmap {
        // The !! throws if the background yields no bitmap.
        val bg = background.getBitmap()!!
        // The copy is mutable so Canvas can draw into it, and the background bitmap stays
        // untouched.
        val result = bg.copy(Bitmap.Config.ARGB_8888, true)
        // The fill is requested at the result's size so both line up when drawn at 0,0. The !!
        // throws if no bitmap comes back.
        val fillBitmap = fill.getBitmap(result.width, result.height, false, null)!!
        // SRC_IN keeps the fill pixel's alpha but takes its colour from color. For example, opaque
        // red over a fill pixel with alpha 128 gives red at alpha 128, and fully transparent fill
        // pixels stay transparent.
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(result).drawBitmap(fillBitmap, 0f, 0f, paint)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(background, flags)
        dest.writeParcelable(fill, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorFillSource> {
            // Both sources must be present; the !! throws on a parcel lacking either.
            override fun createFromParcel(source: Parcel) = ColorFillSource(
                source.readParcelable(ImageSource::class.java.classLoader)!!,
                source.readParcelable(ImageSource::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<ColorFillSource>(size)
        }
    }
}
