/*
 * Shows a sunshine detail panel: a value line, a top status text, and three grids that render the
 * same ListItem list as durations, counts and done/not-done states. The Builder owns the data and
 * one dialog instance, and builds that dialog lazily the first time show, updateData or
 * updateState needs it. Later calls reuse the built views: updateData refreshes only the state
 * grid, and setCountdown and updateState rewrite the top text. The top text shows either a
 * minutes-and-seconds countdown or a message chosen from the state code and info.increased.
 */
package com.galmeto.meshow.room.sunshine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galmeto.kkcommon.struct.ListItem;
import com.galmeto.kkcommon.struct.PlaybackState;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.meshow.room.R;

import java.util.ArrayList;
import java.util.List;

public class SunshineDetailDialog extends Dialog {

    /**
     * Every instance uses the R.style.Theme_KKGiftStarDialog theme; callers cannot pass another
     * style.
     */
    public SunshineDetailDialog(Context context) {
        super(context, R.style.Theme_KKGiftStarDialog);
    }
    
    /**
     * Set whether this dialog is canceled when touched outside the window's
     * bounds. If setting to true, the dialog is set to be cancelable if not
     * already set.
     * 
     * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside the window.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Acts as a long-lived controller as well as a builder: it keeps the dialog, the top text view
     * and the state adapter so later updates can change a dialog that is already built.
     */
    public static class Builder {

        private Context context;
        private OnCancelListener cancelListener;
        private SunshineDetailDialog dialog;
        /**
         * Private, and nothing in the Builder assigns it, so buildDialog makes every dialog
         * cancelable.
         */
        private boolean cancelable = true;

        private OnDismissListener dismissListener;
        private List<ListItem> items;

        /**
         * Only the state grid's adapter is kept; the time and number adapters live only inside
         * buildDialog and keep the list they were given there.
         */
        private DetailAdapter stateAdapter;
        /**
         * Starts at 0, so the first updateState call with any other state refreshes the data.
         */
        private int state;

        private PlaybackState info;
        /**
         * Null until buildDialog inflates the layout; setCountdown uses that to tell whether it
         * can draw yet.
         */
        private TextView topText;
        private long countdownSeconds;
        private int sunshineValue;
        private int sunshineCount;
        
        /**
         * The count and value are used only once, when buildDialog formats the value line.
         */
        public Builder(Context context, ArrayList<ListItem> items, PlaybackState info, int sunshineValue,
                int totalCount) {
            this.context = context;
            this.items = items;
            this.info = info;
            this.sunshineValue = sunshineValue;
            this.sunshineCount = totalCount;
        }

        public Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * The first call builds the dialog; later calls, including after a dismiss, show the same
         * dialog with the views it already has.
         */
        public Builder show() {
            if (dialog != null) { 
                dialog.show();
            } else {
                buildDialog();
                dialog.show();
            }
            return this;
        }
        
        public boolean isShowing() {
            // False before anything has built the dialog.
            return dialog != null && dialog.isShowing();
        }
        
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        
        public Builder setCountdown(long remainingSeconds) {
           
            // The value is stored before the null check so that buildDialog can later draw the
            // last countdown it was given.
            this.countdownSeconds = remainingSeconds;
            if (topText == null)
                return this;
            
            remainingSeconds -= 0;
            
            // Splits whole seconds into minutes and leftover seconds: 125 gives minutes 2 and
            // seconds 5; 45 gives minutes 0 and seconds 45.
            int minutes = (int) (remainingSeconds / 60);
            int seconds = (int) (remainingSeconds - minutes * 60);
            
            // With no whole minute left, the seconds-only string is used. Both strings go through
            // Html.fromHtml, so the resources may contain markup.
            if (minutes > 0) {
                
                topText.setText(Html.fromHtml(
                        context.getResources().getString(R.string.kk_sunshine_increasing_min, minutes, seconds)));
                
            } else {
                
                topText.setText(Html.fromHtml(
                        context.getResources().getString(R.string.kk_sunshine_increasing_sec, seconds)));
            } 
            
            return this;
        }
        
        /**
         * The state grid is refreshed only when the state changes or no dialog exists yet; a call
         * before the dialog is built builds it. State 1 shows the
         * countdown; otherwise the text depends on info.increased and on states 3 and 4. That
         * branch needs a non-null info.
         */
        public Builder updateState(PlaybackState info, int state, long remainingSeconds) {
            this.info = info;
            // A null dialog forces the updateData path, which builds the dialog and so sets
            // topText before the lines below use it.
            if (this.state != state || dialog == null) {
                this.state = state;
                updateData(this.items, this.info); 
            }
            
            if (state == 1) {
                setCountdown(remainingSeconds);
            } else {
                
                // When nothing has increased yet, state 3 and state 4 each have their own message,
                // and any other state shows the seconds string with 0.
                if (this.info.increased == 0) {
                    if (state == 3) {
                        topText.setText(R.string.kk_sunshine_all_increased);
                    } else if (state == 4) {
                        topText.setText(R.string.kk_sunshine_cannot_increase);
                    } else {
                        topText.setText(Html.fromHtml(context.getResources().getString(R.string.kk_sunshine_increasing_sec, 0)));
                    }
                } else {
                    // When info.increased is non-zero, every state except 3 shows the increased
                    // message, state 4 included.
                    if (state == 3) {
                        topText.setText(R.string.kk_sunshine_all_increased);
                    } else {
                        topText.setText(R.string.kk_sunshine_increased);
                    }
                }
            }
            return this;
        }
        
        /**
         * When the dialog exists, only the state grid is given the new list and info; the time and
         * number grids keep the list they were built with. Without a dialog, it builds one, and
         * all three grids then use the new list.
         */
        public Builder updateData(List<ListItem> items, PlaybackState info) {
            this.items = items;
            this.info = info;
            if (dialog != null) {
                if (stateAdapter != null) {
                    stateAdapter.setData(this.items, this.info);
                }
            } else {
                buildDialog();
            }
            return this;
        }

        public Builder buildDialog() {
            // Each call makes a new dialog and new views and replaces the stored references. show,
            // updateData and updateState only call it while the dialog is null.
            dialog = new SunshineDetailDialog(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View infoView = layoutInflater.inflate(R.layout.kk_room_sunshine_detail_info, null);
            infoView.setFocusable(true);
            
            infoView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Closing goes through the Builder, so the dismiss listener below still runs.
                    Builder.this.dismiss();
                }
            });
            
            TextView valueText = (TextView) infoView.findViewById(R.id.sunshine_value);
            // Formatted once here with the count first and the value second; later updates do not
            // redraw this line.
            valueText.setText(valueText.getResources().getString(R.string.kk_sunshine_value, this.sunshineCount, this.sunshineValue));
            topText = (TextView) infoView.findViewById(R.id.top);
            // topText has just been found, so the countdown that was stored earlier can now be
            // drawn.
            setCountdown(this.countdownSeconds);
            
            GridView timeList = (GridView) infoView.findViewById(R.id.time_list);
            // All three grids read the same list and info, so each grid has one cell per item and
            // the columns line up; only the mode differs.
            DetailAdapter adapter = new DetailAdapter(context);
            adapter.setMode(DetailAdapter.MODE_TIME);
            adapter.setData(items, this.info);
            timeList.setAdapter(adapter);
            
            GridView numList = (GridView) infoView.findViewById(R.id.num_list);
            adapter = new DetailAdapter(context);
            adapter.setMode(DetailAdapter.MODE_NUM);
            adapter.setData(items, this.info);
            numList.setAdapter(adapter);
            
            GridView stateList = (GridView) infoView.findViewById(R.id.state_list);
            stateAdapter = new DetailAdapter(context);
            stateAdapter.setMode(DetailAdapter.MODE_STATE);
            stateAdapter.setData(items, this.info);
            stateList.setAdapter(stateAdapter);

            // Passes the Builder's dialog to the cancel listener, then dismisses, which in turn
            // runs the dismiss listener below.
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(Builder.this.dialog);
                    }
                    Builder.this.dialog.dismiss();
                }
            });
            
            // Hands the Builder's dialog to the caller's listener rather than the interface passed
            // in; with no listener set, a dismiss has no further effect.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(Builder.this.dialog);
                    }
                }
                
            });
            
            dialog.setCancelable(cancelable);
            dialog.setContentView(infoView);
            applyWindowLayout(dialog);

            return this;
        }

        /**
         * Draws each ListItem as one text cell; the mode picks which field is shown and how it is
         * coloured.
         */
        private class DetailAdapter extends BaseAdapter {

            private Context context;
            private List<ListItem> items;
            private PlaybackState info;
            
            private int mode = MODE_TIME;
            
            private final static int MODE_TIME = 0;
            private final static int MODE_NUM = 1;
            private final static int MODE_STATE = 2;

            public DetailAdapter(Context context) {
                this.context = context;
            }
            
            public void setMode(int mode){
                this.mode = mode;
            }
            
            public void setData(List<ListItem> items, PlaybackState info) {
                this.items = items;
                this.info = info;
                notifyDataSetChanged();
            }
            
            @Override
            public int getCount() {
                // A null list shows an empty grid instead of failing.
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                // No item object is exposed; getView reads the list directly by position.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder;
                // Recycled cells reuse their holder, so the text view is looked up only once per
                // inflated cell.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.kk_sunshine_detail_grid_item,
                            parent, false);
                    holder = new ViewHolder();
                    holder.label = (TextView) convertView.findViewById(R.id.text);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                ListItem item = items.get(position);
                // Padding, colour and text are set on every bind because a recycled cell may still
                // carry values from another position.
                holder.label.setPadding(CommonUtil.dpToPx(Builder.this.context, 10), 0, 0, 0);
                switch (mode) {
                case MODE_TIME:
                    holder.label.setTextColor(context.getResources().getColor(R.color.kk_333333));
                    // Duration is read as seconds: 7200 gives hours 2 and shows hours. 5400 gives
                    // hours 1, and the remaining half hour is not shown. Below 3600 the minute
                    // branch is used.
                    int hours = (int) (item.duration / 60 / 60);
                    if (hours > 0) {// 大于一小时的，以小时为单位显示
                        holder.label.setText(hours + context.getResources().getString(R.string.kk_hour));
                    } else {
                        holder.label.setText(item.duration/60 + context.getResources().getString(R.string.kk_minute));
                    }
                    break;

                case MODE_NUM:
                    holder.label.setTextColor(context.getResources().getColor(R.color.kk_333333));
                    holder.label.setText(item.count + context.getResources().getString(R.string.kk_sunshine_number));
                    break;
                    
                case MODE_STATE:
                    // A level at or below info.currentLevel counts as reached. With currentLevel
                    // 2, levels 1 and 2 show state_y in kk_999999 and level 3 shows state_n in
                    // kk_ff4612. A null info shows every cell as not reached.
                    if (info != null && item.level <= info.currentLevel) {
                        holder.label.setTextColor(context.getResources().getColor(R.color.kk_999999));
                        holder.label.setText(R.string.kk_sunshine_state_y);
                    } else {
                        holder.label.setTextColor(context.getResources().getColor(R.color.kk_ff4612));
                        holder.label.setText(R.string.kk_sunshine_state_n);
                    }
                    break;
                }

                return convertView;
            }

            class ViewHolder {
                TextView label;
            }
        }

        /**
         * Sizes the dialog window to wrap its content and centers it.
         */
        private void applyWindowLayout(Dialog dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layout = window.getAttributes();
            layout.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layout.gravity = Gravity.CENTER;   // 设定窗口在屏幕的位置

            // Changes to the attribute object take effect only after it is passed back to the
            // window here.
            window.setAttributes(layout);
        }

    }

}
