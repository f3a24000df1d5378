/*
 * Quantity picker with a number field between minus and plus buttons. It keeps the count in
 * amount, starting at 1, and caps it at goods_storage, which is 999 until setGoods_storage changes
 * it. The buttons step the count and rewrite the field. The text watcher parses every non-empty
 * edit back into amount, clamps it, and reports the value to the single registered
 * OnAmountChangeListener.
 */
package com.lanrorio.zdw.module.Shop.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrorio.R;

/**
 * 购买/增减数量控件
 *
 */

public class AmountView extends LinearLayout implements View.OnClickListener {
    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    private int amount = 1;
    private int goods_storage = 999;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount_gray, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field leaves amount at its previous value and notifies nobody.
                if (s.toString().isEmpty()) {
                    return;
                } else {
                    amount = Integer.valueOf(s.toString());
                    // Example: with storage 999, typing 1200 sets amount to 1200. Rewriting the
                    // text re-enters this watcher with 999, which stores and reports 999; the
                    // outer call then returns without reporting 1200.
                    if (amount > goods_storage) {
                        etAmount.setText(goods_storage + "");
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAmountChange(AmountView.this, amount);
                    }
                }
            }
        });
    }

    /**
     * 设置购买监听器
     */
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setAmount(int amount) {
        // An equal value returns without touching the field; otherwise the setText below runs the
        // watcher, which re-parses the text and notifies the listener.
        if (amount == this.amount) {
            return;
        }
        this.amount = amount;
        etAmount.setText(amount + "");
    }

    public int getAmount() {
        return amount;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDecrease) {
            if (amount > 1) {
                amount--;
                etAmount.setText(amount + "");
            }

        } else if (i == R.id.btnIncrease) {
            // Increase stops at goods_storage and decrease at 1, so the buttons on their own keep
            // the count within 1..goods_storage.
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(amount + "");
            }

        }
        // The listener is called even when the click changed nothing; for example, minus at 1
        // still reports 1.
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
