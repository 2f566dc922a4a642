/*
 * An ImageView whose setters all go through setContent, which keeps the latest ContentInfo.
 * Bitmaps, resources and drawables go straight to the platform view. An ImageSource with a static
 * resource id is set directly; any other ImageSource is stored in loadContent and handed to
 * backgroundWatch. That runnable reads the pending request on the main thread, renders a drawable
 * or bitmap at the destination size, and returns it through setContentFromWorker, which applies it
 * only while its id is still the pending one. If the view has no size yet, onSizeChanged restarts
 * the load once it is measured.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Pretty much the same as ImageView, but can also load an ImageSource.
 */
open class ImageSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : AppCompatImageView(context, attrs, defStyleAttr), ProviderState.OnProviderUpdate {
  /**
   * Read once from the context; GIFs are animated only when this is not PESDK.
   */
  internal var product: IMGLYProduct = IMGLYProduct.getProductOfContext(context)
  /**
   * Counter taken by each ContentInfo's default id, so a later request always gets a higher id
   * than an earlier one.
   */
  private var loadId = 0
  /**
   * The pending background request, or null when none; every non-ImageSource setter clears it,
   * which makes any in-flight worker result be dropped.
   */
  @Volatile
  private var loadContent: ContentInfo? = null
  /**
   * The last content passed to setContent; used to skip reloading the same ImageSource.
   */
  @Volatile
  private var currentContent: ContentInfo? = null
  /**
   * When true, the previous image stays visible while a background load runs instead of being
   * cleared first.
   */
  var lazyUpdate = false

  private val backgroundWatch = object : ThreadUtils.ReplaceThreadRunnable("ImageSourceView-SourceLoader${System.identityHashCode(this)}${System.identityHashCode(null)}") {

    override fun run() {
      val content = ThreadUtils.syncWithMainThread { loadContent } ?: return
      val imageSource = content.imageSource ?: return
      val destinationSize = content.destinationSize

      // A zero size returns the request unchanged, so setContent sees the same source and does
      // nothing, and loadContent stays set for the onSizeChanged retry.
      val newContent = when {
        destinationSize.isZero -> content
        ANIMATE_GIF && product != IMGLYProduct.PESDK && imageSource.imageFormat == ImageFileFormat.GIF -> ContentInfo(content.id, drawable = imageSource.drawable, imageSource = imageSource)
        imageSource.isStateful -> ContentInfo(content.id, drawable = imageSource.createStateListDrawable(destinationSize), imageSource = imageSource)
        else -> ContentInfo(content.id, bitmap = imageSource.getBitmap(destinationSize.width, destinationSize.height, true, drawableState), imageSource = imageSource)
      }
      setContentFromWorker(newContent)
    }
  }

  /**
   * Null when the context has no StateHandler, in which case the view never registers as a
   * provider listener.
   */
  val stateHandler: StateHandler? = try {
    StateHandler.findInViewContext(context)
  } catch (e: StateHandler.StateHandlerNotFoundException) {
    null
  }

  fun setImageSource(source: ImageSource?) {
    source?.setContext(context)
    setContent(ContentInfo(imageSource = source))
  }

  override fun setImageBitmap(bitmap: Bitmap?) {
    setContent(ContentInfo(bitmap = bitmap))
  }

  override fun setImageResource(resourceId: Int) {
    setContent(ContentInfo(resource = resourceId))
  }

  override fun setImageDrawable(drawable: Drawable?) {
    setContent(ContentInfo(drawable = drawable))
  }

  /**
   * Example: the result for id 3 arrives after a new source got id 4, so the ids differ;
   * loadContent is non-null, so the loader runs again for id 4. If loadContent is null, a direct
   * setter has won and the result is discarded.
   */
  private fun setContentFromWorker(result: ContentInfo) {
    ThreadUtils.syncWithMainThread {
      val info = loadContent
      if (info?.id == result.id) {
        setContent(result)
      } else if (loadContent != null) {
        backgroundWatch()
      }
    }
  }

  /**
   * Precedence is bitmap, then resource (0 means none), then drawable, then ImageSource; only the
   * first non-empty one is applied.
   */
  private fun setContent(content: ContentInfo) {
    if (content.bitmap != null) {
      loadContent = null
      super.setImageBitmap(content.bitmap)
    } else if (content.resource != 0) {
      loadContent = null
      super.setImageResource(content.resource)
    } else if (content.drawable != null) {
      loadContent = null
      super.setImageDrawable(content.drawable)
    } else if (content.imageSource != null && content.imageSource != currentContent?.imageSource) {
      if (content.loadInBackground) {
        loadContent = content
        if (!lazyUpdate) {
          super.setImageDrawable(null)
        }
        backgroundWatch()
      } else {
        loadContent = null
        super.setImageResource(content.imageSource.resourceId)
      }
    } else if (content.imageSource == null) {
      loadContent = null
      super.setImageDrawable(null)
    }
    // Recorded even when nothing was applied, so a repeated identical source is ignored.
    currentContent = content
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Fires only on the first change from unmeasured to measured, and only while a load is
    // pending.
    if (oldw <= 0 && oldh <= 0 && w > 0 && h > 0 && loadContent != null) {
      backgroundWatch()
    }
  }

  /**
   * Each instance takes the next loadId unless an id is passed, which is how worker results keep
   * their request's id.
   */
  private inner class ContentInfo(val id: Int = loadId++,
                                  val resource: Int = 0, val bitmap: Bitmap? = null,
                                  val drawable: Drawable? = null, val imageSource: ImageSource? = null) {
    /**
     * Captured at construction, so a later scaleType change does not affect this request.
     */
    private val isScaled = scaleType != ImageView.ScaleType.CENTER
    val loadInBackground = imageSource != null && (!imageSource.hasResourceId() || !imageSource.isStaticImage)

    /**
     * Stays zero until the view has positive dimensions; when it is unmeasured, it is read again
     * on the main thread and may still return zero.
     */
    private var viewSize = ImageSize(0, 0)
      get() {
        if (field.isZero) {
          val width = this@ImageSourceView.width
          val height = this@ImageSourceView.height
          if (width > 0 && height > 0) {
            field = ImageSize(width, height)
          } else {
            // The view is not measured yet, read its size on the main thread
            ThreadUtils.syncWithMainThread {
              viewSize = ImageSize(this@ImageSourceView.width, this@ImageSourceView.height)
            }
          }
        }
        return field
      }

    /**
     * Cached once non-zero. A scaled view uses the view size; CENTER uses the content's natural
     * size. A drawable with intrinsic size -1 x 50 in a 200 x 100 view gives 200 x 50.
     */
    var destinationSize = ImageSize(0, 0)
      get() {
        if (field.isZero) {
          field = when {
            isScaled -> viewSize
            bitmap != null -> ImageSize(bitmap.width, bitmap.height)
            drawable != null -> ImageSize(
                if (drawable.intrinsicWidth > 0)
                  drawable.intrinsicWidth
                else
                  viewSize.width,
                if (drawable.intrinsicHeight > 0)
                  drawable.intrinsicHeight
                else
                  viewSize.height
            )
            resource != 0 -> BitmapFactoryUtils.decodeSize(IMGLY.getAppResource(), resource).let { ImageSize(it[0], it[1]) }
            imageSource != null -> imageSource.size
            else -> ImageSize(1, 1)
          }
        }
        return field
      }
      private set
  }

  /**
   * The listener is removed again in onDetachedFromWindow.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    stateHandler?.get(ProviderState::class)?.addProviderUpdateListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stateHandler?.get(ProviderState::class)?.removeProviderUpdateListener(this)
  }

  companion object {
    /**
     * Set this to true, to animate GIFs in ImageSourceView
     */
    @JvmField
    var ANIMATE_GIF = true
  }
}
