package com.minevio.pay.activity.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Over the camera preview: darkens all but a square frame in the middle and marks the points that
 * the decoder found; after a decode it shows the decoded frame instead.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();
    private Bitmap resultBitmap;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on the decode thread. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
        }
        postInvalidate();
    }

    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /** Back to the live view: the decoded frame and the points go. */
    public void drawViewfinder() {
        resultBitmap = null;
        synchronized (points) {
            points.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 5;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        synchronized (points) {
            for (ResultPoint point : points) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
            }
        }
    }
}
