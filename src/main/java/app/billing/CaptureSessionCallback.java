/*
 * Reacts to camera capture session state. Once a session is configured, it is stored in
 * AppContext, a repeating preview request is built from the controller's builder and started on
 * it, and then the controller starts recording. A failed configuration only checks its argument.
 */
package app.billing;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import app.camera.session.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraService controller;

    public CaptureSessionCallback(CameraService cameraService) {
        this.controller = cameraService;
    }

    public void onConfigureFailed(CameraCaptureSession session) {
        Intrinsics.checkNotNullParameter(session, "p0");
    }

    public void onConfigured(CameraCaptureSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        AppContext.setCaptureSession(session);
        try {
            // The session is read back from AppContext, so it must be stored first, as on the line
            // above.
            AppContext.getCaptureSession().setRepeatingRequest(this.controller.getPreviewRequestBuilder().build(), null, null);
        } catch (CameraAccessException e) {
            // A CameraAccessException leaves as is, so startRecording is never reached when the
            // preview request cannot start.
            throw sneakyThrow(e);
        }
        this.controller.startRecording();
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
