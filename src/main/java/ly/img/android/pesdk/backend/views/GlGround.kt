package ly.img.android.pesdk.backend.views

import android.content.Context
import android.view.View

/** The view that shows the editor's rendered preview (the renderer is not part of this slice). */
open class GlGround(context: Context) : View(context)
