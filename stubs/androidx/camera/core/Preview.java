// Stand-in for CameraX (androidx.camera, not served): the preview use case; it keeps the surface provider
// frames would go to (this JVM has no camera, so none come).
package androidx.camera.core;

public final class Preview extends UseCase {
    /**
     * Empty here, unlike CameraX, whose SurfaceProvider declares onSurfaceRequested to receive
     * surface requests.
     */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
