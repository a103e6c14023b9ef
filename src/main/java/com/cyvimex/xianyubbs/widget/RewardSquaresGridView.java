package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;

/**
 * The amounts offered in the reward popup, three to a row: yuan for a cash reward, points for a
 * points reward (setCrash). A tap selects an amount; getCurrentMoney gives the selected one.
 */
public class RewardSquaresGridView extends GridView {
    private static final String[] CASH = {"1", "2", "5", "10", "20", "50"};
    private static final String[] POINTS = {"5", "10", "20", "50", "100", "200"};

    private String[] amounts = POINTS;
    private boolean crash;
    private int selected = 0;
    private final AmountAdapter adapter = new AmountAdapter();

    public RewardSquaresGridView(Context context) {
        super(context);
        init();
    }

    public RewardSquaresGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setNumColumns(3);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true 现金（元），false 积分
     */
    public void setCrash(boolean crash) {
        this.crash = crash;
        amounts = crash ? CASH : POINTS;
        selected = 0;
        adapter.notifyDataSetChanged();
    }

    public String getCurrentMoney() {
        return amounts[selected];
    }

    private class AmountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return amounts.length;
        }

        @Override
        public Object getItem(int position) {
            return amounts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(15);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                cell.setPadding(0, pad, 0, pad);
            }
            boolean on = position == selected;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(8);
            bg.setStroke(2, getResources().getColor(on ? R.color.colorPrimary : R.color.CCCCCC));
            bg.setColor(getResources().getColor(R.color.white));
            cell.setBackgroundDrawable(bg);
            cell.setTextColor(getResources().getColor(on ? R.color.colorPrimary : R.color.gray_4C));
            cell.setText(amounts[position] + (crash ? "元" : "积分"));
            return cell;
        }
    }
}
