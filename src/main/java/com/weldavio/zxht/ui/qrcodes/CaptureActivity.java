/*
 * Decoding runs on one background thread, and results return to the main thread through a handler.
 * onResume starts the loop, each decoded frame posts onScanned, and onScanned requests the next
 * frame until a code is found or the activity is paused. scanning and frameRequested are read and
 * written only on the main thread; the reader is configured in onCreate and afterwards used only
 * on the decoding thread.
 */
package com.weldavio.zxht.ui.qrcodes;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.qrcodes.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The barcode scanner. Decodes the camera's preview frames, cut to the viewfinder's frame, one
 * after another until one holds a code; then answers RESULT_OK with the code's text under
 * "result". Back leaves without an answer.
 */
public class CaptureActivity extends BaseActivity {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread decodes at most one frame at a time, so the reader needs no locking.
     */
    private final ExecutorService decodeThread = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CameraManager camera = new CameraManager();
    private ViewfinderView viewfinder;
    private boolean scanning;
    /**
     * True from a request until its result reaches onScanned; it stops onResume from starting a
     * second loop while one is in flight.
     */
    private boolean frameRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_layout);
        viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
        camera.startPreview(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // The reader reports possible result points to this callback, which is given the
        // viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinder));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanning = true;
        if (!frameRequested) {
            scanNextFrame();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so a result arriving after the pause is dropped by
        // onScanned rather than finishing the activity.
        scanning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeThread.shutdownNow();
        super.onDestroy();
    }

    private void scanNextFrame() {
        frameRequested = true;
        decodeThread.execute(() -> {
            CameraManager.Frame frame = camera.takePreviewFrame();
            if (frame != null) {
                String text = decode(frame);
                main.post(() -> onScanned(text));
            }
        });
    }

    /** The text of the code in the frame's part inside the viewfinder, or null when there is none. */
    private String decode(CameraManager.Frame frame) {
        // For a 1280x720 preview the crop is a 540-pixel square at left 370, top 90; its side goes
        // to the viewfinder so that points found in crop coordinates scale to the on-screen frame.
        Rect crop = ViewfinderView.frameIn(frame.width, frame.height);
        viewfinder.setScannedSide(crop.width());
        CropLuminanceSource source = new CropLuminanceSource(frame.y, frame.width, frame.height,
                crop.left, crop.top, crop.width(), crop.height());
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs whether or not a code was found, clearing the state decodeWithState keeps
            // between calls.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // Cleared first so that, when a result is dropped while paused, onResume can start a fresh
        // loop.
        frameRequested = false;
        if (!scanning) {
            return;
        }
        if (text == null) {
            scanNextFrame();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }
}
