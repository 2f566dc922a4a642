package ly.img.android.pesdk.ui.sticker.custom

import androidx.fragment.app.Fragment

/** A fragment that offers stickers from another source. */
abstract class CustomStickersFragment : Fragment()
