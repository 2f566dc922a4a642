package ly.img.android.pesdk.ui.viewholder

import android.view.View

/** Shows a text design's thumbnail. */
class TextDesignViewHolder(view: View) : DefaultViewHolder(view)
