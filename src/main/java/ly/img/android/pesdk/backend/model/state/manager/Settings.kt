package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel

/** A settings model whose changes are kept in the editor's history. */
abstract class Settings<E>(parcel: Parcel? = null) : ImglySettings(parcel)
