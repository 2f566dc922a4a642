// Stand-in for CameraX (androidx.camera, not served): a use case bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
