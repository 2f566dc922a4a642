// Stand-in for CameraX (androidx.camera, not served): the view a camera preview is shown in. Without a camera it
// stays empty; its surface provider is what a Preview use case is pointed at.
package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    /**
     * A fixed provider that takes no surface requests, unlike CameraX, where it supplies the
     * preview surface.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
