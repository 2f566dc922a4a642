/*
 * Loads an Android drawable resource by id and derives from it a file format, a size and bitmaps,
 * including one bitmap per state of a selector. Resources come from the context given to
 * setContext, or else from IMGLY's application context, which needs IMGLY.initSDK. Nothing is
 * cached: every property reads the resource again, and only the id travels through a Parcel.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.ImageSize

/** An image given by a resource id: its drawable, its size and a bitmap of it. */
class ImageSource private constructor(val resourceId: Int) : Parcelable {

    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    private val resources get() = context?.resources ?: IMGLY.getAppResource()

    /**
     * An id of 0 means no resource; drawable is then null, size is 0x0 and the format is
     * UNSUPPORTED.
     */
    fun hasResourceId() = resourceId != 0

    val drawable: Drawable?
        get() = if (hasResourceId()) resources.getDrawable(resourceId, context?.theme) else null

    /** A StateListDrawable resource has one image per view state. */
    val isStateful: Boolean get() = drawable is StateListDrawable

    /** Drawables are static; animated formats are not held by resource here. */
    val isStaticImage: Boolean get() = imageFormat != ImageFileFormat.GIF

    /**
     * Reads the resource's file path with references resolved and lowercased, so
     * res/drawable/frame.PNG gives PNG. XML drawables and values with no file path give
     * UNSUPPORTED.
     */
    val imageFormat: ImageFileFormat
        get() {
            if (!hasResourceId()) return ImageFileFormat.UNSUPPORTED
            val value = TypedValue()
            resources.getValue(resourceId, value, true)
            val file = value.string?.toString()?.lowercase() ?: return ImageFileFormat.UNSUPPORTED
            return when {
                file.endsWith(".png") -> ImageFileFormat.PNG
                file.endsWith(".jpg") || file.endsWith(".jpeg") -> ImageFileFormat.JPEG
                file.endsWith(".gif") -> ImageFileFormat.GIF
                file.endsWith(".webp") -> ImageFileFormat.WEBP
                else -> ImageFileFormat.UNSUPPORTED
            }
        }

    val size: ImageSize
        get() {
            val d = drawable ?: return ImageSize(0, 0)
            // Each side is at least 1, so a drawable whose intrinsic size is -1 reports 1x1.
            return ImageSize(d.intrinsicWidth.coerceAtLeast(1), d.intrinsicHeight.coerceAtLeast(1))
        }

    fun getBitmap(): Bitmap? = size.let { getBitmap(it.width, it.height, false, null) }

    /** Draws the drawable into a bitmap of the given size (or its own size keeping aspect if [keepAspect]). */
    fun getBitmap(width: Int, height: Int, keepAspect: Boolean, state: IntArray?): Bitmap? {
        val d = drawable ?: return null
        // Setting the state first makes a StateListDrawable draw that state's image.
        if (state != null) d.state = state
        // Non-positive sizes become 1, so createBitmap always gets positive dimensions.
        var w = width.coerceAtLeast(1)
        var h = height.coerceAtLeast(1)
        // Fits the intrinsic shape inside the box. A 200x100 box with a 50x50 drawable gives scale
        // min(4, 2) = 2, so the bitmap is 100x100. Without a positive intrinsic size, the box is
        // used as it is.
        if (keepAspect && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            val scale = minOf(w.toFloat() / d.intrinsicWidth, h.toFloat() / d.intrinsicHeight)
            w = (d.intrinsicWidth * scale).toInt().coerceAtLeast(1)
            h = (d.intrinsicHeight * scale).toInt().coerceAtLeast(1)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, w, h)
        d.draw(Canvas(bitmap))
        return bitmap
    }

    /** One bitmap per state of the source's StateListDrawable, at the given size. */
    fun createStateListDrawable(size: ImageSize): Drawable {
        // Throws unless the drawable is a StateListDrawable, so check isStateful first.
        val source = drawable as StateListDrawable
        val result = StateListDrawable()
        for (i in 0 until source.stateCount) {
            val state = source.getStateSet(i)
            // States are added in the source's order, which StateListDrawable uses to pick the
            // first match; each bitmap keeps its aspect inside size.
            result.addState(state, BitmapDrawable(resources, getBitmap(size.width, size.height, true, state)))
        }
        return result
    }

    /**
     * Equality and the hash use only resourceId; the context plays no part.
     */
    override fun equals(other: Any?) = other is ImageSource && other.resourceId == resourceId

    override fun hashCode() = resourceId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the id is written, so an unparcelled copy uses IMGLY's resources until setContext
        // is called.
        dest.writeInt(resourceId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun create(resourceId: Int): ImageSource = ImageSource(resourceId)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            override fun createFromParcel(source: Parcel) = ImageSource(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ImageSource>(size)
        }
    }
}
