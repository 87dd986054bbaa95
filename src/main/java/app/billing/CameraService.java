/*
 * Camera2 calls must run in a fixed order here. openCamera or openCamera2 waits for the view's
 * surface, open then fixes the sizes and orientation and opens the device, and onOpened may start
 * a preview session. A recording session needs prepareRecording first, because the record template
 * adds the recorder's surface. recordVideo does both steps in that order, while after
 * startRecordingSession the caller calls startRecording. stopRecording releases the recorder and
 * closes the device, so recording again starts from openCamera.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.pellelor.videographer.AutoFitTextureView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.session.AppContext;

/**
 * The camera2 recorder the screens drive: it opens one camera, shows its preview on the
 * AutoFitTextureView and records into one output file through a MediaRecorder whose surface joins
 * the capture session. The session, the preview view, the recorder and the context are shared
 * through app.camera.session.AppContext with the session callbacks.
 * Every caller passes mode "project"; nothing reads it or the last flag.
 */
public final class CameraService {
    private final CameraManager cameraManager;
    private final String cameraId;
    private final AutoFitTextureView textureView;
    private final File outputFile;
    // The camera's callbacks run on the main thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onOpened and cleared on disconnect, error and closeCamera; startSession needs it
     * non-null.
     */
    private CameraDevice cameraDevice;
    private MediaRecorder mediaRecorder;
    private CaptureRequest.Builder previewRequestBuilder;
    /**
     * videoSize and previewSize are filled by open before the device opens; prepareRecording and
     * startSession read them.
     */
    private Size videoSize;
    private Size previewSize;
    /**
     * SENSOR_ORIENTATION in degrees, passed unchanged to the recorder as its orientation hint.
     */
    private int sensorOrientation;

    /**
     * Only the manager, id, view and file are kept; the context replaces whatever AppContext held
     * before.
     */
    public CameraService(CameraManager cameraManager, String cameraId, AutoFitTextureView textureView, Context context,
                         String mode, File outputFile, Activity activity, Boolean flag) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.textureView = textureView;
        this.outputFile = outputFile;
        AppContext.context = context;
    }

    public void openCamera(Activity activity, Boolean showPreview) {
        openCamera2(activity, showPreview);
    }

    /** Opens the camera once the texture view has its surface, and then shows the preview. */
    public void openCamera2(Context context, Boolean showPreview) {
        AppContext.textureView = textureView;
        // A surface that already exists fires no listener event, so open is called at once.
        if (textureView.isAvailable()) {
            open(context, showPreview);
            return;
        }
        // Otherwise open waits for the first surface; this listener then stays on the view.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                open(context, showPreview);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the view release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void open(Context context, boolean showPreview) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // For example, 3840x2160, 1920x1080 and 1280x720 keep 1920x1080 and 1280x720 as
            // candidates.
            videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), videoSize);
            // The sensor is landscape: in portrait the view takes the preview's height:width.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                textureView.ratioWidth = previewSize.getWidth();
                textureView.ratioHeight = previewSize.getHeight();
            } else {
                textureView.ratioWidth = previewSize.getHeight();
                textureView.ratioHeight = previewSize.getWidth();
            }
            textureView.requestLayout();
            // Callbacks arrive on the main-thread handler, so cameraDevice is written on the main
            // thread.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    // Without showPreview the device is only held until a session is started
                    // later.
                    if (showPreview) {
                        startSession(textureView, CameraDevice.TEMPLATE_PREVIEW, new PreviewSessionCallback(CameraService.this));
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // The device is closed here, so any later session needs a new open.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** The largest recorder size up to full HD. */
    private static Size chooseVideoSize(Size[] choices) {
        List<Size> fit = new ArrayList<>();
        for (Size size : choices) {
            if (size.getWidth() <= 1920 && size.getHeight() <= 1080) {
                fit.add(size);
            }
        }
        // When no size fits the bounds, the minimum under SizeAreaComparator over all choices is
        // returned.
        if (fit.isEmpty()) {
            return (Size) Collections.min(Arrays.asList(choices), new SizeAreaComparator());
        }
        return (Size) Collections.max(fit, new SizeAreaComparator());
    }

    /** The largest preview size of the video's shape that is no larger than the video. */
    private static Size choosePreviewSize(Size[] choices, Size video) {
        List<Size> fit = new ArrayList<>();
        for (Size size : choices) {
            // Cross-multiplying in long compares aspect ratios exactly: 1280x720 against 1920x1080
            // gives 1280*1080 = 720*1920 = 1382400, a match. Only the width is bounded, since with
            // equal ratios the height follows.
            if ((long) size.getWidth() * video.getHeight() == (long) size.getHeight() * video.getWidth()
                    && size.getWidth() <= video.getWidth()) {
                fit.add(size);
            }
        }
        // With no match, the video size itself is used as the preview size.
        return fit.isEmpty() ? video : (Size) Collections.max(fit, new SizeAreaComparator());
    }

    /** Sets up the MediaRecorder for outputFile; its surface then joins the recording session. */
    public void prepareRecording() {
        // Setter order follows MediaRecorder's states: sources, then format, then output and video
        // settings with encoders, then prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        mediaRecorder.setVideoEncodingBitRate(10000000);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOrientationHint(sensorOrientation);
        try {
            // A failed prepare is only logged; the recorder is still stored and published.
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Published so the session callbacks and screens can reach the recorder.
        AppContext.mediaRecorder = mediaRecorder;
    }

    /** A session of the preview and the prepared recorder; the caller starts the recorder. */
    public void startRecordingSession(TextureView view) {
        // prepareRecording must have run, because the record template adds mediaRecorder's
        // surface.
        startSession(view, CameraDevice.TEMPLATE_RECORD, new PreviewSessionCallback(this));
    }

    /** Records into outputFile: a new session of the preview and the recorder, which starts once it is configured. */
    public void recordVideo(Activity activity) {
        prepareRecording();
        startSession(textureView, CameraDevice.TEMPLATE_RECORD, new CameraSessionCallback(this));
    }

    private void startSession(TextureView view, int template, CameraCaptureSession.StateCallback callback) {
        try {
            SurfaceTexture texture = view.getSurfaceTexture();
            // The view's buffers take the preview size, so the frames match the chosen aspect.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            List<Surface> surfaces = new ArrayList<>();
            surfaces.add(new Surface(texture));
            // The session is built from exactly these surfaces, and each is also a target of the
            // request.
            if (template == CameraDevice.TEMPLATE_RECORD) {
                surfaces.add(mediaRecorder.getSurface());
            }
            // Kept for getPreviewRequestBuilder, from which the session callbacks read it.
            previewRequestBuilder = cameraDevice.createCaptureRequest(template);
            for (Surface surface : surfaces) {
                previewRequestBuilder.addTarget(surface);
            }
            // Creating a new session on this device closes any earlier session on it.
            cameraDevice.createCaptureSession(surfaces, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public CaptureRequest.Builder getPreviewRequestBuilder() {
        return previewRequestBuilder;
    }

    public void startRecording() {
        // Needs a prepared recorder whose surface is in a configured session.
        mediaRecorder.start();
    }

    /** Ends the recording, which finishes outputFile, and closes the camera. */
    public void stopRecording() {
        // A released recorder can't be reused, so the next recording goes through
        // prepareRecording.
        mediaRecorder.stop();
        mediaRecorder.release();
        closeCamera();
    }

    public void closeCamera() {
        // After disconnect, error or an earlier close this does nothing.
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }
}
