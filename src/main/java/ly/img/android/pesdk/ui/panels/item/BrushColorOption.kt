/*
 * A brush option whose thumbnail is a swatch of a mutable color. setColor changes the color, and
 * each thumbnail request tints the two selected-color drawables through ColorFillSource. The color
 * travels through parcels as an int after the parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt
import androidx.annotation.IdRes

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.brush.R as BrushR
import ly.img.android.pesdk.utils.ColorFillSource

class BrushColorOption: BrushOption {

    private val colorFillSource = ColorFillSource(
            ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
            ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill))

    private var color: Int = 0

    /**
     * The label is always the brush color string; only the id and the color come from the caller.
     */
    constructor(@IdRes id: Int, @ColorInt color: Int) : super(id, BrushR.string.pesdk_brush_button_color) {
        this.color = color
    }

    /**
     * Never selectable, unlike BrushOption, whose rule depends on the id.
     */
    override val isSelectable: Boolean
        get() = false

    /**
     * maxWidth is not used; a new bitmap is colored from the current color on every call.
     */
    override fun getThumbnailBitmap(maxWidth: Int): Bitmap = colorFillSource.getColoredBitmap(color)

    /**
     * Reported as non-static because the color, and with it the image, can change after creation.
     */
    override fun hasStaticThumbnail() = false

    /**
     * Reads the color in the same order writeToParcel writes it, after the parent's data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    fun setColor(@ColorInt color: Int){
        this.color = color
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushColorOption> = object : Parcelable.Creator<BrushColorOption> {
            override fun createFromParcel(source: Parcel): BrushColorOption {
                return BrushColorOption(source)
            }

            override fun newArray(size: Int): Array<BrushColorOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
