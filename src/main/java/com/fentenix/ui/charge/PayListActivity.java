/*
 * Hosts the card choice screen for one pay type. onCreate reads a schema, an isCharge flag and a
 * position from the launching intent. It picks a card list from the CardCache singleton and sets a
 * PayDialog built from these as the content view. The activity finishes at once if the intent or
 * schema is missing, or if the chosen list is null or empty.
 */
package com.fentenix.ui.charge;

import android.content.Intent;
import android.os.Bundle;

import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.CardCache;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.utils.PayKeyUtils;

import java.util.List;

public class PayListActivity extends BaseActivity {

    private int position;

    @Override
    public void onBackPressed() {
        // The result code is the same number UpdateConfigCallback uses as its request code.
        setResult(20170301);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            PayTypesSchema schema = (PayTypesSchema) intent
                    .getSerializableExtra("PayTypesSchema");
            List cards;
            boolean isCharge = intent.getBooleanExtra("isCharge", false);
            if (schema == null) {
                finish();
            } else {
                // There are four sources. A charge with a primary card key uses the third list,
                // and any other charge uses the fourth. A non-charge with a primary key filters
                // cards by the schema's Price, and otherwise uses the second list.
                if (isCharge) {
                    if (PayKeyUtils.isPrimaryCardKey(schema.Key)) {
                        cards = CardCache.getInstance().getCardsThird();
                    } else {
                        cards = CardCache.getInstance().getCardsFourth();
                    }
                } else {
                    if (PayKeyUtils.isPrimaryCardKey(schema.Key)) {
                        cards = CardCache.getInstance()
                                .filterCardsByPrice(schema.Price);
                    } else {
                        cards = CardCache.getInstance().getCardsSecond();
                    }
                }

                if (cards != null && cards.size() > 0) {
                    PayDialog dialog = new PayDialog(PayListActivity.this,
                            isCharge, schema, cards, position);
                    setContentView(dialog);
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
