/*
 * Builds a tab-type chooser popup, shows it near the top of the screen and reports which row the
 * user tapped. showTabPopup inflates layout_pop_tab_type and hides the all and single rows when
 * their conditions fail. It wires each visible row to dismiss the popup and call TabSelectListener
 * with a fixed code. The popup's vertical offset is dpToPx plus getStatusBarHeight. setWindowAlpha
 * is a separate helper for changing the activity window's alpha.
 */
package com.garvevio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.view.CustomPopupWindow;

public class PopupHelper {
    /**
     * Rounds half up after scaling by density. For example, density 2 and 180 dp give exactly 360
     * px, the popup width used below.
     */
    public static int dpToPx(Context context, float dip) {
        float scaleFactor = context.getResources().getDisplayMetrics().density;
        int px = (int) (dip * scaleFactor + 0.5f);
        return px;
    }

    /**
     * Receives the tapped row view and its code: 0 for the id_layout_jing row, 1 for single, 2 for
     * win and 3 for all.
     */
    public interface TabSelectListener {
        void onTabSelected(View view, int value);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the resource is not found,
     * the result stays -1.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = -1;
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0 transparent. The change
     * takes effect once setAttributes receives the edited params.
     */
    public static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Same as showTabPopup with defaultAll true, so whether the all row shows depends only on
     * isBall.
     */
    public static void showTabPopupDefault(final Activity context, View parent, boolean single, final TabSelectListener listener) {
        showTabPopup(context, parent, true, single, listener);
    }

    public static void showTabPopup(final Activity context, View parent, boolean defaultAll, boolean single, final TabSelectListener listener) {
        LayoutInflater inflater = context.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.layout_pop_tab_type, null);
        // Measures the content with no constraints before the popup is created. The popup width is
        // then fixed at 180 dp and its height wraps the content.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        final CustomPopupWindow popup = new CustomPopupWindow(contentView,
                dpToPx(context, 180),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout allLayout = (LinearLayout) contentView.findViewById(R.id.id_layout_all);
        // The all row appears only when both isBall and defaultAll hold; otherwise it is gone and
        // gets no click listener.
        if(ZuCaiApp.getInstance().isBall && defaultAll) {
            allLayout.setVisibility(View.VISIBLE);
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row dismisses the popup before calling the listener, so the listener
                    // runs after dismissal has been requested.
                    popup.dismiss();
                    listener.onTabSelected(view, 3);
                }
            });
        } else {
            allLayout.setVisibility(View.GONE);
        }
        LinearLayout jingLayout = (LinearLayout) contentView.findViewById(R.id.id_layout_jing);
        jingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                listener.onTabSelected(view, 0);
            }
        });

        LinearLayout singleLayout = (LinearLayout) contentView.findViewById(R.id.id_layout_single);
        // The single row is hidden and left without a listener when single is false, so code 1 can
        // then never be reported.
        if (!single) {
            singleLayout.setVisibility(View.GONE);
        } else {
            singleLayout.setVisibility(View.VISIBLE);
            singleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    listener.onTabSelected(view, 1);
                }
            });
        }

        LinearLayout winLayout = (LinearLayout) contentView.findViewById(R.id.id_layout_win);
        winLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                listener.onTabSelected(view, 2);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Being focusable, having a non-null background and being outside-touchable together let a
        // touch outside the popup, or the back key, close it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Shown centred horizontally below the status bar. With density 2 and a 48 px status bar,
        // the y offset is 90 + 48 = 138 px from the top.
        popup.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0, dpToPx(context, 45) + getStatusBarHeight(context));
    }

}
