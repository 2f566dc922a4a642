package ly.img.android.pesdk.backend.frame

/** A frame built from four edge groups in the order top, left, right, bottom. */
class CustomPatchFrameAsset(
    val layoutMode: FrameLayoutMode,
    val imageGroupTop: FrameImageGroup,
    val imageGroupLeft: FrameImageGroup,
    val imageGroupRight: FrameImageGroup,
    val imageGroupBottom: FrameImageGroup
)
