/*
 * Configures the camera2 session used for recording. On success it stores the session in
 * AppContext, starts a repeating request built from the owning CameraService's preview builder,
 * and then asks the service to start recording.
 */
package app.billing;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

import app.camera.session.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraService owner;

    public CameraSessionCallback(CameraService owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // A failed configuration is only logged: no session is stored and recording never starts.
        Log.e("CameraErrorPrev3", "error");
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            // The session must be stored first, because the next line reads it back from
            // AppContext.
            AppContext.setCaptureSession(session);
            AppContext.getCaptureSession().setRepeatingRequest(this.owner.getPreviewRequestBuilder().build(), null, null);
            this.owner.startRecording();
        } catch (CameraAccessException ex) {
            // A CameraAccessException from the repeating request leaves the callback unchecked,
            // and recording does not start.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception that the callback signature cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
