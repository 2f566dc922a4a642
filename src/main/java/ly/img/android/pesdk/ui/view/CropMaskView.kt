/*
 * Draws a filled circle ringed by a half-dp outline at the centre of the view. Its stroke and fill
 * colors come from the same CropAspectView styleable attributes as CropAspectView.
 * drawableStateChanged resolves those colors against the view's drawable state, and onDraw uses
 * the shared paint for the fill and then for the ring.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import ly.img.android.pesdk.ui.transform.R

class CropMaskView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val uiDensity = resources.displayMetrics.density
  val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

  private var currentFillColor: Int = 0
  internal var fillColorStateList: ColorStateList? = null

  private var currentStrokeColor: Int = 0
  internal var strokeColorStateList: ColorStateList? = null

  init {
    setWillNotDraw(false)
    // Reads the CropAspectView styleable, so both views accept the same color attributes.
    val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, defStyleAttr, 0)

    val a = TypedValue()
    if (ta.getValue(R.styleable.CropAspectView_strokeColor, a)) {
      strokeColorStateList = ResourcesCompat.getColorStateList(resources, a.resourceId, context.theme)
    }
    if (ta.getValue(R.styleable.CropAspectView_fillColor, a)) {
      fillColorStateList = ResourcesCompat.getColorStateList(resources, a.resourceId, context.theme)
    }

    ta.recycle()
    drawableStateChanged()
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val drawableState = drawableState
    strokeColorStateList?.let {
      // If no state matches, the previously resolved color is kept as the default.
      currentStrokeColor = it.getColorForState(drawableState, currentStrokeColor)
    }
    fillColorStateList?.let {
      currentFillColor = it.getColorForState(drawableState, currentFillColor)
    }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    paint.apply {
      color = currentFillColor
      style = Paint.Style.FILL
      strokeWidth = 0f
    }

    val strokeWidth = uiDensity * .5f

    val cX = width / 2f
    val cY = height / 2f
    // Example: width 100 with left, top and bottom padding 4, 8 and 6 gives radius 50 - 8 = 42, so
    // the ring radius is 42 × 0.65 = 27.3.
    val radius = (width / 2f) - Math.max(paddingLeft, Math.max(paddingTop, paddingBottom))

    // The fill radius is one stroke width smaller than the ring's radius, e.g. 27.3 - 1 = 26.3 at
    // density 2.
    canvas?.drawCircle(cX, cY, radius * .65f - strokeWidth, paint)

    paint.apply {
      color = currentStrokeColor
      style = Paint.Style.STROKE
      this.strokeWidth = strokeWidth
    }

    // The ring is drawn last, so it sits on top of the fill's edge.
    canvas?.drawCircle(cX, cY, radius * .65f, paint)
  }

  companion object
}
