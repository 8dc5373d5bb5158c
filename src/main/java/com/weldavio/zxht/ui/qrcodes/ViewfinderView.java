package com.weldavio.zxht.ui.qrcodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.weldavio.zxht.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: the frame a code is scanned in, the points of a code the decoder
 * may be seeing in it, and a hint under it.
 */
public final class ViewfinderView extends View {
    private static final int MAX_POINTS = 20;

    /** The latest possible points, in the coordinates of the scanned square; guarded by itself. */
    final List<ResultPoint> points = new ArrayList<ResultPoint>();
    private volatile int scannedSide = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame in an area of this size: a centred square of 3/4 of the shorter side. Preview frames are cut to it too. */
    static Rect frameIn(int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Side, in preview pixels, of the square the points are found in. */
    void setScannedSide(int side) {
        scannedSide = side;
    }

    /** Called on the decoder's thread with a point of a code it may be seeing. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
            if (points.size() > MAX_POINTS) {
                points.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frameIn(getWidth(), getHeight());
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        float scale = frame.width() / (float) scannedSide;
        synchronized (points) {
            for (ResultPoint p : points) {
                canvas.drawCircle(frame.left + p.getX() * scale, frame.top + p.getY() * scale, 6, paint);
            }
        }

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        canvas.drawText(getResources().getString(R.string.capture_hint), getWidth() / 2f,
                frame.bottom + 2 * paint.getTextSize(), paint);
    }
}
