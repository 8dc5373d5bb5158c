package com.weldavio.zxht.ui.qrcodes;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * This object extends LuminanceSource around an array of YUV data, with the
 * option to crop to a rectangle within the full data.
 * <p/>
 * It works for any pixel format where the Y channel is planar and appears at
 * the beginning of the data.
 */
public final class CropLuminanceSource extends LuminanceSource {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CropLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight,
                               int left, int top, int width, int height) {
        super(width, height);

        // Rejects a crop whose right or bottom edge passes the frame; with dataWidth 640 and left
        // 100, width may be at most 540.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException(
                    "Crop rectangle does not fit within image data.");
        }
        // The array is kept by reference, so later writes to yuvData show through getRow,
        // getMatrix and toBitmap.
        this.data = yuvData;

        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;

    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y of the crop starts top + y full rows into the Y plane, plus left; with dataWidth
        // 640, top 10, left 20, y 0 that is 6420.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, save the copy
        // and give them the original data.
        if (width == dataWidth && height == dataHeight) {
            // Returns the backing array itself, so a caller writing into it changes this source.
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data,
        // perform a single copy.
        if (width == dataWidth) {
            // With width equal to dataWidth the crop rows are adjacent in the plane, so one copy
            // of width * height bytes covers them.
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = yuv[inputOffset + x] & 0xff;
                // Repeats the grey byte into red, green and blue with full alpha; grey 0x80 gives
                // 0xff808080.
                pixels[outputOffset + x] = 0xff000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

}
