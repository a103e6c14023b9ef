// Stand-in for the zxing camera scanner screen (com.google.zxing.activity.CaptureActivity): there is
// no camera decoding here. The code text is typed into a field; the button hands it on as the scanner
// does, on the app's event bus, and closes. Its callers start it with startActivity and listen: the
// merchant's card scan (extra isfive=true) waits for "FIVECODE" (AppConstant.SCAN_FIVECODE, text
// "2,<code>"); the home scan, the module grid's scan and the web page's qrcode wait for "WEBURL"
// (AppConstant.WEBURL), which the home screen opens as a web page.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.api.AppConstant;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("输入二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    boolean five = getIntent().getBooleanExtra("isfive", false);
                    new RxManager().post(five ? AppConstant.SCAN_FIVECODE : AppConstant.WEBURL, text);
                }
                finish();
            }
        });
        layout.addView(code, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
