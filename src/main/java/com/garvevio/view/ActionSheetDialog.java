package com.garvevio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of options shown at the bottom of the screen: 拍照 (0), 从相册选择 (1) and 取消 (2). A tap
 * reports the option's index to the listener; the listener decides whether to hide the sheet.
 */
public class ActionSheetDialog extends Dialog {

    private static final String[] OPTIONS = {"拍照", "从相册选择", "取消"};

    public interface OnOptionSelectListener {
        void onOptionSelected(View view, int index);
    }

    private OnOptionSelectListener optionSelectListener;

    public ActionSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.LTGRAY);
        for (int i = 0; i < OPTIONS.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(OPTIONS[i]);
            option.setTextSize(16);
            option.setTextColor(Color.BLACK);
            option.setBackgroundColor(Color.WHITE);
            option.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            // A wider gap sets 取消 apart from the two picture sources.
            lp.topMargin = (int) ((i == OPTIONS.length - 1 ? 8 : 1) * density);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionSelectListener != null) {
                        optionSelectListener.onOptionSelected(v, index);
                    }
                }
            });
            sheet.addView(option, lp);
        }
        setContentView(sheet);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.optionSelectListener = listener;
    }

    /**
     * @param anchor the view that was tapped to open the sheet
     */
    public void showSheet(View anchor) {
        show();
    }

    public void hideSheet() {
        dismiss();
    }
}
