package ly.img.android.pesdk.backend.frame

/** Whether the top/bottom groups (HorizontalInside) or the side groups (VerticalInside) span the full edge. */
enum class FrameLayoutMode { HorizontalInside, VerticalInside }
