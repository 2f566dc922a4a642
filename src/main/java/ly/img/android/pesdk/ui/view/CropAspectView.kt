/*
 * Draws a filled rectangle with a thin outline, centred in the padded area, whose width-to-height
 * ratio equals aspect. The stroke and fill ColorStateLists are read from the CropAspectView
 * styleable in init. drawableStateChanged resolves them against the current drawable state, and
 * onDraw paints with the resulting colors. The one shared paint is set up twice per draw, once for
 * the fill and then for the outline.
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

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R

class CropAspectView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val uiDensity = resources.displayMetrics.density
  val paint by lazy {
    Paint().apply {
      isAntiAlias = true
    }
  }

  private var currentFillColor: Int = 0
  internal var fillColorStateList: ColorStateList? = null

  private var currentStrokeColor: Int = 0
  internal var strokeColorStateList: ColorStateList? = null

  /**
   * Changing the ratio triggers a redraw with the new shape.
   */
  var aspect: Float = 0f
    set(value) {
      field = value
      invalidate()
    }

  init {
    setWillNotDraw(false)
    val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, defStyleAttr, 0)

    val a = TypedValue()
    // An attribute is applied only when it is set, and the color list is loaded from the resource
    // id it references.
    if (ta.getValue(R.styleable.CropAspectView_strokeColor, a)) {
      strokeColorStateList = ResourcesCompat.getColorStateList(resources, a.resourceId, context.theme)
    }
    if (ta.getValue(R.styleable.CropAspectView_fillColor, a)) {
      fillColorStateList = ResourcesCompat.getColorStateList(resources, a.resourceId, context.theme)
    }

    ta.recycle()
    // Resolves the initial colors from the current state so the first draw uses them.
    drawableStateChanged()
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val drawableState = drawableState
    strokeColorStateList?.let {
      // Passing the current color as the default keeps the previous color when no state in the
      // list matches.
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

    // The outline width is half a dp in pixels, e.g. density 2 gives 1 px.
    val line = uiDensity * .5f

    // The fill rect is fitted into the padded area shrunk by one line width, then shifted by
    // padding plus half a line (floored), so it stays inside the outline. Example: width 100,
    // padding 10 per side, density 2: available width is 79 and the x offset is floor(10.5) = 10.
    MultiRect.generateCenteredRect(
      aspect.toDouble(),
      1.0,
      width.toDouble() - paddingLeft - paddingRight - line,
      height.toDouble() - paddingTop - paddingBottom - line
    ).also {
      it.offset(Math.floor(paddingLeft.toDouble() + line / 2f).toFloat(), Math.floor(paddingTop.toDouble() + line / 2f).toFloat())
      canvas?.drawRect(it, paint)
    }.recycle()

    paint.apply {
      color = currentStrokeColor
      style = Paint.Style.STROKE
      strokeWidth = line
    }

    // The outline uses the full padded area, and the stroke is centred on the rect's edge.
    MultiRect.generateCenteredRect(
      aspect.toDouble(), 1.0,
      width.toDouble() - paddingLeft - paddingRight,
      height.toDouble() - paddingTop - paddingBottom
    ).also {
      it.offset(paddingLeft.toFloat(), paddingTop.toFloat())
      canvas?.drawRect(it, paint)
    }.recycle()
  }

  companion object
}
