/*
 * Builds a vertical card pay form in code, then drives it through package-private hooks that its
 * listener classes call: card kind and face value are picked from popup lists, and the number and
 * password fields toggle their clear icons and labels. The chosen card is
 * cards[selectedTypeIndex], and its face values in cents fill amountList, whose entry at
 * selectedAmountIndex is what is shown and paid. Confirm checks the typed lengths against the
 * card's limits and asks in a dialog; only that dialog's positive button leads to
 * handleConfirmedAction, which builds the order and sends it through SdkMainPayHub.
 */
package com.fentenix.ui.charge;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.protocol.schemas.CardSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The card pay form of PayListActivity: the card kind (firstOption) and its face value
 * (secondOption) chosen from popups, the card number and password typed. Confirming pays the
 * order (or, for a charge, recharges the face value) with the card through SdkMainPayHub.
 */
public class PayDialog extends LinearLayout {
    /**
     * Package-private, like the views and indexes below, so the listener classes can read and
     * change them.
     */
    final Activity activity;
    private final boolean isCharge;
    private final PayTypesSchema schema;
    private final List cards;
    /**
     * The cashier list row; it is only passed on to startPay.
     */
    private final int position;

    /**
     * Index into cards, 0 at start, so cards needs at least one entry when the form is built.
     */
    int selectedTypeIndex = 0;
    int selectedAmountIndex = 0;
    /**
     * Face values in cents as Integer for the chosen card; each is shown divided by 100.
     */
    final List amountList = new ArrayList();
    /**
     * The popup most recently opened by showPopup.
     */
    PopupWindow selectPopup;

    final TextView firstOption;
    final TextView secondOption;
    final EditText accountInput;
    final EditText passwordInput;
    /** The same fields under the names some listeners use. */
    final EditText editText;
    final EditText secondEditText;
    final TextView accountHint;
    final TextView passwordHint;
    final TextView tipView;
    private final Button confirmButton;

    public PayDialog(Activity activity, boolean isCharge, PayTypesSchema schema, List cards, int position) {
        super(activity);
        this.activity = activity;
        this.isCharge = isCharge;
        this.schema = schema;
        this.cards = cards;
        this.position = position;
        setOrientation(VERTICAL);
        setPadding(24, 24, 24, 24);

        TextView title = new TextView(activity);
        title.setText(schema.Name);
        title.setTextSize(18);
        addView(title);

        firstOption = addText(activity);
        firstOption.setId(ResourceHelper.getId(activity, "tv_card_type"));
        // Tapping either option opens a popup list through handleFirstOptionClick or
        // handleSecondOptionClick.
        firstOption.setOnClickListener(new FirstOptionClickListener(this));
        secondOption = addText(activity);
        secondOption.setId(ResourceHelper.getId(activity, "tv_card_amount"));
        secondOption.setOnClickListener(new ThirdOptionClickListener(this));

        accountHint = addText(activity);
        accountHint.setText(ResourceHelper.getStringId(activity, "ipay_card_number_hint"));
        accountInput = addInput(activity, "et_card_number", InputType.TYPE_CLASS_NUMBER);
        ImageView accountIcon = new ImageView(activity);
        accountIcon.setVisibility(INVISIBLE);
        accountIcon.setOnClickListener(new ClearTextClickListener(this));
        addView(accountIcon);
        // The focus listener and the text watcher share the icon, which starts invisible and
        // clears the field when tapped.
        accountInput.setOnFocusChangeListener(new FocusIconListener(this, accountIcon));
        accountInput.addTextChangedListener(new ClearIconTextWatcher(this, accountIcon));
        accountInput.setOnClickListener(new FocusEditClickListener(this));

        passwordHint = addText(activity);
        passwordHint.setText(ResourceHelper.getStringId(activity, "ipay_card_password_hint"));
        // A numeric password variation, so the typed digits are masked.
        passwordInput = addInput(activity, "et_card_password",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        ImageView passwordIcon = new ImageView(activity);
        passwordIcon.setVisibility(INVISIBLE);
        passwordIcon.setOnClickListener(new ClearPasswordClickListener(this));
        addView(passwordIcon);
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this, passwordIcon));
        passwordInput.addTextChangedListener(new InputTextWatcher(this, passwordIcon));
        passwordInput.setOnClickListener(new PasswordFocusClickListener(this));
        passwordInput.setOnEditorActionListener(new DoneActionListener(this));
        editText = accountInput;
        secondEditText = passwordInput;

        // Hidden until confirm finds a length outside the card's limits.
        tipView = addText(activity);
        tipView.setVisibility(GONE);

        confirmButton = new Button(activity);
        confirmButton.setId(ResourceHelper.getId(activity, "btn_card_pay"));
        confirmButton.setText(ResourceHelper.getStringId(activity, "ipay_confirm_pay"));
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        addView(confirmButton);

        // The card name and face value are shown before the button state is set; with both fields
        // still empty the button starts disabled.
        showCardType();
        loadAmountList();
        refreshConfirmButton();
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        view.setPadding(0, 12, 0, 12);
        addView(view);
        return view;
    }

    private EditText addInput(Context context, String id, int inputType) {
        EditText input = new EditText(context);
        input.setId(ResourceHelper.getId(context, id));
        input.setSingleLine(true);
        input.setInputType(inputType);
        addView(input);
        return input;
    }

    private CardSchema selectedCard() {
        return (CardSchema) cards.get(selectedTypeIndex);
    }

    private void showCardType() {
        firstOption.setText(selectedCard().Name);
    }

    /** The chosen card's face values; a card without a list takes the order's price. */
    final void loadAmountList() {
        showCardType();
        // The card's prices go into amountList; a card without a list gets the order price cast to
        // int as its single entry, e.g. Price 1000 gives one entry shown as 10 and the unit.
        List prices = selectedCard().getCardPriceList();
        if (prices != null && !prices.isEmpty()) {
            amountList.addAll(prices);
        } else {
            amountList.add((int) schema.Price);
        }
        // An index left from an earlier card that lies past the end falls back to 0, e.g. index 3
        // on a two-entry list.
        if (selectedAmountIndex >= amountList.size()) {
            selectedAmountIndex = 0;
        }
        // Integer division drops the cents: 5050 shows as 50 followed by the unit.
        secondOption.setText(String.valueOf(((Integer) amountList.get(selectedAmountIndex)).intValue() / 100)
                .concat(unit()));
    }

    private String unit() {
        return activity.getString(ResourceHelper.getStringId(activity, "ipay_unit_yuan"));
    }

    /** Opens the list of card kinds. */
    final void handleFirstOptionClick(TextView anchor) {
        String[] names = new String[cards.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((CardSchema) cards.get(i)).Name;
        }
        ListView list = popupList(names);
        list.setOnItemClickListener(new SpinnerItemClickListener(this, anchor, names));
        showPopup(anchor, list);
    }

    /** Opens the list of the chosen card's face values. */
    final void handleSecondOptionClick(TextView anchor) {
        String[] values = new String[amountList.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(((Integer) amountList.get(i)).intValue() / 100).concat(unit());
        }
        ListView list = popupList(values);
        list.setOnItemClickListener(new AmountItemClickListener(this, anchor, unit()));
        showPopup(anchor, list);
    }

    private ListView popupList(String[] items) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        return list;
    }

    private void showPopup(View anchor, ListView list) {
        // Matches the anchor's width once it has been laid out, else the parent's width; the popup
        // is focusable.
        selectPopup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        selectPopup.showAsDropDown(anchor);
    }

    /** Pay is possible once both number and password are typed. */
    final void refreshConfirmButton() {
        // Only non-empty is checked here; the card's length limits are checked in confirm.
        confirmButton.setEnabled(accountInput.getText().length() > 0 && passwordInput.getText().length() > 0);
    }

    final void onInputChanged() {
        refreshConfirmButton();
    }

    final void showSoftInput(EditText field) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    final void showKeyboardFor(EditText field) {
        showSoftInput(field);
    }

    /** The label stands over the field while it is empty and not being typed in. */
    final void animateAccountHint(boolean hasFocus, View hint) {
        // E.g. unfocused with 5 digits typed hides the label; unfocused and empty shows it.
        hint.setVisibility(hasFocus || accountInput.length() > 0 ? GONE : VISIBLE);
    }

    final void animatePasswordHint(boolean hasFocus, View hint) {
        hint.setVisibility(hasFocus || passwordInput.length() > 0 ? GONE : VISIBLE);
    }

    private void confirm() {
        CardSchema card = selectedCard();
        int amount = ((Integer) amountList.get(selectedAmountIndex)).intValue();
        String number = accountInput.getText().toString();
        // A max of 0 or less means no upper bound. E.g. min 15, max 19 and a 12-digit number
        // fails. Only lengths are checked, the password through passwordInput.length().
        if (number.length() < card.getCardNameMinLen() || (card.getCardNameMaxLen() > 0 && number.length() > card.getCardNameMaxLen())
                || passwordInput.length() < card.getCardPswMinLen()
                || (card.getCardPswMaxLen() > 0 && passwordInput.length() > card.getCardPswMaxLen())) {
            tipView.setText(ResourceHelper.getStringId(activity, "ipay_card_length_tips"));
            tipView.setVisibility(VISIBLE);
            return;
        }
        // The format arguments are the card name and the face value in whole yuan with the unit.
        String content = activity.getString(ResourceHelper.getStringId(activity, "ipay_card_pay_confirm"),
                card.Name, String.valueOf(amount / 100).concat(unit()));
        // The order goes out only from ConfirmActionListener, which receives the card Code, the
        // face value in cents, and the number and password as read at this moment; cancel goes to
        // CancelDialogListener.
        new IpayCommonDialog.Builder(activity).setCancelable(true).setMessage(content)
                .setPositiveButton(activity.getString(ResourceHelper.getStringId(activity, "ipay_confirm_pay")),
                        new ConfirmActionListener(this, card.Code, amount, number, passwordInput.getText().toString()))
                .setNegativeButton(activity.getString(ResourceHelper.getStringId(activity, "ipay_common_alert_dialog_cancel")),
                        new CancelDialogListener(this))
                .show();
    }

    /** Pays with the card: type is its Code, id the face value in cents, title and content its number and password. */
    final void handleConfirmedAction(String type, int id, String title, String content) {
        // A charge order carries the chosen face value; a pay order is built from the schema
        // alone.
        OrderBean order = isCharge ? OrderBean.buildChargeOrderBean(schema, id) : OrderBean.buildPayOrderBean(schema);
        JSONObject card = new JSONObject();
        try {
            card.put("CardType", type);
            card.put("CardAmount", id);
            card.put("CardNo", title);
            card.put("CardPwd", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        order.setPayInfo(card.toString());
        // startCharge marks the order a charge itself; only startPay receives the list row.
        if (isCharge) {
            SdkMainPayHub.getInstance().startCharge(activity, order);
        } else {
            SdkMainPayHub.getInstance().startPay(activity, order, position);
        }
    }
}
