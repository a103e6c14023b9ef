// Stand-in for the dialog selector library (com.wevey.selector.dialog): PayDialog.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanco.lib.PasswordInput;

/**
 * Asks for the six-digit payment password: a title, the PIN field and a "forgot password" link.
 */
public class PayDialog extends Dialog {

    private final PasswordInput pwd;
    private final TextView fogpwd;

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pwd = new PasswordInput(context);
        LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwdParams.topMargin = pad;
        root.addView(pwd, pwdParams);

        fogpwd = new TextView(context);
        fogpwd.setText("忘记密码？");
        fogpwd.setTextSize(14);
        fogpwd.setTextColor(Color.BLUE);
        fogpwd.setGravity(Gravity.END);
        fogpwd.setPadding(0, pad / 2, 0, 0);
        root.addView(fogpwd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** The PIN field. */
    public PasswordInput getPwd() {
        return pwd;
    }

    /** The "forgot password" link. */
    public TextView getFogpwd() {
        return fogpwd;
    }
}
