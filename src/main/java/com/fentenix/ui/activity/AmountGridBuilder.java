/*
 * Builds a grid of amount cells in which each entry of the amount list becomes a fixed-amount cell
 * except the last, which shows an EditText for a typed amount. createAmountGrid creates the grid
 * and adapter and then replays a click on the default position, so it must run before
 * updateAmounts or getAmountAdapter have an adapter to work with. Each click records the position
 * in the adapter, reads the amount from the list into selectedAmount and calls the
 * AmountSelectListener; getView also writes selectedAmount when it draws the selected fixed cell.
 * The context is cast to Activity for focus and keyboard handling, so it has to be an Activity.
 */
package com.fentenix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;

import java.util.List;

public class AmountGridBuilder implements AdapterView.OnItemClickListener {
    private LayoutInflater inflater = null;
    private Context context;
    private List amounts;
    /**
     * Amount of the current pick; written by onItemClick, by getView for the highlighted cell and
     * through setSelectedAmount.
     */
    private int selectedAmount = 0;
    private AmountAdapter amountAdapter;
    SelectAmountActivity.AmountSelectListener amountListener;
    /**
     * Package-visible because GridTouchListener moves focus to it.
     */
    FullHeightGridView amountGrid;

    public AmountGridBuilder(Context ctx, List amounts, SelectAmountActivity.AmountSelectListener listener) {
        this.context = ctx;
        this.amounts = amounts;
        this.amountListener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Applied on every getView call: caps the field at 5 characters, keeps it on one line and
     * installs AmountKeyListener as its key listener.
     */
    private void configureAmountInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setSingleLine(true);
        editText.setKeyListener(new AmountKeyListener(this));
    }

    /**
     * Hides the soft keyboard for whichever view holds focus and does nothing when no view is
     * focused.
     */
    final void hideKeyboard() {
        View view = ((Activity) this.context).getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public LinearLayout createAmountGrid(int columns, int defaultPos) {
        LinearLayout parent = new LinearLayout(this.context);
        // 1 is LinearLayout.VERTICAL and -1 is MATCH_PARENT for both sides.
        parent.setOrientation(1);
        parent.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.amountGrid = new FullHeightGridView(this.context, null);
        this.amountGrid.setBackgroundResource(ResourceHelper.getColorId(this.context, "transparent_all"));
        this.amountGrid.setNumColumns(columns);
        this.amountGrid.setHorizontalSpacing(20);
        this.amountGrid.setVerticalSpacing(20);
        // 17 is Gravity.CENTER; the transparent ColorDrawable selector keeps the default press
        // highlight from drawing over the cells' own selected backgrounds.
        this.amountGrid.setGravity(17);
        this.amountGrid.setSelector(new ColorDrawable(0));
        this.amountAdapter = new AmountAdapter(this.context);
        // The adapter knows the default position before the first draw, so that cell is
        // highlighted and its amount stored by getView.
        this.amountAdapter.setSelectedPosition(defaultPos);
        this.amountGrid.setAdapter(this.amountAdapter);
        this.amountGrid.setOnItemClickListener(this);
        parent.addView(this.amountGrid, new ViewGroup.LayoutParams(-1, -2));
        // Replays a click on defaultPos so the input flag, selectedAmount, the listener call and
        // the grid touch handler are set up as for a user tap; the null view is accepted because
        // onItemClick never reads it. defaultPos must index the amount list.
        AdapterView.OnItemClickListener itemClickListener = this.amountGrid.getOnItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this.amountGrid, null, defaultPos, 0);
        }
        return parent;
    }

    public AmountAdapter getAmountAdapter() {
        return this.amountAdapter;
    }

    public void setSelectedAmount(int amount) {
        this.selectedAmount = amount;
    }

    /**
     * A null list is ignored and the old one kept; otherwise the adapter redraws from the new
     * list.
     */
    public void updateAmounts(List list) {
        if (list != null) {
            this.amounts = list;
            this.amountAdapter.notifyDataSetChanged();
        }
    }

    public int getSelectedAmount() {
        return this.selectedAmount;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.amountAdapter != null) {
            // With 6 amounts, positions 0 to 4 are fixed cells and take the else branch, while
            // position 5, the input cell, sets inputSelected to false. inputSelected is true only
            // after a fixed cell is picked, and then getView clears the input field.
            if (position < 0 || position >= this.amountAdapter.getCount() - 1) {
                this.amountAdapter.setInputSelected(false);
            } else {
                hideKeyboard();
                this.amountAdapter.setInputSelected(true);
            }
            this.amountAdapter.setSelectedPosition(position);
            // For the input cell this stores the list's last entry, not a typed value.
            this.selectedAmount = ((Integer) this.amounts.get(position)).intValue();
            this.amountListener.onAmountSelected(position);
            // Only picks of a fixed cell install the handler that pulls focus off the input field
            // on release; each such pick replaces the previous handler.
            if (position != this.amountAdapter.getCount() - 1) {
                this.amountGrid.setOnTouchListener(new GridTouchListener(this));
            }
        }
    }

    /**
     * getItem returns null and getItemId 0 for every position, so amounts are read straight from
     * the list.
     */
    class AmountAdapter extends BaseAdapter {
        final AmountGridBuilder builder = AmountGridBuilder.this;
        Context context;
        /**
         * True after a fixed cell is picked; makes getView reset the input field to its empty,
         * hinted state.
         */
        boolean inputSelected;
        /**
         * Index drawn with the selected style; set by createAmountGrid before the first draw and
         * on each click.
         */
        private int selectedPosition;

        public AmountAdapter(Context ctx) {
            this.context = ctx;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public void setInputSelected(boolean selected) {
            this.inputSelected = selected;
        }

        public int getCount() {
            return AmountGridBuilder.this.amounts.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Integer amount = (Integer) AmountGridBuilder.this.amounts.get(position);
            AmountViewHolder holder;
            if (convertView == null) {
                holder = new AmountViewHolder();
                convertView = AmountGridBuilder.this.inflater.inflate(ResourceHelper.getLayoutId(this.context, "ipay_ui_select_amount_item"), parent, false);
                holder.amountText = (TextView) convertView.findViewById(ResourceHelper.getId(this.context, "tv_select_amount"));
                holder.amountInput = (EditText) convertView.findViewById(ResourceHelper.getId(this.context, "et_input_amount"));
                convertView.setTag(holder);
            } else {
                holder = (AmountViewHolder) convertView.getTag();
                // A recycled cell still carries the watcher of its previous position; removing it
                // first keeps one watcher per field, so text changes are not reported for stale
                // positions.
                if (holder.amountWatcher != null) {
                    holder.amountInput.removeTextChangedListener(holder.amountWatcher);
                }
            }
            // the last cell is the free input field
            if (position == getCount() - 1) {
                // 8 is GONE and 0 is VISIBLE: the last cell shows only the input field, the others
                // only their amount label.
                holder.amountText.setVisibility(8);
                holder.amountInput.setVisibility(0);
            } else {
                holder.amountText.setVisibility(0);
                holder.amountInput.setVisibility(8);
            }
            String unit = AmountGridBuilder.this.context.getString(ResourceHelper.getStringId(AmountGridBuilder.this.context, "ipay_unit_yuan"));
            // Every cell, the last included, gets "<amount><unit>" text; on the last cell the
            // label is hidden.
            holder.amountText.setText(String.valueOf(amount).concat(unit));
            AmountGridBuilder.this.configureAmountInput(holder.amountInput);
            String hintText = AmountGridBuilder.this.context.getString(ResourceHelper.getStringId(AmountGridBuilder.this.context, "ipay_ui_select_amount_hint"));
            // A focused field keeps its text and gets the stroke background; an unfocused one is
            // cleared back to its hint.
            if (holder.amountInput.hasFocus()) {
                holder.amountInput.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_charge_input_color_stroke_7"));
                holder.amountInput.setHint("");
            } else {
                holder.amountInput.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_select_charge_item_color_1"));
                holder.amountInput.setText("");
                holder.amountInput.setHint(hintText);
            }
            // Runs after the focus branch, so its background and hint win: after a fixed-cell pick
            // the field is emptied and the keyboard hidden, otherwise the field gets the stroke
            // background without hint.
            if (this.inputSelected) {
                holder.amountInput.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_select_charge_item_color_1"));
                holder.amountInput.setText("");
                holder.amountInput.setHint(hintText);
                if (((Activity) AmountGridBuilder.this.context).getCurrentFocus() != null) {
                    ((InputMethodManager) AmountGridBuilder.this.context.getSystemService("input_method")).hideSoftInputFromWindow(holder.amountInput.getWindowToken(), 0);
                }
            } else {
                holder.amountInput.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_charge_input_color_stroke_7"));
                holder.amountInput.setHint("");
            }
            holder.amountInput.setOnTouchListener(new InputTouchListener(this, holder));
            // The new watcher is bound to this position and stored in the holder so the next reuse
            // can remove it.
            holder.amountWatcher = new AmountTextWatcher(this, holder, position);
            holder.amountInput.addTextChangedListener(holder.amountWatcher);
            // The last cell is never drawn as selected; the selected fixed cell also pushes its
            // amount into selectedAmount, keeping it in step with what is highlighted.
            if (position != this.selectedPosition || position >= getCount() - 1) {
                holder.amountText.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_select_charge_item_color_1"));
                holder.amountText.setTextColor(this.context.getResources().getColor(ResourceHelper.getColorId(this.context, "ipay_color_value_5")));
            } else {
                AmountGridBuilder.this.setSelectedAmount(amount.intValue());
                holder.amountText.setBackgroundResource(ResourceHelper.getDrawableId(this.context, "ipay_bg_select_charge_color_7"));
                holder.amountText.setTextColor(this.context.getResources().getColor(ResourceHelper.getColorId(this.context, "ipay_color_value_1")));
            }
            return convertView;
        }
    }

    /**
     * Cached views of one cell, kept as the cell's tag so recycled cells skip the inflate and
     * lookups.
     */
    class AmountViewHolder {
        TextView amountText;
        EditText amountInput;
        TextWatcher amountWatcher;

        private AmountViewHolder() {
        }
    }

    /**
     * GridView that reports the full height of all its rows instead of the height its parent
     * offers.
     */
    public class FullHeightGridView extends GridView {
        public FullHeightGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        // measure with the largest height so every cell is shown
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MIN_VALUE is the AT_MOST mode bits; the width spec passes through unchanged.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }
}
