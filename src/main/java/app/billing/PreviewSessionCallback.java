/*
 * Camera2 session callback for preview only. When the session is configured, it is published
 * through AppContext and a repeating request from the owning CameraService's preview builder
 * starts, with no capture listener or handler.
 */
package app.billing;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import app.camera.session.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraService owner;

    public PreviewSessionCallback(CameraService owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            AppContext.setCaptureSession(session);
            AppContext.getCaptureSession().setRepeatingRequest(this.owner.getPreviewRequestBuilder().build(), null, null);
        } catch (CameraAccessException ex) {
            // A CameraAccessException from setRepeatingRequest leaves the callback unchecked.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception that the callback signature cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
