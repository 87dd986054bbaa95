package app.billing;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import m.q.c.h;

/**
 * Preview only. It starts the repeating request but never recording, and a failed configuration is
 * ignored.
 */
public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraService owner;

    public PreviewSessionCallback(CameraService owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cp) {
    }

    @Override
    public void onConfigured(CameraCaptureSession cv) {
        try {
            h.e(cv, "session");
            l.g.a.a.k1.e.m0(cv);
            l.g.a.a.k1.e.U().setRepeatingRequest(this.owner.getPreviewRequestBuilder().build(), null, null);
        } catch (CameraAccessException ex) {
            // CameraAccessException is rethrown unchecked because onConfigured cannot declare it.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception that the callback signature cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
