package ly.img.android.pesdk.backend.operator.rox

/** One step of the editor's render pipeline (the renderer itself is not part of this slice). */
abstract class RoxOperation
