// Stand-in for the camera device, not the real camera: there is no camera here. Its preview frames
// are made from a picture that a test or the start puts in front of it (setPicture); with none set
// it sees nothing that holds a code. It shows nothing on the preview display.
package com.weldavio.zxht.ui.qrcodes.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;

import java.util.concurrent.atomic.AtomicInteger;

public final class CameraManager {
    /** Size of a frame when no picture is set. */
    private static final int BLANK_WIDTH = 640;
    private static final int BLANK_HEIGHT = 480;
    /** Time between two preview frames: 20 a second. */
    private static final long FRAME_MILLIS = 50;

    private static volatile Bitmap picture;
    private static final AtomicInteger framesTaken = new AtomicInteger();

    /** Puts bitmap in front of the camera, or takes the picture away (null). */
    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /** How many preview frames the camera has handed out. */
    public static int framesTaken() {
        return framesTaken.get();
    }

    /** One preview frame: its Y (luminance) plane, a byte a pixel, row after row, as an NV21 frame starts. */
    public static final class Frame {
        public final byte[] y;
        public final int width;
        public final int height;

        Frame(byte[] y, int width, int height) {
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** Starts the preview on display; a real camera draws there, the stand-in leaves it as it is. */
    public void startPreview(SurfaceHolder display) {
    }

    /** Waits for the next preview frame and returns it; null when the wait is interrupted. */
    public Frame takePreviewFrame() {
        try {
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            return null;
        }
        framesTaken.incrementAndGet();
        Bitmap seen = picture;
        if (seen == null) {
            return new Frame(new byte[BLANK_WIDTH * BLANK_HEIGHT], BLANK_WIDTH, BLANK_HEIGHT);
        }
        int width = seen.getWidth();
        int height = seen.getHeight();
        int[] argb = new int[width * height];
        seen.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            y[i] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
        }
        return new Frame(y, width, height);
    }
}
