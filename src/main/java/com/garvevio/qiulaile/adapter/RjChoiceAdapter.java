/*
 * Binds a list of BuyChoiceBean rows into an Android list adapter. Each row shows three tappable
 * option cells for ids 1, 2 and 3, a courage toggle image, three text fields and a delete button.
 * Taps never edit the bean's own id list. They build a new list and pass it to
 * ZuCaiApp.getInstance() through updateRjChoiceData or addRjCourage. They then recompute totals
 * through CalMoneyUtils into the three TextViews given to the constructor, or call
 * notifyDataSetChanged to redraw. Binding reads ids and isChanged from the bean while taps write
 * to the app store, so a row's look after a redraw depends on what the bean holds at that moment.
 * Deleting a row updates the app store, this list and the saved preferences, then notifies the
 * optional OnDataChangedListener.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.util.CalMoneyUtils;
import com.garvevio.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter holds no selection state of its own; ZuCaiApp's data and each bean's fields decide
 * what is shown.
 */
public class RjChoiceAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The constructor and setItems keep the caller's list reference as is. The delete handler's
     * items.remove therefore also shrinks the caller's list.
     */
    private List<BuyChoiceBean> items = new ArrayList<BuyChoiceBean>();
    private OnDataChangedListener listener;
    /**
     * These three views are the money display. callRjMoneyByOthers writes to all of them, but the
     * below-threshold path only resets totalMoneyView.
     */
    private TextView multiplierView = null;
    private TextView bonusView = null;
    private TextView totalMoneyView = null;

    //check颜色
    private int checkedTextColor;
    /**
     * The colours are resolved once in the constructor, so each bind only applies cached ints.
     */
    private int checkedBgColor;
    //uncheck颜色
    private int uncheckedTextColor1;
    /**
     * Unchecked cells use two different text colours, one for the label and one for the odds.
     */
    private int uncheckedTextColor2;
    private int uncheckedBgColor;

    /**
     * Both style helpers set the background and both texts every time, so a recycled row cannot
     * keep a cell's previous look.
     */
    private void setUncheckedStyle(LinearLayout layout, TextView txtView1, TextView txtView2) {
        layout.setBackgroundColor(uncheckedBgColor);
        txtView1.setTextColor(uncheckedTextColor1);
        txtView2.setTextColor(uncheckedTextColor2);
    }

    /**
     * Checked cells give the label and the odds the same colour.
     */
    private void setCheckedStyle(LinearLayout layout, TextView txtView1, TextView txtView2) {
        layout.setBackgroundColor(checkedBgColor);
        txtView1.setTextColor(checkedTextColor);
        txtView2.setTextColor(checkedTextColor);
    }

    public RjChoiceAdapter(Activity activity, List<BuyChoiceBean> items, OnDataChangedListener listener,
                           TextView multiplierView, TextView bonusView, TextView totalMoneyView) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.multiplierView = multiplierView;
        this.bonusView = bonusView;
        this.totalMoneyView = totalMoneyView;

        // Resource lookups happen once per adapter, not once per getView call.
        checkedBgColor = activity.getResources().getColor(R.color.rect_chioce_check);
        uncheckedBgColor = activity.getResources().getColor(R.color.rect_chioce_uncheck);
        uncheckedTextColor1 = activity.getResources().getColor(R.color.rect_chioce_txt1_uncheck);
        uncheckedTextColor2 = activity.getResources().getColor(R.color.rect_chioce_txt2_uncheck);
        checkedTextColor = activity.getResources().getColor(R.color.rect_chioce_txt_check);

    }

    /**
     * Throws IndexOutOfBoundsException, as List.get does, when position is outside the current
     * list.
     */
    public BuyChoiceBean getBean(int position) {
        return items.get(position);
    }

    /**
     * Replaces the reference rather than copying it, then asks the list view to rebind every
     * visible row.
     */
    public void setItems(List<BuyChoiceBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; nothing in this adapter reads item ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The view holder pattern: the layout is inflated and its children found only when no
        // recycled view is passed in. The holder is stored in the view's tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.layout_rjchoice_list_item, null);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.id_img_choice_delete);
            holder.mainTeamText = (TextView) convertView.findViewById(R.id.id_txt_main_team);
            holder.visitTeamText = (TextView) convertView.findViewById(R.id.id_txt_visit_team);
            holder.numText = (TextView) convertView.findViewById(R.id.id_txt_num);
            holder.courageImage = (ImageView) convertView.findViewById(R.id.id_txt_courage);
            holder.layoutLetBall1 = (LinearLayout) convertView.findViewById(R.id.id_layout_let_ball1);
            holder.layoutLetBall2 = (LinearLayout) convertView.findViewById(R.id.id_layout_let_ball2);
            holder.layoutLetBall3 = (LinearLayout) convertView.findViewById(R.id.id_layout_let_ball3);
            holder.letBall1Text = (TextView) convertView.findViewById(R.id.id_txt_let_ball1);
            holder.letBall2Text = (TextView) convertView.findViewById(R.id.id_txt_let_ball2);
            holder.letBall3Text = (TextView) convertView.findViewById(R.id.id_txt_let_ball3);
            holder.letBall1Odds = (TextView) convertView.findViewById(R.id.id_txt_let_ball1_1);
            holder.letBall2Odds = (TextView) convertView.findViewById(R.id.id_txt_let_ball2_1);
            holder.letBall3Odds = (TextView) convertView.findViewById(R.id.id_txt_let_ball3_1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These are final so the anonymous listeners can capture them. The listeners are replaced
        // on every bind, so a recycled row acts on its current bean.
        final BuyChoiceBean bean = getBean(position);
        final ViewHolder holderRef = holder;

        // Toggles id 1 for this bean. If 1 is the only selected id, a toast asks for at least one
        // result and nothing changes. For example, ids [1,3] send [3] to the store, while [1] is
        // refused. When 1 is not selected, it is appended: null gives [1], and [2] gives [2,1].
        // The bean's own list is only copied, never changed.
        holder.layoutLetBall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(1)) {
                    if (bean.getIds().size() == 1) {
                        Toast.makeText(activity, "请至少选择一种结果", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        setUncheckedStyle(holderRef.layoutLetBall1, holderRef.letBall1Text, holderRef.letBall1Odds);

                        List<Integer> ids = bean.getIds();
                        List<Integer> idsCopy = new ArrayList<Integer>(ids);
                        if (idsCopy.contains(1)) {
                            // The Integer cast picks remove(Object), which removes the value 1.
                            // remove(int) would remove by index, so for [1,3] it would drop 3
                            // instead.
                            idsCopy.remove((Integer) 1);
                        }
                        ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                                idsCopy);
                    }
                } else {
                    setCheckedStyle(holderRef.layoutLetBall1, holderRef.letBall1Text, holderRef.letBall1Odds);

                    List<Integer> ids = bean.getIds();
                    // A null id list is treated as empty, so the first tap on an untouched bean
                    // selects only this option.
                    List<Integer> idsCopy = (ids == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(ids);
                    if (!idsCopy.contains(1)) {
                        idsCopy.add(1);
                    }
                    ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                            idsCopy);
                }
                // With at least 9 entries in the app's choice data the totals are recalculated.
                // Otherwise only the total text is reset to 0元, and the multiplier and bonus views
                // keep their last values.
                if (ZuCaiApp.getInstance().getRjChoiceData().size() >= 9) {
                    CalMoneyUtils.callRjMoneyByOthers(multiplierView, totalMoneyView, bonusView, null);
                } else {
                    totalMoneyView.setText("0元");
                }
            }
        });

        // Same toggle logic as the first cell, applied to id 2 and the second cell's views.
        holder.layoutLetBall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(2)) {
                    if (bean.getIds().size() == 1) {
                        Toast.makeText(activity, "请至少选择一种结果", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        setUncheckedStyle(holderRef.layoutLetBall2, holderRef.letBall2Text, holderRef.letBall2Odds);

                        List<Integer> ids = bean.getIds();
                        List<Integer> idsCopy = new ArrayList<Integer>(ids);
                        if (idsCopy.contains(2)) {
                            // The cast again forces removal by value, not by index.
                            idsCopy.remove((Integer) 2);
                        }
                        ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                                idsCopy);
                    }
                } else {
                    setCheckedStyle(holderRef.layoutLetBall2, holderRef.letBall2Text, holderRef.letBall2Odds);

                    List<Integer> ids = bean.getIds();
                    List<Integer> idsCopy = (ids == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(ids);
                    if (!idsCopy.contains(2)) {
                        idsCopy.add(2);
                    }
                    ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                            idsCopy);
                }
                if (ZuCaiApp.getInstance().getRjChoiceData().size() >= 9) {
                    CalMoneyUtils.callRjMoneyByOthers(multiplierView, totalMoneyView, bonusView, null);
                } else {
                    totalMoneyView.setText("0元");
                }
            }
        });

        // Same toggle logic, applied to id 3 and the third cell's views.
        holder.layoutLetBall3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(3)) {
                    if (bean.getIds().size() == 1) {
                        Toast.makeText(activity, "请至少选择一种结果", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        setUncheckedStyle(holderRef.layoutLetBall3, holderRef.letBall3Text, holderRef.letBall3Odds);

                        List<Integer> ids = bean.getIds();
                        List<Integer> idsCopy = new ArrayList<Integer>(ids);
                        if (idsCopy.contains(3)) {
                            // Removal by value, so the id 3 is removed wherever it sits in the
                            // list.
                            idsCopy.remove((Integer) 3);
                        }
                        ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                                idsCopy);
                    }
                } else {
                    setCheckedStyle(holderRef.layoutLetBall3, holderRef.letBall3Text, holderRef.letBall3Odds);

                    List<Integer> ids = bean.getIds();
                    List<Integer> idsCopy = (ids == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(ids);
                    if (!idsCopy.contains(3)) {
                        idsCopy.add(3);
                    }
                    ZuCaiApp.getInstance().updateRjChoiceData(bean.getCode(),
                            idsCopy);
                }
                if (ZuCaiApp.getInstance().getRjChoiceData().size() >= 9) {
                    CalMoneyUtils.callRjMoneyByOthers(multiplierView, totalMoneyView, bonusView, null);
                } else {
                    totalMoneyView.setText("0元");
                }
            }
        });

        //Init
        if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(3)) {
            setCheckedStyle(holder.layoutLetBall3, holder.letBall3Text, holder.letBall3Odds);
        } else {
            setUncheckedStyle(holder.layoutLetBall3, holder.letBall3Text, holder.letBall3Odds);
        }
        if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(1)) {
            setCheckedStyle(holder.layoutLetBall1, holder.letBall1Text, holder.letBall1Odds);
        } else {
            setUncheckedStyle(holder.layoutLetBall1, holder.letBall1Text, holder.letBall1Odds);
        }
        if ((bean.getIds() != null) && (bean.getIds().size() > 0) && bean.getIds().contains(2)) {
            setCheckedStyle(holder.layoutLetBall2, holder.letBall2Text, holder.letBall2Odds);
        } else {
            setUncheckedStyle(holder.layoutLetBall2, holder.letBall2Text, holder.letBall2Odds);
        }

        // Odds entries at index 0, 1 and 2 fill cells 1, 2 and 3. A shorter list or a null entry
        // skips that cell's setText. Concatenating with "" uses Double's string form, so 2.5 shows
        // as "2.5" and 3.0 as "3.0".
        List<Double> oddsList = bean.getOdds();
        if (oddsList != null) {
            if ((oddsList.size() > 0) && (oddsList.get(0) != null)) {
                holder.letBall1Odds.setText(oddsList.get(0) + "");
            }
            if ((oddsList.size() > 1) && (oddsList.get(1) != null)) {
                holder.letBall2Odds.setText(oddsList.get(1) + "");
            }
            if ((oddsList.size() > 2) && (oddsList.get(2) != null)) {
                holder.letBall3Odds.setText(oddsList.get(2) + "");
            }
        }

        // The image has three states: checked when the bean is marked, unchecked when the app's
        // isRjCourageCheck is true, and disabled otherwise.
        if (bean.isChanged()) {
            holder.courageImage.setBackgroundResource(R.drawable.bg_courage_check);
        } else {
            if (ZuCaiApp.getInstance().isRjCourageCheck()) {
                holder.courageImage.setBackgroundResource(R.drawable.bg_courage_uncheck);
            } else {
                holder.courageImage.setBackgroundResource(R.drawable.bg_courage_disable);
            }
        }
        // A tap unmarks a marked bean. It marks an unmarked bean only while isRjCourageCheck is
        // true, and does nothing on a disabled image. notifyDataSetChanged redraws every row so
        // each one reads the state again.
        holder.courageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isChanged()) {
                    holderRef.courageImage.setBackgroundResource(R.drawable.bg_courage_uncheck);
                    ZuCaiApp.getInstance().addRjCourage(bean.getCode(), false);
                    notifyDataSetChanged();
                } else {
                    if (ZuCaiApp.getInstance().isRjCourageCheck()) {
                        holderRef.courageImage.setBackgroundResource(R.drawable.bg_courage_check);
                        ZuCaiApp.getInstance().addRjCourage(bean.getCode(), true);
                        notifyDataSetChanged();
                    }
                }
                // This runs on every tap, including taps on a disabled image, with no entry-count
                // threshold, unlike the option cells.
                CalMoneyUtils.callRjMoneyByOthers(multiplierView, totalMoneyView, bonusView, null);
            }
        });

        // A missing phone, token or kind clears its text, so a recycled row never keeps another
        // bean's value.
        if (bean.getPhone() != null) {
            holder.mainTeamText.setText(bean.getPhone());
        } else {
            holder.mainTeamText.setText("");
        }
        if (!TextUtils.isEmpty(bean.getToken())) {
            holder.visitTeamText.setText(bean.getToken());
        } else {
            holder.visitTeamText.setText("");
        }
        if (!TextUtils.isEmpty(bean.getKind())) {
            holder.numText.setText(bean.getKind());
        } else {
            holder.numText.setText("");
        }

        // Deletion order: remove from the app store first, then from this list, then redraw. After
        // that, save a snapshot of the app's rj_choiceBeans values, which no longer contains the
        // deleted bean, and finally notify the listener. position is the value captured when this
        // row was last bound.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZuCaiApp.getInstance().removeRjItem(bean.getCode());
                items.remove(position);
                notifyDataSetChanged();

                List<BuyChoiceBean> datas = new ArrayList<BuyChoiceBean>(
                        ZuCaiApp.getInstance().rj_choiceBeans.values());
                // The saved list follows the iteration order of the app's map, not the order of
                // rows on screen.
                PreferenceHelper.saveRjChoices(activity, datas);
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches each row's child views so findViewById runs only once per inflated layout.
     */
    private static class ViewHolder {
        ImageView deleteImage;
        TextView mainTeamText;
        TextView visitTeamText;
        TextView numText;
        ImageView courageImage;


        /**
         * The three option cells. Index n here matches selection id n and odds index n-1.
         */
        LinearLayout layoutLetBall1;
        LinearLayout layoutLetBall2;
        LinearLayout layoutLetBall3;

        TextView letBall1Text;
        TextView letBall2Text;
        TextView letBall3Text;

        TextView letBall1Odds;
        TextView letBall2Odds;
        TextView letBall3Odds;
    }

    /**
     * Called only by the delete handler, after the row has been removed and the remaining choices
     * saved.
     */
    public interface OnDataChangedListener {
        public void onDataChanged();
    }
}
