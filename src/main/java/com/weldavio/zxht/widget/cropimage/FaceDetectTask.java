/*
 * Finds faces in the crop image's bitmap and places crop highlights over them. run reads the
 * view's image matrix, builds a copy at most 256 pixels wide, runs FaceDetector on it and recycles
 * the copy, then posts a FaceResultHandler to the crop handler. That handler calls back into
 * addFaceHighlight or addDefaultHighlight on the handler's thread. The scale field links these
 * steps: it first holds the down-scale factor, then its inverse, so face coordinates map back to
 * full-size bitmap pixels.
 */
package com.weldavio.zxht.widget.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.weldavio.zxht.config.ImageConfig;

class FaceDetectTask implements Runnable {

    final CropImage cropImage;
    /**
     * Stays 1 unless the bitmap is wider than 256; after run it holds the factor from detector
     * coordinates to bitmap pixels.
     */
    float scale = 1F;
    Matrix imageMatrix;
    /**
     * The detector is created with this array's length, so at most three faces are found;
     * faceCount tells how many leading entries are filled.
     */
    FaceDetector.Face[] faces = new FaceDetector.Face[3];
    int faceCount;

    FaceDetectTask(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    // Add a HighlightView around a detected face, kept inside the image.
    final void addFaceHighlight(FaceDetector.Face f) {
        int width = 0;
        int center_x = 0;
        int center_y = 0;
        PointF midPoint = new PointF();

        // The box half-width is twice the eye distance in bitmap pixels; e.g. eyes 20 apart at
        // scale 2 give r = 80, a 160-pixel-wide square around the midpoint.
        int r = ((int) (f.eyesDistance() * scale)) * 2;

        f.getMidPoint(midPoint);
        midPoint.x *= scale;
        midPoint.y *= scale;

        width = r;

        center_x = (int) midPoint.x;
        center_y = (int) midPoint.y;

        HighlightView hv = new HighlightView(cropImage.mImageView);
        int w = cropImage.mBitmap.getWidth();
        int h = cropImage.mBitmap.getHeight();

        Rect imageRect = new Rect(0, 0, w, h);

        RectF faceRect = new RectF(center_x, center_y, center_x, center_y);
        faceRect.inset(-width, -width);
        // An overhanging edge is pulled in by insetting all four sides equally, which shrinks the
        // square about its center and keeps it square; e.g. left = -10 insets every side by 10.
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }

        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }

        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right, faceRect.right
                    - imageRect.right);
        }

        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom
                    - imageRect.bottom);
        }

        hv.setup(imageMatrix, imageRect, faceRect, false, true);
        cropImage.mImageView.add(hv);
    }

    // Create a default HightlightView if we found no face in the picture.
    final void addDefaultHighlight() {
        HighlightView hv = new HighlightView(cropImage.mImageView);
        int w = cropImage.mBitmap.getWidth();
        int h = cropImage.mBitmap.getHeight();

        Rect imageRect = new Rect(0, 0, w, h);

        float axisEqual = Math.min(w, h);
        float realWidth = axisEqual;
        // The box height is the short side times ImageConfig.getScaleFactor(), falling back to a
        // square when that product is 0; e.g. a 400x300 image with factor 1 gives a 300x300 box at
        // left 50, top 0.
        float realHeight = ImageConfig.getScaleFactor() * axisEqual == 0 ? axisEqual : ImageConfig.getScaleFactor()
                * axisEqual;

        float imageRectLeft = (w - realWidth) / 2;
        float imageRectTop = (h - realHeight) / 2;
        RectF cropRect = new RectF(imageRectLeft, imageRectTop, imageRectLeft
                + realWidth, imageRectTop + realHeight);
        hv.setup(imageMatrix, imageRect, cropRect, false, true);
        cropImage.mImageView.add(hv);
    }

    private Bitmap createScaledBitmap() {
        // Scale the bitmap down to at most 256 pixels wide so that it can be
        // handed to FaceDetector.
        Bitmap faceBitmap = null;
        if (cropImage.mBitmap == null) {
            return null;
        } else {
            // A bitmap 256 pixels wide or narrower keeps scale 1; e.g. 1024 wide gives scale 0.25
            // and a 256-pixel-wide copy.
            if (cropImage.mBitmap.getWidth() > 256) {
                scale = 256.0F / (float) cropImage.mBitmap.getWidth();
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // With scale 1 the result may be the source bitmap itself, which is why run compares
            // before recycling.
            faceBitmap = Bitmap.createBitmap(cropImage.mBitmap, 0, 0, cropImage.mBitmap.getWidth(),
                    cropImage.mBitmap.getHeight(), matrix, true);

            return faceBitmap;
        }
    }

    @Override
    public void run() {
        // The matrix is read before detection, so highlights use the view mapping from when
        // detection started.
        imageMatrix = cropImage.mImageView.getImageMatrix();
        Bitmap faceBitmap = createScaledBitmap();
        // Inverting here turns 0.25 into 4, so coordinates found on the small copy are scaled back
        // up in addFaceHighlight.
        scale = 1F / scale;

        if (faceBitmap != null) {
            FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
                    faceBitmap.getHeight(), faces.length);
            faceCount = detector.findFaces(faceBitmap, faces);
        }

        if (faceBitmap != null && faceBitmap != cropImage.mBitmap) {
            faceBitmap.recycle();
        }
        // Results are posted rather than applied here so the highlight views are added on the
        // handler's thread.
        cropImage.mHandler.post(new FaceResultHandler(this));
    }
}
