package ly.img.android.pesdk.backend.model.state.manager

/** A runtime state of the editor (not saved with the settings). */
open class ImglyState : StateObservable<ImglyState>()
