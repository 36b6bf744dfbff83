/*
 * Runs the coach marks over the main screen and records that they ran. showMainGuide shows a learn
 * guide on lottery_type_layout first. Clicking it leads to one of two guides: the expert-setting
 * guide, or the toolbar guide from showToolbarGuide when ZuCaiApp's isBall is set. Every guide
 * anchors on id_container and places its tip layout through an OnPosCallback, which turns the
 * target's rect into margins. Each show method then writes its own preference flag through
 * PreferenceHelper.
 */
package com.garvevio.util;

import android.app.Activity;
import android.graphics.RectF;

import com.renj.hightlight.HighLight;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;

public class GuideHelper {
    /**
     * Converts dp to whole pixels by scaling with the display density and rounding half up. For
     * example, density 1.5 and 3 dp give 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Activity context, float dip) {
        float scaleFactor = context.getResources().getDisplayMetrics().density;
        int px = (int) (dip * scaleFactor + 0.5f);
        return px;
    }


    /**
     * The expert guide is built here but stays hidden until the learn guide's click callback shows
     * it, so it must exist before that callback is set. The learn guide is the only one shown
     * directly.
     */
    public static void showMainGuide(final Activity activity) {
        // 专家设置按钮
        final HighLight expertLight = new HighLight(activity)
                .anchor(activity.findViewById(R.id.id_container))
                .intercept(true).shadow(false).autoRemove(true).shadow(false)
                .setMyType(HighLight.MyType.FULL_LINE)
                .addHighLight(R.id.id_layout_expert, R.layout.layout_main_new_setting,
                        new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(final float offsetX,
                                          final float offsetY, RectF rect,
                                          HighLight.MarginInfo marginInfo) {
                                // Places the tip to the left of the target and well below it. With
                                // rect.left 600, width 100 and height 100, the margins come to 600
                                // - 180 = 420 and 700.
                                marginInfo.leftMargin = rect.left - rect.width() * 1.8f;
                                marginInfo.topMargin = rect.height() * 7f;
                            }
                        });

        final HighLight learnLight = new HighLight(activity)
                .anchor(activity.findViewById(R.id.id_container))
                .intercept(true).shadow(false).autoRemove(true).shadow(false)
                .setMyType(HighLight.MyType.FULL_LINE);
        // The two branches differ only in which tip layout is inflated; both place it with the
        // same margin arithmetic.
        if(ZuCaiApp.getInstance().isBall) {
            learnLight.addHighLight(R.id.lottery_type_layout, R.layout.layout_main_new_learn_all,
                    new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(final float offsetX,
                                      final float offsetY, RectF rect,
                                      HighLight.MarginInfo marginInfo) {
                            // With rect.right 300 and width 100, the left margin is 300 - 290 =
                            // 10, and the tip starts at the target's bottom edge.
                            marginInfo.leftMargin = rect.right- rect.width() * 2.9f + 0;
                            marginInfo.topMargin = rect.bottom;
                        }
                    });
        } else {
            learnLight.addHighLight(R.id.lottery_type_layout, R.layout.layout_main_new_learn,
                    new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(final float offsetX,
                                      final float offsetY, RectF rect,
                                      HighLight.MarginInfo marginInfo) {
                            marginInfo.leftMargin = rect.right- rect.width() * 2.9f + 0;
                            marginInfo.topMargin = rect.bottom;
                        }
                    });
        }
        // The click picks the next step: without isBall the expert guide follows, and with it the
        // toolbar guide does. isBall is read again at click time rather than reused from the
        // earlier branch.
        learnLight.setOnClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (!ZuCaiApp.getInstance().isBall) {
                            expertLight.show();
                        } else {
                            showToolbarGuide(activity);
                        }
                    }
                });
        learnLight.show();

        // Marks the match help as shown; PreferenceHelper.isMatchHelp reads this flag back.
        PreferenceHelper.setIsMatchHelp(activity, true);
    }

    public static void showToolbarGuide(final Activity activity) {
        HighLight toolbarLight =  new HighLight(activity)
                .anchor(activity.findViewById(R.id.id_container))
                .intercept(true).shadow(false).autoRemove(true).shadow(false)
                .setMyType(HighLight.MyType.FULL_LINE)
                .addHighLight(R.id.id_toolbar_img, R.layout.layout_main_new_list,
                        new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(final float offsetX,
                                          final float offsetY, RectF rect,
                                          HighLight.MarginInfo marginInfo) {
                                // Offsets are measured from the target's rect. With width 1080 and
                                // density 3, the left margin is 1080 - 150 = 930, and the top
                                // margin sits 9 px below the rect's bottom.
                                marginInfo.leftMargin = rect.width()
                                        - dpToPx(activity, 50);
                                marginInfo.topMargin = rect.bottom + dpToPx(
                                        activity, 3);
                            }
                        });
        toolbarLight.show();

        // Records that the toolbar guide ran; isOrderHelp reads this flag back.
        PreferenceHelper.setIsOrderHelp(activity, true);
    }
}
