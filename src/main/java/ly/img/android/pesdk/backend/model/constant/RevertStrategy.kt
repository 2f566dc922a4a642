package ly.img.android.pesdk.backend.model.constant

/** How a settings value is restored on undo: not at all, or by its plain value. */
enum class RevertStrategy { NONE, PRIMITIVE }
