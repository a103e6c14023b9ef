/*
 * Shows the stored user's shop details (name, up to five phone numbers, address and category) and
 * opens two other screens on click. initView reads the user once from AppApplication and fills the
 * views only when that user exists and has a non-empty sauth; otherwise the layout keeps its own
 * defaults. onClick reads the same field again to pass the coordinates and title to
 * FiveMapActivity, while the sure button opens EdiytPwdActivity.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.SuserInfo;
import com.cyvimex.xianyubbs.utils.StringUtils;

/**
 * 商家信息
 */
public class FiveShopInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView sure, shop_name, shop_tel, shop_tel1, shop_tel2, shop_tel3, shop_tel4, shop_loc, shop_type;
    private SuserInfo suserItem;
    private RelativeLayout show_map;
    /**
     * Category labels indexed by the user's numeric category string, so "0" selects the first
     * label.
     */
    private String[] types;

    public FiveShopInfoActivity() {
        // Filled in the constructor so the labels exist before initView runs.
        types = new String[]{"全部商家", "经典美食", "休闲娱乐", "其他"};
    }

    @Override

    public void initView() {

        commonTitleBar.setTitle("商家信息");
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        show_map = (RelativeLayout) findViewById(R.id.show_map);
        show_map.setOnClickListener(this);
        // Read once here; onClick later reuses this same reference for the map extras.
        suserItem = AppApplication.getsUserItem();
        shop_name = (TextView) findViewById(R.id.shop_name);
        shop_tel = (TextView) findViewById(R.id.shop_tel);
        shop_tel1 = (TextView) findViewById(R.id.shop_tel1);
        shop_tel2 = (TextView) findViewById(R.id.shop_tel2);
        shop_tel3 = (TextView) findViewById(R.id.shop_tel3);
        shop_tel4 = (TextView) findViewById(R.id.shop_tel4);
        shop_loc = (TextView) findViewById(R.id.shop_loc);
        shop_type = (TextView) findViewById(R.id.shop_type);
        // Without a user or with an empty sauth, none of the shop fields are filled and the extra
        // phone rows keep their layout visibility.
        if (suserItem != null && !StringUtils.isEmpty(suserItem.getSauth())) {
            shop_name.setText(suserItem.getName());
            // Each pass shows row i and hides every row after it, so the last pass decides what
            // stays visible. With three numbers: i=0 hides rows 1 to 4, i=1 shows row 1 and hides
            // 2 to 4, i=2 shows row 2 and hides 3 and 4, leaving rows 0 to 2 shown.
            for (int i = 0; i < suserItem.getTel().length; i++) {
                switch (i) {
                    case 0:
                        // Row 0 is never hidden; this case only clears the four extra rows, along
                        // with their container and divider views.
                        shop_tel.setText(suserItem.getTel()[0]);
                        shop_tel1.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel1_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel1_view).setVisibility(View.GONE);

                        shop_tel2.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel2_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel2_view).setVisibility(View.GONE);
                        shop_tel3.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
                        shop_tel4.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
                        break;
                    case 1:
                        shop_tel1.setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel1_ly).setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel1_view).setVisibility(View.VISIBLE);
                        shop_tel1.setText(suserItem.getTel()[1]);
                        shop_tel2.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel2_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel2_view).setVisibility(View.GONE);
                        shop_tel3.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
                        shop_tel4.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
                        break;
                    case 2:
                        shop_tel2.setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel2_ly).setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel2_view).setVisibility(View.VISIBLE);
                        shop_tel2.setText(suserItem.getTel()[2]);
                        shop_tel3.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
                        shop_tel4.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
                        break;
                    case 3:
                        shop_tel3.setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel3_ly).setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel3_view).setVisibility(View.VISIBLE);
                        shop_tel3.setText(suserItem.getTel()[3]);
                        shop_tel4.setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
                        findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
                        break;
                    // Last handled index; entries past the fifth match no case and are not shown.
                    case 4:
                        shop_tel4.setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel4_ly).setVisibility(View.VISIBLE);
                        findViewById(R.id.shop_tel4_view).setVisibility(View.VISIBLE);
                        shop_tel4.setText(suserItem.getTel()[4]);
                        break;
                }
            }
            shop_loc.setText(suserItem.getAddress());
            // The category is parsed as an int and used as an index into types, so "2" shows
            // types[2]; an empty category leaves the label's text unchanged.
            if (!StringUtils.isEmpty(suserItem.getCategory()))
                shop_type.setText(types[Integer.parseInt(suserItem.getCategory())]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The sure button opens EdiytPwdActivity and sends it no extras.
                startActivity(new Intent(FiveShopInfoActivity.this, EdiytPwdActivity.class));
                break;
            case R.id.show_map:
                Intent intent = new Intent(FiveShopInfoActivity.this, FiveMapActivity.class);
                intent.putExtra("title", "商家地图");
                // When loc splits into at least two comma-separated parts, the first goes out as "l"
                // and the second as "h".
                String[] loc = suserItem != null && suserItem.getLoc() != null ? suserItem.getLoc().split(",") : new String[0];
                if (loc.length > 1) {
                    intent.putExtra("l", loc[0]);
                    intent.putExtra("h", loc[1]);
                }
                // When a user is stored, this replaces the "title" extra set above, so the map screen gets the shop name.
                if (suserItem != null)
                    intent.putExtra("title", suserItem.getName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain every id that initView looks up.
        return R.layout.five_shopinfo;
    }

    @Override
    public void initPresenter() {

    }


}
