/*
 * Edits a short signature and returns it to the caller. initData pre-fills the field from the
 * DEFAULT_SIGN extra and records where the screen was opened from, while a text watcher keeps a
 * "length/70" counter and trims input past 70 characters. The save button returns the trimmed text
 * as an OK result: under the "signature" key when opened with from=near, and under DEFAULT_SIGN
 * otherwise.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;

/**
 * 编辑签名
 *
 */
public class ModifySignActivity extends BaseActivity {

    @Bind(R.id.edt_input_sign)
    EditText edt_input_sign;
    @Bind(R.id.txt_count)
    TextView txt_count;

    /**
     * Maximum signature length, also shown as the counter's denominator.
     */
    private final int charMaxNum = 70;
    /**
     * Set in beforeTextChanged to the text passed there; afterTextChanged compares its length with
     * the limit.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    private String strFrom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_sign;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("修改签名");
        commonTitleBar.setRightText1("保存", view -> {
            if ("near".equals(strFrom)) {
                Intent intent = new Intent();
                intent.putExtra("signature", edt_input_sign.getText().toString().trim());
                // -1 is the value of Activity.RESULT_OK, so the caller receives the signature as a
                // successful result.
                setResult(-1, intent);
            } else {
                setResult(-1, new Intent().putExtra("DEFAULT_SIGN", edt_input_sign.getText().toString().trim()));
            }
            finish();
        });

        initData();
    }

    public void initData() {
        String strSign = getIntent().getStringExtra("DEFAULT_SIGN");
        strFrom = getIntent().getStringExtra("from");
        // The watcher is attached before the default text is set, so pre-filling already updates
        // the counter.
        initEvent();
        if (!TextUtils.isEmpty(strSign)) {
            edt_input_sign.setText(strSign);
            edt_input_sign.setSelection(strSign.length());
        }
    }

    public void initEvent() {
        edt_input_sign.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                txt_count.setText(edt_input_sign.getText().length() + "/" + charMaxNum);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                txt_count.setText(edt_input_sign.getText().length() + "/" + charMaxNum);
                // The counter goes back to the normal color on each edit and only switches to bg_4
                // when the limit is exceeded below.
                txt_count.setTextColor(getResources().getColor(R.color.font_1));
                editStart = edt_input_sign.getSelectionStart();
                editEnd = edt_input_sign.getSelectionEnd();
                // Over the limit, text from just before the cursor to the selection end is
                // removed, the field is refilled and the counter switches to the warning color.
                if (temp.length() > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    edt_input_sign.setText(s);
                    edt_input_sign.setSelection(tempSelection);
                    txt_count.setTextColor(getResources().getColor(R.color.bg_4));
                }
            }
        });
    }
}
