/*
 * Renders a post form in which each PostTypeChildBean row is shown as one of five panels, picked
 * by its type string, and writes what the user enters back into that row's bean through setValue
 * and setValueName. Text rows save every edit through a TextWatcher. Radio and calendar rows open
 * bottom dialogs with NumberPickers. Tree selects and image picks go through mRxManager events: a
 * request is sent out, and the answer comes back on a second event name that each bound row
 * listens to. The in-progress picker choice lives in adapter fields shared by every row, so they
 * always describe the dialog opened most recently.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.PostTypeChildBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostTreeSelectActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import rx.functions.Action1;

/**
 * Rows are the PostTypeChildBean items passed to the constructor and returned by getData(). The
 * bean setters called below are the only way entered values reach that list.
 */
public class PostChildTypeAdapter extends BaseQuickAdapter<PostTypeChildBean, BaseViewHolder> {
    /**
     * Written only when ShowPop is confirmed with istypeid true; the one call shown passes false.
     */
    private int typeid = 0;
    /**
     * selectVlue and tagid hold the name and id under the picker in the open ShowPop dialog, and
     * are copied to the row only on confirm. The pick fields hold the year, month and day strings
     * of the open date dialog.
     */
    private String selectVlue, tagid, pickYear, pickMounth, pickDay;
    /**
     * Screen width in pixels, refreshed on every bind and used as the content width of both
     * dialogs.
     */
    private int mWindowWidth;
    private RxManager mRxManager;
    /**
     * Newest tree-select subscriber; older subscribers compare themselves with it and ignore
     * results.
     */
    private Action1<String> mTreeSelectAction;
    /**
     * names and ids are rebuilt on each ShowPop and index-aligned with the picker position, so
     * entry k of each describes the same choice.
     */
    private List<String> names;
    private List<String> ids;

    /**
     * Stored in every SelectPhoto request sent for an image row.
     */
    public static final int REQUEST_CODE = 1;//请求码
    public static final int REQUEST_CODE_TREE = 2;


    /**
     * mRxManager carries the photo request, the photo callback and the tree-select callback used
     * by the rows.
     */
    public PostChildTypeAdapter(int layoutResId, List<PostTypeChildBean> data, RxManager mRxManager) {
        super(layoutResId, data);
        this.mRxManager = mRxManager;
    }

    /**
     * Panels of the holder being bound right now; each convert call overwrites them before
     * initViewVisibility reads them.
     */
    RelativeLayout rel_select, rel_multiselect, rel_input, rel_multiinput, rel_img;

    @Override
    protected void convert(BaseViewHolder helper, PostTypeChildBean item) {
        // Views are looked up on every bind because a recycled holder may have shown a row of
        // another type before.
        rel_select = helper.getView(R.id.rel_select);
        rel_multiselect = helper.getView(R.id.rel_multiselect);
        rel_input = helper.getView(R.id.rel_input);
        rel_multiinput = helper.getView(R.id.rel_multiinput);
        rel_img = helper.getView(R.id.rel_img);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mWindowWidth = dm.widthPixels;
        // Several types share a panel, for example "range" and "email" both use the single-line
        // input. An unknown type changes nothing, so the panels stay as the recycled view left
        // them.
        switch (item.getType()) {
            case "text":
            case "number":
            case "email":
            case "url":
            case "range":
                initViewVisibility(rel_input);
                disposeInput(helper, item);
                break;
            case "textarea":
                initViewVisibility(rel_multiinput);
                disposeMultiInput(helper, item);
                break;
            case "select":
            case "calendar":
            case "radio":
                initViewVisibility(rel_select);
                disposeSelect(helper, item);
                break;
            case "checkbox":
                initViewVisibility(rel_multiselect);
                disposeMultiSelect(helper, item);
                break;
            case "image":
                initViewVisibility(rel_img);
                disposeImageSelect(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Shows only the given panel and hides the other four; panels not found in the layout are
     * skipped, and a null argument leaves all visibility untouched.
     */
    void initViewVisibility(View view) {
        if (view == null) {
            return;
        }
        if (rel_img != null) {
            rel_img.setVisibility(view == rel_img ? View.VISIBLE : View.GONE);
        }
        if (rel_input != null) {
            rel_input.setVisibility(view == rel_input ? View.VISIBLE : View.GONE);
        }
        if (rel_multiinput != null) {
            rel_multiinput.setVisibility(view == rel_multiinput ? View.VISIBLE : View.GONE);
        }
        if (rel_select != null) {
            rel_select.setVisibility(view == rel_select ? View.VISIBLE : View.GONE);
        }
        if (rel_multiselect != null) {
            rel_multiselect.setVisibility(view == rel_multiselect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The current watcher is kept in the view's tag under R.id.edt_inputtype_input, a key used for
     * both EditTexts. Removing the stored one first keeps exactly one watcher per view, so a
     * recycled view never runs watchers from earlier binds.
     */
    private void replaceWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(R.id.edt_inputtype_input);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edt_inputtype_input, watcher);
    }

    /**
     * 输入框处理
     *
     * @param mHolder
     * @param mPostTypeChildBean
     */

    void disposeInput(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        if (mPostTypeChildBean == null) {
            return;
        }
        TextView txt_inputtype_designation = mHolder.getView(R.id.txt_inputtype_designation);
        TextView txt_inputtype_hint = mHolder.getView(R.id.txt_inputtype_hint);
        EditText edt_inputtype_input = mHolder.getView(R.id.edt_inputtype_input);

        // Only the exact string "1" marks a field as required; INVISIBLE keeps the marker's space
        // so titles stay aligned.
        txt_inputtype_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);//判断必填项
        edt_inputtype_input.setText(mPostTypeChildBean.getValue());//填充值
        // The limit comes from maxlength, then inputsize, then no limit. For example, an empty
        // maxlength with inputsize "20" gives 20. Text that isn't a number also gives no limit.
        int maxlength = Integer.MAX_VALUE;//最大长度
        try {
            maxlength = mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxlength())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxlength())
                    : mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getInputsize())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getInputsize())
                    : Integer.MAX_VALUE;
        } catch (NumberFormatException mE) {
            maxlength = Integer.MAX_VALUE;
        }
        // Replaces any filters the recycled view had with just this length filter.
        edt_inputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        // Only "number" gets the numeric keyboard; email, url and range fall back to plain text
        // input.
        edt_inputtype_input.setInputType(mPostTypeChildBean.getType().equalsIgnoreCase("number")
                ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);

        edt_inputtype_input.setHint(TextUtils.isEmpty(mPostTypeChildBean.getDescription()) ? "" : mPostTypeChildBean.getDescription());
        int maxnum = Integer.MAX_VALUE;//截取到最大值
        int minnum = Integer.MIN_VALUE;//截取到最小值


        // The test reads back the input type set just above, so min and max bounds are parsed only
        // for number rows and stay unset otherwise.
        if (mPostTypeChildBean.getRules() != null && edt_inputtype_input.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            try {
                maxnum = !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxnum())
                        ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxnum()) : Integer.MAX_VALUE;
            } catch (NumberFormatException mE) {
                maxnum = Integer.MAX_VALUE;
            }
            try {
                minnum = !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMinnum())
                        ? Integer.parseInt(mPostTypeChildBean.getRules().getMinnum()) : Integer.MIN_VALUE;
            } catch (NumberFormatException mE) {
                minnum = Integer.MIN_VALUE;
            }
        }


        if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
            edt_inputtype_input.setText(mPostTypeChildBean.getValue());
        }
        // The bounds only appear in the hint. With min 1 and max 10 the suffix is "(1~10)"; with
        // only max 10 it is "(小于等于10)"; with only min 1 it is "(大于等于1)"; with neither it is empty.
        String num = minnum != Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE
                ? ("(" + minnum + "~" + maxnum + ")") : minnum == Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE
                ? "(小于等于" + maxnum + ")" : minnum != Integer.MIN_VALUE && maxnum == Integer.MAX_VALUE
                ? "(大于等于" + minnum + ")" : "";
        // A default value replaces the description hint, with the range suffix appended to it.
        if (mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getDefaultvalue())) {
            edt_inputtype_input.setHint(mPostTypeChildBean.getRules().getDefaultvalue() + num);
        }
        txt_inputtype_designation.setText(mPostTypeChildBean.getTitle());
        // Each bind replaces the previous watcher on this EditText. The watcher writes to the item at
        // the holder's current adapter position, not to the bean captured here, so a recycled view
        // updates the item it now shows.
        replaceWatcher(edt_inputtype_input, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the raw text on every change, so a number row keeps its value as a
                // string.
                getData().get(mHolder.getAdapterPosition()).setValue(editable.toString());
            }
        });

    }

    /**
     * 多行输入框处理
     *
     * @param mHolder
     * @param mPostTypeChildBean
     */

    void disposeMultiInput(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        if (mPostTypeChildBean == null) {
            return;
        }
        TextView txt_multiinputtype_designation = mHolder.getView(R.id.txt_multiinputtype_designation);
        TextView txt_multiinputtype_hint = mHolder.getView(R.id.txt_multiinputtype_hint);
        EditText edt_multiinputtype_input = mHolder.getView(R.id.edt_multiinputtype_input);

        // Same required-marker rule as the single-line input.
        txt_multiinputtype_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);//判断必填项
        txt_multiinputtype_designation.setText(mPostTypeChildBean.getTitle());
        edt_multiinputtype_input.setHint(TextUtils.isEmpty(mPostTypeChildBean.getDescription()) ? "" : mPostTypeChildBean.getDescription());
        edt_multiinputtype_input.setText(TextUtils.isEmpty(mPostTypeChildBean.getValue()) ? "" : mPostTypeChildBean.getValue());
        // Same maxlength, then inputsize, then unlimited order as the single-line input.
        int maxlength = Integer.MAX_VALUE;//最大长度
        try {
            maxlength = mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxlength())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxlength()) : mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getInputsize())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getInputsize()) : Integer.MAX_VALUE;
        } catch (NumberFormatException mE) {
            maxlength = Integer.MAX_VALUE;
        }
        edt_multiinputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        // rowsize caps the visible line count, for example "4" gives four lines; a missing or
        // non-numeric value leaves the line count unlimited.
        int row = Integer.MAX_VALUE;//行数
        try {
            row = mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getRowsize())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getRowsize()) : Integer.MAX_VALUE;
        } catch (NumberFormatException mE) {
            row = Integer.MAX_VALUE;
        }
        edt_multiinputtype_input.setMaxLines(row);
        // Shares the watcher tag key with the single-line input, so the same one-watcher-per-view
        // rule holds here.
        replaceWatcher(edt_multiinputtype_input, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(mHolder.getAdapterPosition()).setValue(editable.toString());
            }
        });

    }

    /**
     * 下拉列表处理
     *
     * @param mHolder
     * @param mPostTypeChildBean
     */
    void disposeSelect(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        if (mPostTypeChildBean == null) {
            return;
        }
        TextView txt_select_designation = mHolder.getView(R.id.txt_select_designation);
        TextView txt_selecttype_selected = mHolder.getView(R.id.txt_selecttype_selected);
        View txt_select_hint = mHolder.getView(R.id.txt_select_hint);

        txt_select_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);//判断必填项
        txt_select_designation.setText(mPostTypeChildBean.getTitle());
        // The shown text starts as valueName, is overwritten by the raw value when that is
        // non-empty, and is then refined by the branch for the row's type.
        txt_selecttype_selected.setText(TextUtils.isEmpty(mPostTypeChildBean.getValueName()) ? "" : mPostTypeChildBean.getValueName());
        txt_selecttype_selected.setHint(mPostTypeChildBean.getUnit() == null ? "" : mPostTypeChildBean.getUnit());

        if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
            txt_selecttype_selected.setText(mPostTypeChildBean.getValue());
        }

        // Radio and select rows need non-null rules and choices here. A value equal to a choice's
        // text is turned into that choice's 1-based index. For example, with choices [A, B, C],
        // the value "B" becomes value "2" and valueName "B".
        if (mPostTypeChildBean.getType().equals("radio")) {

            List<String> mlist = mPostTypeChildBean.getRules().getChoices();

            for (int i = 0; i < mlist.size(); i++) {
                FcItem item = new FcItem();
                item.setId(Integer.toString(i + 1));
                if (mPostTypeChildBean.getValue() != null && mPostTypeChildBean.getValue().equals(mlist.get(i))) {
                    txt_selecttype_selected.setTag(Integer.toString(i + 1));
                    mPostTypeChildBean.setValue(Integer.toString(i + 1));
                    mPostTypeChildBean.setValueName(mlist.get(i));
                    break;
                }
            }
            if (!TextUtils.isEmpty(mPostTypeChildBean.getValueName())) {
                txt_selecttype_selected.setText(mPostTypeChildBean.getValueName());
            }

        } else if (mPostTypeChildBean.getType().equals("select")) {
            // The value is a dotted key path, and each prefix of it is compared with the part
            // before "=" in every "key=name" choice. For example, with choices ["1=Asia",
            // "1.2=China", "2=Europe"] and the value "1.2", the prefixes "1" and "1.2" match,
            // giving "AsiaChina". Names are joined in choice order with no separator. Any matching
            // choice must contain "=".
            if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                String value = "";
                for (int i = 0; i < mPostTypeChildBean.getRules().getChoices().size(); i++) {
                    String[] va = mPostTypeChildBean.getValue().trim().split("\\.");
                    String val = "";
                    for (int j = 0; j < va.length; j++) {
                        if (j == 0) {
                            val = va[j];
                        } else {
                            val += "." + va[j];
                        }
                        if (mPostTypeChildBean.getRules().getChoices().get(i).split("=")[0].equals(val)) {
                            value += mPostTypeChildBean.getRules().getChoices().get(i).split("=")[1];
                        }
                    }
                }
                txt_selecttype_selected.setText(value);
                txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
                mPostTypeChildBean.setValue(mPostTypeChildBean.getValue());
                mPostTypeChildBean.setValueName(value);
            }

        } else if (mPostTypeChildBean.getType().equals("calendar")) {
            // A calendar value is already readable text, so its valueName copies it unchanged.
            txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
            mPostTypeChildBean.setValue(mPostTypeChildBean.getValue());
            mPostTypeChildBean.setValueName(mPostTypeChildBean.getValue());
        }
        // The row type is read again at click time, and each branch opens a different picker.
        txt_selecttype_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mPostTypeChildBean.getType()) {
                    case "radio":
                        // Builds picker entries with ids "1".."n" and the choice texts as names. A
                        // value still stored as choice text is rewritten to its index before the
                        // dialog opens.
                        List<String> list = mPostTypeChildBean.getRules().getChoices();
                        List<FcItem> mlist = new ArrayList<FcItem>();
                        for (int i = 0; i < list.size(); i++) {
                            FcItem item = new FcItem();
                            item.setId(Integer.toString(i + 1));
                            if (mPostTypeChildBean.getValue() != null && mPostTypeChildBean.getValue().equals(list.get(i))) {
                                txt_selecttype_selected.setTag(Integer.toString(i + 1));
                                mPostTypeChildBean.setValue(Integer.toString(i + 1));
                            }
                            item.setName(list.get(i));
                            mlist.add(item);

                        }
                        txt_selecttype_selected.setClickable(false);
                        // ShowPop makes the view clickable again right away, and the row only
                        // changes when the dialog's confirm button is pressed.
                        ShowPop(mPostTypeChildBean, mlist, "选择数据", txt_selecttype_selected, false);

                        // The dialog is not blocking, so this shows the name from before the
                        // choice; the confirm handler in ShowPop sets the new text itself.
                        if (!TextUtils.isEmpty(mPostTypeChildBean.getValueName())) {
                            txt_selecttype_selected.setText(mPostTypeChildBean.getValueName());
                        }
                        break;
                    case "select":

                        // Sends all choices under "DATA" and the row title under "NAME". The cast
                        // requires the choices list to be Serializable, and the transition call
                        // requires mContext to be an Activity.
                        Intent mInte = new Intent(mContext, PostTreeSelectActivity.class);
                        mInte.putExtra("DATA", (Serializable) mPostTypeChildBean.getRules().getChoices());
                        mInte.putExtra("NAME", mPostTypeChildBean.getTitle());
                        mContext.startActivity(mInte);
                        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);

                        // A new subscription is added on every tap, and only the latest one acts.
                        // The result is "value=name=title", and only the row whose title equals
                        // the third part takes it, so select rows need distinct titles.
                        mTreeSelectAction = new Action1<String>() {
                            @Override
                            public void call(String result) {
                                // For example, the result "1.2=China=Region" sets value "1.2" and
                                // valueName "China", but only on the row titled "Region".
                                String[] mlist = result.split("=");
                                if (this == mTreeSelectAction && mlist.length > 2 && mlist[2].equals(mPostTypeChildBean.getTitle())) {
                                    mPostTypeChildBean.setValue(mlist.length > 0 ? mlist[0] : "");
                                    mPostTypeChildBean.setValueName(mlist.length > 1 ? mlist[1] : "");
                                    txt_selecttype_selected.setText(mlist.length > 1 ? mlist[1] : "");
                                }
                            }
                        };
                        // Subscribes the new action; older subscriptions stay registered but fail
                        // the identity check above.
                        mRxManager.on("POST_SELECT_TREE_TYPE_CALL", mTreeSelectAction);
                        break;

                    case "calendar":
                        // The date dialog reads the current text of this view to choose its
                        // starting date.
                        txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
                        txt_selecttype_selected.setClickable(false);
                        pickDate(mPostTypeChildBean, txt_selecttype_selected);
                        break;
                }

            }
        });
    }

    /**
     * 多选处理
     *
     * @param mHolder
     * @param mPostTypeChildBean
     */
    void disposeMultiSelect(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        if (mPostTypeChildBean == null) {
            return;
        }
        // Shows the choices in a grid, with a check-all box whose state follows the row's selected
        // list.
        TextView txt_multiselect_designation = mHolder.getView(R.id.txt_multiselect_designation);
        CheckBox ckb_multiselect = mHolder.getView(R.id.ckb_multiselect);
        RecyclerView rcv_multiselect = mHolder.getView(R.id.rcv_multiselect);
        View txt_multiselect_hint = mHolder.getView(R.id.txt_multiselect_hint);


        txt_multiselect_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);//判断必填项

        // The unchecked background comes from a resource, and the checked one is a left-to-right
        // gradient built from BaseUtil's start and end colors.
        Drawable mDefaultDrawable = mContext.getResources().getDrawable(R.drawable.round_shape_line);
        Drawable mSelectedDrawable = BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12);
        txt_multiselect_designation.setText(mPostTypeChildBean.getTitle());

        if (mPostTypeChildBean.getRules() != null) {
            // A new child adapter is made on each bind for this bean, laid out as a grid of three
            // columns.
            PostMultiSelectAdapter mPostMultiSelectAdapter = new PostMultiSelectAdapter(mContext, R.layout.item_post_type_multiselect_child, mPostTypeChildBean);
            rcv_multiselect.setItemAnimator(new DefaultItemAnimator());
            rcv_multiselect.setLayoutManager(new GridLayoutManager(mContext, 3));
            rcv_multiselect.setAdapter(mPostMultiSelectAdapter);

            if (mPostTypeChildBean.getRules() != null && mPostTypeChildBean.getRules().getChoices() != null && mPostTypeChildBean.getRules().getChoices().size() > 0) {
                // The box is checked only when the selected list has as many entries as there are
                // choices, for example 3 of 3. With no choices the box keeps whatever state the
                // recycled view had.
                ckb_multiselect.setChecked(mPostTypeChildBean.getmValueList() != null && mPostTypeChildBean.getmValueList().size() == mPostTypeChildBean.getRules().getChoices().size());
            }
            ckb_multiselect.setBackgroundDrawable(ckb_multiselect.isChecked() ? mSelectedDrawable : mDefaultDrawable);
            ckb_multiselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles itself before its click listener runs, so 0 is passed
                    // when the box has just become checked and 1 when it has just been unchecked.
                    mPostMultiSelectAdapter.setIschecked(ckb_multiselect.isChecked() ? 0 : 1);
                    ckb_multiselect.setBackgroundDrawable(ckb_multiselect.isChecked() ? mSelectedDrawable : mDefaultDrawable);
                }
            });
            mPostMultiSelectAdapter.setmItemCheckedChangedListener(new PostMultiSelectAdapter.ItemCheckedChangedListener() {
                @Override
                public void onItemCheckedChanged(boolean ischecked) {
                    // Unchecking any single choice clears the check-all box, while checking the
                    // last unchecked choice does not check it again here.
                    if (!ischecked && ckb_multiselect.isChecked()) {
                        ckb_multiselect.setChecked(ischecked);
                        ckb_multiselect.setBackgroundDrawable(mDefaultDrawable);
                    }

                }
            });
        }
    }

    /**
     * 图片处理
     *
     * @param mHolder
     * @param mPostTypeChildBean
     */
    void disposeImageSelect(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        if (mPostTypeChildBean == null) {
            return;
        }
        TextView txt_img_designation = mHolder.getView(R.id.txt_img_designation);
        View txt_img_hint = mHolder.getView(R.id.txt_img_hint);
        ImageView img_pic = mHolder.getView(R.id.img_pic);
        LinearLayout lin_delete = mHolder.getView(R.id.lin_delete);

        txt_img_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);//判断必填项
        txt_img_designation.setText(mPostTypeChildBean.getTitle());
        // A non-empty value is treated as an image location and loaded; otherwise the choose-image
        // placeholder shows and the delete control is hidden.
        if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
            ImageLoaderUtils.display(mContext, img_pic, mPostTypeChildBean.getValue());
        } else {
            img_pic.setImageResource(R.mipmap.icon_choose_image);
        }
        lin_delete.setVisibility(TextUtils.isEmpty(mPostTypeChildBean.getValue()) ? View.GONE : View.VISIBLE);
        //图片信息类
        SelectPhoto mSelectPhoto = new SelectPhoto();
        //解析最大高度
        try {
            mSelectPhoto.setMaxheight(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxheight())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxheight()) : 0);
        } catch (NumberFormatException mE) {
            mSelectPhoto.setMaxheight(0);
        }
        //解析最大宽度
        try {
            mSelectPhoto.setMaxwidth(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxwidth())
                    ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxwidth()) : 0);
        } catch (NumberFormatException mE) {
            mSelectPhoto.setMaxwidth(0);
        }
        //设置请求码为单选
        mSelectPhoto.setRequestCode(PostChildTypeAdapter.REQUEST_CODE);
        //选择图片
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty row posts a pick request tagged with the row's current position; a
                // filled row opens a full-screen viewer with that single image, which requires
                // mContext to be an Activity.
                if (TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                    mSelectPhoto.setPostion(mHolder.getAdapterPosition());
                    mRxManager.post("POST_SELECT_SINGLE_PHOTO", mSelectPhoto);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(mPostTypeChildBean.getValue());
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, list, 0);
                }
            }
        });
        //删除按钮
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the value to an empty string, so the next tap on the image sends a new
                // pick request.
                mPostTypeChildBean.setValue("");
                img_pic.setImageResource(R.mipmap.icon_choose_image);
                lin_delete.setVisibility(View.GONE);
            }
        });

        // Every bound image row subscribes. Only the latest bind of the row whose current adapter
        // position equals the one sent in the request applies the returned url.
        Action1<SelectPhoto> photoAction = new Action1<SelectPhoto>() {
            @Override
            public void call(SelectPhoto mPhoto) {
                if (img_pic.getTag(R.id.img_pic) == this && mHolder.getAdapterPosition() == mPhoto.getPostion()) {
                    // An empty url in the reply hides the delete control, but it is still stored
                    // as the value.
                    lin_delete.setVisibility(TextUtils.isEmpty(mPhoto.getUrl()) ? View.GONE : View.VISIBLE);
                    mPostTypeChildBean.setValue(mPhoto.getUrl());
                    ImageLoaderUtils.display(mContext, img_pic, mPhoto.getUrl());
                }
            }
        };
        // The tag always holds the newest action bound to this image view, and the identity check
        // in call compares against it.
        img_pic.setTag(R.id.img_pic, photoAction);
        mRxManager.on("POST_SELECT_SINGLE_PHOTO_CALLBACK", photoAction);
    }

    /**
     * 图片选择信息
     *
     */
    public class SelectPhoto {

        /**
         * 请求码
         */
        private int requestCode;
        /**
         * 限制最大宽度
         */
        private int maxwidth;
        /**
         * 限制最大高度
         */
        private int maxheight;
        /**
         * 单选返回路径
         */
        private String url;

        /**
         * Adapter position of the row that asked; the callback applies a result only where the
         * current position equals it.
         */
        private int postion;

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public int getMaxwidth() {
            return maxwidth;
        }

        public void setMaxwidth(int maxwidth) {
            this.maxwidth = maxwidth;
        }

        public int getMaxheight() {
            return maxheight;
        }

        public void setMaxheight(int maxheight) {
            this.maxheight = maxheight;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * pop框
     *
     * @param mPostTypeChildBean
     * @param data
     * @param title
     * @param tv
     * @param istypeid
     */
    void ShowPop(PostTypeChildBean mPostTypeChildBean, List<FcItem> data, String title, final TextView tv, final boolean istypeid) {
        // Re-enables the view the caller disabled just before the call.
        tv.setClickable(true);
        final Dialog nDialog = new Dialog(mContext, R.style.pop_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop, null);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(mWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams mLayout = nDialog.getWindow().getAttributes();
        // Anchored to the bottom-left and as wide as the screen, so the dialog spans the bottom
        // edge.
        mLayout.gravity = Gravity.LEFT | Gravity.BOTTOM;
        nDialog.onWindowAttributesChanged(mLayout);
        nDialog.addContentView(view, mLayoutParams);
        nDialog.setCanceledOnTouchOutside(true);
        nDialog.show();

        GradientDrawable gd2 = new GradientDrawable();//创建drawable
        gd2.setCornerRadius(10);
        gd2.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        view.findViewById(R.id.cancel).setBackgroundDrawable(gd2);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nDialog.dismiss();
            }
        });

        GradientDrawable gd3 = new GradientDrawable();//创建drawable
        gd3.setCornerRadius(10);
        gd3.setColor(BaseUtil.getEndColor_int());

        view.findViewById(R.id.sure).setBackgroundDrawable(gd3);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the shared fields; if the picker was never moved they still hold the first
                // entry set below. When istypeid is true, tagid must parse as an integer.
                tv.setText(selectVlue);
                tv.setTag(tagid);
                if (istypeid)
                    typeid = Integer.parseInt(tagid);
                mPostTypeChildBean.setValue(tagid);
                mPostTypeChildBean.setValueName(selectVlue);
                nDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.poptitle)).setText(title);
        // data must hold at least one item, because the first entry is read as the default choice.
        String[] items = new String[data.size()];
        names = new ArrayList<>();
        ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            names.add(data.get(i).getName());
            ids.add(data.get(i).getId());
        }
        names.toArray(items);
        // Preselects the first entry so confirming without scrolling still stores a choice.
        selectVlue = names.get(0);
        tagid = ids.get(0);
        NumberPicker np = (NumberPicker) view.findViewById(R.id.np);

        np.setDisplayedValues(items);
        np.setMinValue(0);
        // Picker values run 0..n-1, so each value is an index into names and ids.
        np.setMaxValue(items.length - 1);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new picker value, which is the index of the chosen entry.
                selectVlue = names.get(i1);
                tagid = ids.get(i1);
            }
        });
    }

    /**
     * One picker entry: id is the choice's 1-based position as a string, and name is its display
     * text.
     */
    class FcItem {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 日期选择框
     *
     * @param mPostTypeChildBean
     * @param tv
     */
    void pickDate(PostTypeChildBean mPostTypeChildBean, final TextView tv) {
        tv.setClickable(true);
        final Dialog nDialog = new Dialog(mContext, R.style.pop_style);
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.layout_date_pop, null);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(mWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams mLayout = nDialog.getWindow().getAttributes();
        mLayout.gravity = Gravity.LEFT | Gravity.BOTTOM;
        nDialog.onWindowAttributesChanged(mLayout);
        nDialog.addContentView(mView, mLayoutParams);
        nDialog.setCanceledOnTouchOutside(true);
        nDialog.show();

        GradientDrawable gd2 = new GradientDrawable();//创建drawable
        gd2.setCornerRadius(10);
        gd2.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel).setBackgroundDrawable(gd2);

        GradientDrawable gd3 = new GradientDrawable();//创建drawable
        gd3.setCornerRadius(10);
        gd3.setColor(BaseUtil.getEndColor_int());

        mView.findViewById(R.id.sure).setBackgroundDrawable(gd3);
        mView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText(pickYear + "-" + pickMounth + "-" + pickDay);
                mPostTypeChildBean.setValue(pickYear + "-" + pickMounth + "-" + pickDay);
                mPostTypeChildBean.setValueName(pickYear + "-" + pickMounth + "-" + pickDay);
                nDialog.dismiss();
            }
        });
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nDialog.dismiss();
            }
        });
        ((TextView) mView.findViewById(R.id.poptitle)).setText("选择日期");
        // Today in yyyy-MM-dd gives the default parts and anchors the year range.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date nowtime = new Date(System.currentTimeMillis());
        String nowTime = mSimpleDateFormat.format(nowtime);
        pickYear = nowTime.split("-")[0];
        // Non-empty text must split on "-" into at least three parts with numeric year, month and
        // day, or the parsing below fails.
        if (tv.getText() != null && tv.getText().toString().trim().length() != 0) {
            String time = tv.getText().toString();
            pickYear = time.split("-")[0];
            pickMounth = time.split("-")[1];
            pickDay = time.split("-")[2];
        } else {
            pickYear = nowTime.split("-")[0];
            pickMounth = nowTime.split("-")[1];
            pickDay = nowTime.split("-")[2];
        }

        final NumberPicker np = (NumberPicker) mView.findViewById(R.id.np1);
        final NumberPicker np2 = (NumberPicker) mView.findViewById(R.id.np2);
        final NumberPicker np3 = (NumberPicker) mView.findViewById(R.id.np3);

        mView.findViewById(R.id.np4).setVisibility(View.GONE);
        // Years run from 100 before to 10 after the current year; for a current year Y the range
        // is Y-100 to Y+10.
        np.setMinValue(Integer.parseInt(nowTime.split("-")[0]) - 100);
        np.setMaxValue(Integer.parseInt(nowTime.split("-")[0]) + 10);
        np.setValue(Integer.parseInt(pickYear));
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                pickYear = Integer.toString(i1);
                // Changing the year while February is shown sets the day maximum to 29 for years
                // divisible by 4 and 28 otherwise. pickDay is then read back from the day picker
                // in case it lowered its value to the new maximum.
                if (np2.getValue() == 2) {
                    if (np.getValue() % 4 == 0) {
                        np3.setMaxValue(29);
                    } else {
                        np3.setMaxValue(28);
                    }
                    if (np3.getValue() != Integer.parseInt(pickDay)) {
                        pickDay = Integer.toString(np3.getValue());
                    }
                }
            }
        });

        np2.setMinValue(1);
        np2.setMaxValue(12);
        np2.setValue(Integer.parseInt(pickMounth));
        np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // A month changed here is stored without a leading zero, while untouched parts
                // keep the two-digit form from the formatter.
                pickMounth = Integer.toString(i1);

                if (i1 == 2) {
                    if (np.getValue() % 4 == 0) {
                        np3.setMaxValue(29);
                    } else {
                        np3.setMaxValue(28);
                    }
                } else if (i1 == 1 || i1 == 3 || i1 == 5 || i1 == 7 || i1 == 8 || i1 == 10 || i1 == 12) {
                    np3.setMaxValue(31);
                } else {
                    np3.setMaxValue(30);
                }
                // Switching from a day of 31 to a 30-day month shows 30, so pickDay follows the
                // picker's value rather than the old string.
                if (np3.getValue() != Integer.parseInt(pickDay)) {
                    pickDay = Integer.toString(np3.getValue());
                }

            }
        });

        np3.setMinValue(1);
        // The day maximum starts at 31 and is changed only by the month and year listeners.
        np3.setMaxValue(31);
        np3.setValue(Integer.parseInt(pickDay));
        np3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                pickDay = Integer.toString(i1);
            }
        });
    }

}
