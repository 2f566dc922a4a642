package ly.img.android.pesdk.backend.frame

/** How the middle image of a frame edge fills the edge. */
enum class FrameTileMode { Repeat, Stretch }
