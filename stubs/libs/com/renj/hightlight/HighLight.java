package com.renj.hightlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the HighLight guide library (com.renj.hightlight, not served
 * here): an overlay laid over the anchor view that darkens it except for the marked views, draws
 * a line around each of them and shows a tip layout beside each one, placed by its position
 * callback. A click on the overlay (when it intercepts touches) removes it, if so set, and calls
 * the click callback.
 */
public class HighLight {

    /** How a marked view is outlined. */
    public enum MyType {
        FULL_LINE
    }

    /** Where a tip layout goes, in pixels from the anchor's left and top. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
    }

    public interface OnPosCallback {
        /**
         * Places the tip of a marked view: rightMargin and bottomMargin are the room between the
         * view and the anchor's right and bottom edges, rect the view's bounds in the anchor.
         */
        void getPos(float rightMargin, float bottomMargin, RectF rect, MarginInfo marginInfo);
    }

    public interface OnClickCallback {
        void onClick();
    }

    private static final int MASK_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<int[]> marks = new ArrayList<int[]>();
    private final List<OnPosCallback> posCallbacks = new ArrayList<OnPosCallback>();
    private View anchor;
    private boolean intercept = true;
    private boolean shadow = true;
    private boolean autoRemove = true;
    private MyType myType = MyType.FULL_LINE;
    private OnClickCallback onClickCallback;
    private OverlayView overlay;

    public HighLight(Activity activity) {
        this.activity = activity;
        anchor = activity.findViewById(android.R.id.content);
    }

    /** The view that the overlay covers; the marked views' bounds are taken within it. */
    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Whether the overlay takes the touches, so that the views under it get none. */
    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** Whether each marked view gets a shadow around its outline. */
    public HighLight shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /** Whether a click on the overlay removes it. */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight setMyType(MyType myType) {
        this.myType = myType;
        return this;
    }

    /** Marks the view viewId and shows the layout tipLayoutId where the callback places it. */
    public HighLight addHighLight(int viewId, int tipLayoutId, OnPosCallback onPosCallback) {
        marks.add(new int[]{viewId, tipLayoutId});
        posCallbacks.add(onPosCallback);
        return this;
    }

    public HighLight setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public void show() {
        if (overlay != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLocation = new int[2];
        int[] anchorLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        anchor.getLocationInWindow(anchorLocation);
        overlay = new OverlayView(activity);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;
        overlayParams.leftMargin = anchorLocation[0] - decorLocation[0];
        overlayParams.topMargin = anchorLocation[1] - decorLocation[1];

        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < marks.size(); i++) {
            View target = activity.findViewById(marks.get(i)[0]);
            if (target == null) {
                continue;
            }
            int[] targetLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            float left = targetLocation[0] - anchorLocation[0];
            float top = targetLocation[1] - anchorLocation[1];
            RectF rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
            overlay.rects.add(rect);

            MarginInfo marginInfo = new MarginInfo();
            posCallbacks.get(i).getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom,
                    rect, marginInfo);
            View tip = inflater.inflate(marks.get(i)[1], overlay, false);
            FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipParams.gravity = Gravity.TOP | Gravity.LEFT;
            tipParams.leftMargin = (int) marginInfo.leftMargin;
            tipParams.topMargin = (int) marginInfo.topMargin;
            overlay.addView(tip, tipParams);
        }

        if (intercept) {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoRemove) {
                        remove();
                    }
                    if (onClickCallback != null) {
                        onClickCallback.onClick();
                    }
                }
            });
        }
        decor.addView(overlay, overlayParams);
    }

    private void remove() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }

    private class OverlayView extends FrameLayout {
        final List<RectF> rects = new ArrayList<RectF>();
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            float density = context.getResources().getDisplayMetrics().density;
            maskPaint.setColor(MASK_COLOR);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2 * density);
            shadowPaint.setColor(0x66000000);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setStrokeWidth(6 * density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // the marked views are holes in the mask
            Path mask = new Path();
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (RectF rect : rects) {
                mask.addRect(rect, Path.Direction.CW);
            }
            canvas.drawPath(mask, maskPaint);
            for (RectF rect : rects) {
                if (shadow) {
                    canvas.drawRect(rect, shadowPaint);
                }
                if (myType == MyType.FULL_LINE) {
                    canvas.drawRect(rect, linePaint);
                }
            }
        }
    }
}
