/*
 * Drives a post-editor list whose rows are text boxes, images, a type-category picker row and a
 * subject-type row, with each row's kind taken from ComplexTextBean.getIsPic(). Text typed into a
 * row is written back into the shared bean list, so rebinding a recycled holder restores its
 * content. Long-pressing an image's move handle calls setHeight with SMALL_HEIGHT, which restyles
 * bound rows into a compact form and starts a drag through the DefaultItemTouchHelper. The picker
 * dialogs and the category row store chosen IDs in adapter fields that the getters expose. The
 * child category list is one list instance, refilled in place by notifyTypeData and by the
 * parent-selection listener.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.PostTypeChildBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.xianyubbs.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.widget.EmojiLayout;
import com.cyvimex.xianyubbs.widget.HRecyclerView;
import com.cyvimex.xianyubbs.widget.RoundLayout;
import com.sj.emoji.EmojiDisplay;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

import static com.cyvimex.xianyubbs.ui.bbs.activity.PostActivity.SMALL_HEIGHT;

/**
 * The holder class is an inner class, so every holder reads and mutates this adapter's fields
 * directly, including the bean list it edits, deletes from and notifies about.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.MainContentViewHolder> {
    // view types as returned by ComplexTextBean.getIsPic(); any other value is a text item
    private static final int TYPE_IMG = 0;
    private static final int TYPE_TYPE = 2;
    private static final int TYPE_SUBJECT_TYPE = -2;

    /**
     * Backing model shared with the caller; items are removed from it directly by the delete key
     * handler and the image delete button, each followed by notifyItemRemoved.
     */
    private List<ComplexTextBean> mComplexTextBeanList = null;
    /**
     * Fixed height for image rows; 0 leaves the inflated layout height alone, and SMALL_HEIGHT
     * switches every row into compact drag mode.
     */
    private int mHeight = 0;
    private Drawable mDrawable;
    private EmojiLayout mEmojiLayout;
    private Context mContext;
    private RxManager mRxManager;
    /**
     * Created once and then only cleared and refilled, because PostChildTypeAdapter is constructed
     * with this exact instance and only sees new contents through notifyDataSetChanged.
     */
    private List<PostTypeChildBean> mPostChildTypeData;
    private PostParentTypeAdapter mPostParentTypeAdapter;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData;
    private PostChildTypeAdapter mPostChildTypeAdapter;
    private OnItemClickListener mItemOnClickListener;
    private PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData;
    private DefaultItemTouchHelper itemTouchHelper;
    /**
     * Holders bound since the last height change; setHeight re-runs setData on them when entering
     * compact mode and then empties it, and a holder bound twice appears twice.
     */
    private ArrayList<MainContentViewHolder> mMainContentViewHolderList;
    /**
     * Index into mPostParentTypeData of the selected parent category, read by notifyTypeData and
     * passed to the parent adapter as its initial selection.
     */
    private int mTagPostion = 0;
    private String mSubjecttypeID;
    private String mParentTypeID;
    private String mSubjecttypeIDS;
    private String mSubjecttypeIDT;
    /**
     * When true, the body text row gets at least four lines; it is recomputed after a delete by
     * comparing the list size with the count of fixed rows.
     */
    private boolean noPic = true;

    /**
     * Installs the default tag icon by passing 0, so mDrawable is ready before any text row is
     * bound.
     */
    public PostAdapter(List<ComplexTextBean> mComplexTextBeanList, Context mContext, int height, RxManager mRxManager, EmojiLayout mEmojiLayout) {
        this.mComplexTextBeanList = mComplexTextBeanList;
        this.mContext = mContext;
        this.mHeight = height;
        this.mRxManager = mRxManager;
        this.mEmojiLayout = mEmojiLayout;
        this.mMainContentViewHolderList = new ArrayList<>();
        setEditTextDrawable(0);
    }

    public void setNoPic(boolean noPic) {
        this.noPic = noPic;
    }

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    /**
     * An id of 0 selects the default R.mipmap.icon_post_tag. Bounds are set here because
     * setCompoundDrawables draws a drawable at its current bounds, which would otherwise be empty.
     */
    public void setEditTextDrawable(@DrawableRes int id) {
        mDrawable = mContext.getResources().getDrawable(id == 0 ? R.mipmap.icon_post_tag : id);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }

    public PostTypeResponseBean.ThreadtypesEntity getmSubjectTypeData() {
        return mSubjectTypeData;
    }

    public void setmSubjectTypeData(PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData) {
        this.mSubjectTypeData = mSubjectTypeData;
    }

    public String getmSubjecttypeID() {
        return mSubjecttypeID;
    }

    public String getmSubjecttypeIDS() {
        return mSubjecttypeIDS;
    }

    public String getmSubjecttypeIDT() {
        return mSubjecttypeIDT;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Switches between normal and compact layouts. A non-null holder starts a drag, so
     * itemTouchHelper must be set before this is called with one.
     */
    public void setHeight(int height, PostAdapter.MainContentViewHolder holder) {
        // Returning early when the height is unchanged also skips the drag start and leaves
        // mMainContentViewHolderList uncleared.
        if (this.mHeight == height) return;
        this.mHeight = height;
        // Entering compact mode restyles the holders in place instead of notifying, and any
        // exception from one of them stops the loop after printing.
        if (mHeight == SMALL_HEIGHT) {
            try {
                for (PostAdapter.MainContentViewHolder mainContentViewHolder : mMainContentViewHolderList) {
                    mainContentViewHolder.setData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            notifyDataSetChanged();
        }
        // Cleared after each switch; holders rebound by notifyDataSetChanged add themselves back
        // through onBindViewHolder.
        mMainContentViewHolderList.clear();
        if (holder != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /**
     * Replaces the parent categories and refills the child list for the current mTagPostion,
     * without notifying any adapter; notifyTypeItem does that.
     */
    public void setPostParentTypeData(List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData) {
        this.mPostParentTypeData = mPostParentTypeData;
        notifyTypeData();
    }

    public List<PostTypeChildBean> getmPostChildTypeData() {
        return mPostChildTypeData;
    }

    public String getmParentTypeID() {
        return mParentTypeID;
    }

    @NonNull
    @Override
    public PostAdapter.MainContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout from the view type: 0 gives the image row, 2 the category row, -2 the
        // subject-type row, and any other value, such as 1, the text row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                (viewType == TYPE_IMG) ? R.layout.item_post_img :
                        ((viewType == TYPE_TYPE) ? R.layout.item_post_type : ((viewType == TYPE_SUBJECT_TYPE) ? R.layout.item_post_subject_type : R.layout.item_post_text)
                        ), parent, false);
        return new PostAdapter.MainContentViewHolder(inflate, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MainContentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Switching the edit box off and back on each time a text row is reattached resets its
        // enabled state; other row kinds have no edit box and are skipped.
        if (holder != null && holder.edt_input != null) {
            holder.edt_input.setEnabled(false);
            holder.edt_input.setEnabled(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PostAdapter.MainContentViewHolder holder, int position) {
        // setData reads getAdapterPosition() rather than the position argument, and the holder is
        // then recorded for a later compact-mode restyle.
        holder.setData();
        mMainContentViewHolderList.add(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's isPic value is returned unchanged as the view type, so it must match the
        // constants above or the default text layout.
        return mComplexTextBeanList.get(position).getIsPic();
    }

    @Override
    public int getItemCount() {
        return mComplexTextBeanList == null ? 0 : mComplexTextBeanList.size();
    }

    /**
     * Finds only the views of its own row kind; views for other kinds stay null, so every use is
     * behind a switch on mViewType.
     */
    public class MainContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Fixed at construction; RecyclerView only reuses a holder for rows of the same view type.
         */
        private int mViewType;
        private EmoticonsEditText edt_input;
        private View itemView;
        private RelativeLayout rel_txt_parent;    // item_post_text
        private RoundLayout rel_parent;   // item_post_img
        private ImageView img_pic;    // item_post_img
        private ImageButton imb_move;        // item_post_img
        private FrameLayout frl_move, frl_delete;
        private HRecyclerView hRec_req_type;    //  item_post_type
        private RecyclerView ryc_type;
        private TextView txt_subject_select, txt_subject_select_s, txt_subject_select_t;
        private RelativeLayout rel_subject_select, rel_subject_select_s, rel_subject_select_t;   // item_post_subject_type

        public MainContentViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            mViewType = viewType;
            // Whole-row clicks go through onClick, which forwards them only when an item touch
            // helper has been set.
            itemView.setOnClickListener(this);

            switch (mViewType) {
                case TYPE_IMG:   // img
                    rel_parent = itemView.findViewById(R.id.rel_parent);
                    img_pic = itemView.findViewById(R.id.img_pic);
                    imb_move = itemView.findViewById(R.id.imb_move);
                    frl_move = itemView.findViewById(R.id.frl_move);
                    frl_delete = itemView.findViewById(R.id.frl_delete);
                    // The delete button removes the image and possibly an empty neighbour; a long
                    // press on the move handle enters compact drag mode.
                    frl_delete.setOnClickListener(this);
                    frl_move.setOnLongClickListener(this);
                    break;
                default:   // text
                    rel_txt_parent = itemView.findViewById(R.id.rel_txt_parent);
                    edt_input = itemView.findViewById(R.id.edt_input);
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stores both the plain string and the Editable, so setData can
                            // restore the spans from the Editable and fall back to the string.
                            mComplexTextBeanList.get(getAdapterPosition()).setText(s.toString());
                            mComplexTextBeanList.get(getAdapterPosition()).setmEditable(s);
                        }
                    });
                    edt_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only a delete key press on an empty (after trimming) row can remove
                            // that row; the key is still passed on because onKey returns false.
                            if (keyCode == KeyEvent.KEYCODE_DEL
                                    && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                                if (v instanceof EditText) {
                                    EditText editText = (EditText) v;
                                    if (TextUtils.isEmpty(editText.getText().toString().trim())
                                            && mComplexTextBeanList != null && mComplexTextBeanList.size() > 0) {
                                        // The body row index: 1 without subject-type data, 2 with
                                        // it, matching the body hint position used in setData.
                                        int TYPE_SUBJECT_TYPE_HERE = mSubjectTypeData == null ? 1 : 2;
                                        int positon = -7;
                                        // Case one: a row after the body and before the last row
                                        // is removed when either neighbour has isPic 1. Example
                                        // with bodyIndex 1 and five items: empty row 3 whose row 2
                                        // has isPic 1 is removed.
                                        if (getAdapterPosition() > TYPE_SUBJECT_TYPE_HERE && getAdapterPosition() < (mComplexTextBeanList.size() - 1)
                                                && mComplexTextBeanList.size() - 1 > getAdapterPosition()
                                                && (1 == mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic()
                                                || mComplexTextBeanList.size() > getAdapterPosition() && 1 == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic())) {
                                            // -7 marks no removal; it is left unchanged when no
                                            // case matches.
                                            positon = getAdapterPosition();
                                        } else if (getAdapterPosition() == TYPE_SUBJECT_TYPE_HERE
                                                && mComplexTextBeanList.size() > getAdapterPosition() + 1
                                                && 1 == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic()) {
                                            // Case two: the empty body row itself is removed only
                                            // when the next row has isPic 1.
                                            positon = getAdapterPosition();
                                        } else if ((mComplexTextBeanList.size() - 1) == getAdapterPosition()
                                                && mComplexTextBeanList.size() > TYPE_SUBJECT_TYPE_HERE
                                                && mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic() == 1) {
                                            // Case three: the last row is removed when the row
                                            // before it has isPic 1.
                                            positon = getAdapterPosition();
                                        }
                                        if (positon != -7) {
                                            mComplexTextBeanList.remove(positon);
                                            notifyItemRemoved(positon);
                                            // After removing the body row, or when only the fixed
                                            // rows may remain, noPic is recomputed and the body
                                            // row is rebound to update its minimum lines.
                                            if (positon == TYPE_SUBJECT_TYPE_HERE || TYPE_SUBJECT_TYPE_HERE == mComplexTextBeanList.size() - ((mPostParentTypeData != null && mPostParentTypeData.size() > 0) ? 2 : 1)) {
                                                // Fixed rows: two text rows, plus one for
                                                // subject-type data, plus one for non-empty parent
                                                // categories. Example: subject data and categories
                                                // give 4, so a list of 4 sets noPic.
                                                int TYPE_COUNT = 2 + (mSubjectTypeData == null ? 0 : 1)
                                                        + ((mPostParentTypeData != null && mPostParentTypeData.size() > 0) ? 1 : 0);
                                                noPic = mComplexTextBeanList.size() == TYPE_COUNT;
                                                notifyItemChanged(TYPE_SUBJECT_TYPE_HERE);
                                            }
                                        }
                                    } else {
                                        // The deleted range runs from length to length and is
                                        // empty, so the text is left as is.
                                        int length = editText.getText().toString().length();
                                        editText.getText().delete(length, length);
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    edt_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Any focus change hides the emoji panel, whether the row gains or
                            // loses focus.
                            mEmojiLayout.setVisibility(View.GONE);
                            if (v instanceof EditText) {
                                EditText editText = (EditText) v;
                                // The tag icon shows only on an unfocused row whose text and hint
                                // are both blank; it requires the hint to be non-null because
                                // toString is called on it.
                                if (TextUtils.isEmpty(editText.getText().toString().trim()) && TextUtils.isEmpty(editText.getHint().toString().trim())) {

                                    editText.setCompoundDrawables(null, null, hasFocus ? null : mDrawable, null);
                                } else {
                                    editText.setCompoundDrawables(null, null, null, null);
                                }
                                if (hasFocus) {
                                    // Rows after the title get the emoji panel as their input
                                    // target; the title and anything before it get null, so emoji
                                    // cannot be inserted there.
                                    if (getAdapterPosition() > (mSubjectTypeData == null ? 0 : 1)) {
                                        mEmojiLayout.setmContentEdt(edt_input);
                                    } else {
                                        mEmojiLayout.setmContentEdt(null);
                                    }
                                    // Gaining focus opens the soft keyboard; losing it hides the
                                    // keyboard using this view's window token.
                                    BaseUtil.showInput(mContext);
                                } else {
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    });
                    break;
                case TYPE_TYPE:    // type
                    hRec_req_type = itemView.findViewById(R.id.hRec_req_type);
                    ryc_type = itemView.findViewById(R.id.ryc_type);
                    break;
                case TYPE_SUBJECT_TYPE:    // subject_type
                    txt_subject_select = itemView.findViewById(R.id.txt_subject_select);
                    txt_subject_select_s = itemView.findViewById(R.id.txt_subject_select_s);
                    txt_subject_select_t = itemView.findViewById(R.id.txt_subject_select_t);
                    rel_subject_select = itemView.findViewById(R.id.rel_subject_select);
                    rel_subject_select_s = itemView.findViewById(R.id.rel_subject_select_s);
                    rel_subject_select_t = itemView.findViewById(R.id.rel_subject_select_t);
                    break;
            }
            AutoUtils.autoSize(itemView);
        }

        public void setData() {
            // getData returns null for NO_POSITION or an index outside the list, and the bind is
            // then skipped.
            ComplexTextBean data = getData(getAdapterPosition());
            if (data == null) return;
            // Corner radius of 12 design units, scaled to pixels and reused for image rows and the
            // dashed compact border.
            float round_with = BaseUtil.AutoPX(12, mContext);
            switch (mViewType) {
                case TYPE_IMG:
                    int margin = (int) BaseUtil.AutoPX(60, mContext);
                    rel_parent.setRoundLayoutRadius(round_with);
                    // Height 0 keeps the inflated layout, so the image size, side margins of 60
                    // units and delete button visibility are only set once a height is given.
                    if (mHeight != 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
                        layoutParams.setMargins(margin, 0, margin, 0);
                        rel_parent.setLayoutParams(layoutParams);
                        // In compact mode the delete button is hidden, leaving only the move
                        // handle.
                        frl_delete.setVisibility(mHeight == SMALL_HEIGHT ? View.GONE : View.VISIBLE);
                    }
                    imb_move.setBackgroundDrawable(mContext.getResources().getDrawable(mHeight == SMALL_HEIGHT ? R.mipmap.icon_post_move : R.mipmap.icon_move));
                    // The image path is loaded as a bitmap; overriding setResource puts the bitmap
                    // straight into img_pic.
                    Glide.with(mContext).load(data.getImage()).asBitmap().into(new BitmapImageViewTarget(img_pic) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            img_pic.setImageBitmap(resource);
                        }
                    });
                    break;
                default:
                    int mPadding = (int) BaseUtil.AutoPX(40, mContext);
                    // Focus is cleared before the text is replaced, so the focus listener runs for
                    // the old state rather than during the rebind.
                    edt_input.clearFocus();
                    // A saved Editable keeps its spans and the cursor goes to its end; otherwise a
                    // plain string is rebuilt into emoji spans at the edit box's font height.
                    if (data.getmEditable() != null && !TextUtils.isEmpty(data.getmEditable().toString())) {
                        edt_input.setText(data.getmEditable());
                        edt_input.setSelection(data.getmEditable().length());
                    } else if (!TextUtils.isEmpty(data.getText())) {
                        String content = data.getText();
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        Spannable spannable = EmojiDisplay.spannableFilter(mContext, builder, content, EmoticonsKeyboardUtils.getFontHeight(edt_input));
                        // Runs a second filter over the emoji-filtered spannable, at the same font
                        // height.
                        spannable = XhsFilter.spannableFilter(edt_input.getContext(), spannable, content, EmoticonsKeyboardUtils.getFontHeight(edt_input), null);
                        edt_input.setText(spannable);
                    } else {
                        edt_input.setText("");
                    }
                    // Title row index: 0 without subject-type data, 1 with it, because the
                    // subject-type row comes first when present.
                    int TYPE_SUBJECT_TYPE_HERE = mSubjectTypeData == null ? 0 : 1;
                    // Hints are position-based: the title row asks for an optional title, the next
                    // row asks for body text, and later rows get none.
                    edt_input.setHint((TYPE_SUBJECT_TYPE_HERE == getAdapterPosition()) ? "标题(选填)" :
                            ((TYPE_SUBJECT_TYPE_HERE + 1 == getAdapterPosition()) ? "请输入正文" : ""));
                    // Compact mode gives non-empty rows other than the title a padded, dashed red
                    // border; other rows fall to the plain style.
                    if (mHeight == SMALL_HEIGHT && TYPE_SUBJECT_TYPE_HERE != getAdapterPosition() && !TextUtils.isEmpty(edt_input.getText().toString().trim())) {
                        // Tag 1 or 2 on the edit box records which style was applied last, so the
                        // padding, margins and background are rebuilt only when the style changes.
                        if (edt_input.getTag() == null || (edt_input.getTag() != null && 1 != Integer.parseInt(edt_input.getTag().toString()))) {
                            int padding = (int) BaseUtil.AutoPX(25, mContext);
                            edt_input.setPadding(padding, padding, padding, padding);
                            int mTopMargin = (int) BaseUtil.AutoPX(35, mContext);
                            int mBottomMargin = (int) BaseUtil.AutoPX(23, mContext);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edt_input.getLayoutParams();
                            // The top margin of 35 units applies only to the body row; the bottom
                            // margin of 23 units is keyed to the title row.
                            layoutParams.setMargins(layoutParams.leftMargin,
                                    (TYPE_SUBJECT_TYPE_HERE + 1 == getAdapterPosition() ? mTopMargin : 0),
                                    layoutParams.rightMargin,
                                    (TYPE_SUBJECT_TYPE_HERE == getAdapterPosition() ? mBottomMargin : 0));
                            GradientDrawable background = new GradientDrawable();
                            background.setShape(GradientDrawable.RECTANGLE);
                            background.setCornerRadius(round_with);
                            background.setStroke(3, Color.RED, 16, 14);  // 3px red dashed border, dash 16, gap 14
                            edt_input.setBackgroundDrawable(background);
                            edt_input.setTag(1);
                        }
                    } else {
                        // Plain style: vertical padding of 40 units and a transparent background,
                        // tagged 2.
                        if (edt_input.getTag() == null || (edt_input.getTag() != null && 2 != Integer.parseInt(edt_input.getTag().toString()))) {
                            edt_input.setPadding(0, mPadding, 0, mPadding);
                            edt_input.setBackgroundColor(0);
                            edt_input.setTag(2);
                        }
                    }
                    // The title row's container gets a bottom line background; every other text
                    // row's container becomes transparent, cached by the same 1/2 tag scheme.
                    if (TYPE_SUBJECT_TYPE_HERE == getAdapterPosition()) {
                        if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 1 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                            rel_txt_parent.setBackgroundResource(R.drawable.shape_line_bottom);
                            rel_txt_parent.setTag(1);
                        }
                    } else {
                        if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 2 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                            rel_txt_parent.setBackgroundColor(0);
                            rel_txt_parent.setTag(2);
                        }
                    }
                    // The title is capped at 40 characters and kept to one line; other rows have
                    // no length cap.
                    edt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TYPE_SUBJECT_TYPE_HERE == getAdapterPosition() ? 40 : Integer.MAX_VALUE)});
                    edt_input.setSingleLine(TYPE_SUBJECT_TYPE_HERE == getAdapterPosition());
                    // Uses the line count from the current layout: in compact mode a row already
                    // longer than two lines is clipped to two.
                    edt_input.setMaxLines(edt_input.getLineCount() > 2 && mHeight == SMALL_HEIGHT ? 2 : Integer.MAX_VALUE);
                    // The tag icon appears only outside compact mode when the row has neither text
                    // nor hint; on rows past the body, which have an empty hint, that means an
                    // empty row.
                    edt_input.setCompoundDrawables(null, null,
                            (TextUtils.isEmpty((edt_input.getText().toString().trim() + edt_input.getHint().toString().trim()))
                                    && mHeight != SMALL_HEIGHT) ? mDrawable : null, null);
                    // In compact mode an empty row is hidden unless it is the title. Example: an
                    // empty row at position 3 while compact becomes GONE.
                    edt_input.setVisibility(TextUtils.isEmpty(edt_input.getText().toString().trim()) ? (mHeight != SMALL_HEIGHT ? View.VISIBLE : (TYPE_SUBJECT_TYPE_HERE == getAdapterPosition() ? View.VISIBLE : View.GONE)) : View.VISIBLE);
                    // Minimum lines: 3 for compact non-title rows, 4 for the body row while noPic
                    // is true, otherwise 1.
                    if (edt_input.getVisibility() == View.VISIBLE)
                        edt_input.setMinLines(mHeight == SMALL_HEIGHT && TYPE_SUBJECT_TYPE_HERE != getAdapterPosition()
                                ? 3 : ((getAdapterPosition() == (TYPE_SUBJECT_TYPE_HERE + 1)) && noPic ? 4 : 1));
                    // Emoticon filters are installed once on each edit box after the title.
                    if (getAdapterPosition() > TYPE_SUBJECT_TYPE_HERE) {
                        if (!edt_input.emoticonFilterNotNull()) {
                            SimpleCommonUtils.initEmoticonsEditText(edt_input);
                        }
                    }
                    break;
                case TYPE_TYPE:
                    // The layout manager and adapters are attached only once per view, so
                    // rebinding the category row does not reset scroll or selection.
                    if (hRec_req_type.getLayoutManager() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                        hRec_req_type.setLayoutManager(layoutManager);
                        hRec_req_type.setNestedScrollingEnabled(false);
                        hRec_req_type.setHasFixedSize(true);
                    }
                    // Created once for the adapter; the list passed here is the value of
                    // mPostParentTypeData at the first bind of a category row.
                    if (mPostParentTypeAdapter == null) {
                        mPostParentTypeAdapter = new PostParentTypeAdapter(mContext, mPostParentTypeData);
                        mPostParentTypeAdapter.setmSelectPostion(mTagPostion);
                        mPostParentTypeAdapter.setOnMoreListener(new PostParentTypeAdapter.OnMoreListener() {
                            @Override
                            public void onMoreClick() {

                            }
                        });
                        // Selecting a parent category refills the shared child list in place and
                        // notifies the child adapter.
                        mPostParentTypeAdapter.setmOnSelectListener(new PostParentTypeAdapter.onSelectListener() {
                            @Override
                            public void onSelect(int postion) {
                                // Re-selecting the current category does nothing.
                                if (mTagPostion == postion) return;
                                if (mPostChildTypeData == null) {
                                    mPostChildTypeData = new ArrayList<>();
                                } else {
                                    mPostChildTypeData.clear();
                                }
                                // The parent ID stays empty when the chosen entry or its option
                                // list is null, leaving the child list empty.
                                mParentTypeID = "";
                                if (mPostParentTypeData.get(postion) != null && mPostParentTypeData.get(postion).getOptionlist() != null) {
                                    mParentTypeID = mPostParentTypeData.get(postion).getSortid();
                                    mPostChildTypeData.addAll(mPostParentTypeData.get(postion).getOptionlist());
                                }
                                mTagPostion = postion;
                                // Assumes the child adapter exists; it is created below during the
                                // same first bind, before any selection can be made.
                                mPostChildTypeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Only the first bind attaches the parent adapter to this view.
                    if (hRec_req_type.getAdapter() == null) hRec_req_type.setAdapter(mPostParentTypeAdapter);
                    if (mPostChildTypeData == null) {
                        mPostChildTypeData = new ArrayList<>();
                    }
                    // Built on mPostChildTypeData, which is created just above if needed, so the
                    // adapter always holds the list instance that later refills use.
                    if (mPostChildTypeAdapter == null) {
                        mPostChildTypeAdapter = new PostChildTypeAdapter(R.layout.item_post_type_child_item, mPostChildTypeData, mRxManager);
                    }
                    if (ryc_type.getLayoutManager() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        ryc_type.setLayoutManager(layoutManager);
                    }
                    if (ryc_type.getAdapter() == null) ryc_type.setAdapter(mPostChildTypeAdapter);
                    break;
                case TYPE_SUBJECT_TYPE:
                    // Dereferences mSubjectTypeData without a null check, so this row may only be
                    // present when subject-type data is set; parseBoolean yields false for
                    // anything but "true" in any case.
                    boolean required = Boolean.parseBoolean(mSubjectTypeData.getRequired());
                    // Three pickers share one required flag; each is shown only when its list is
                    // non-empty, and tag types 1, 2 and 3 route the chosen ID to mSubjecttypeID,
                    // mSubjecttypeIDS and mSubjecttypeIDT.
                    initSubjectView(rel_subject_select, txt_subject_select,
                            ((mSubjectTypeData != null && mSubjectTypeData.getTypes() != null && !mSubjectTypeData.getTypes().isEmpty())
                                    ? mSubjectTypeData.getTypes() : null),
                            "选择帖子类型", required,
                            (mSubjectTypeData != null && mSubjectTypeData.getTypes() != null && !mSubjectTypeData.getTypes().isEmpty()),
                            1);
                    initSubjectView(rel_subject_select_s, txt_subject_select_s,
                            ((mSubjectTypeData.getTypelists() != null
                                    && (mSubjectTypeData.getTypelists().getType1() != null && !mSubjectTypeData.getTypelists().getType1().isEmpty()))
                                    ? mSubjectTypeData.getTypelists().getType1() : null),
                            "选择类别", required,
                            (mSubjectTypeData.getTypelists() != null
                                    && (mSubjectTypeData.getTypelists().getType1() != null && !mSubjectTypeData.getTypelists().getType1().isEmpty())),
                            2);
                    // The third picker uses type2 from typelists.
                    initSubjectView(rel_subject_select_t, txt_subject_select_t,
                            ((mSubjectTypeData.getTypelists() != null
                                    && (mSubjectTypeData.getTypelists().getType2() != null && !mSubjectTypeData.getTypelists().getType2().isEmpty()))
                                    ? mSubjectTypeData.getTypelists().getType2() : null),
                            "选择单位", required,
                            (mSubjectTypeData.getTypelists() != null
                                    && (mSubjectTypeData.getTypelists().getType2() != null && !mSubjectTypeData.getTypelists().getType2().isEmpty())),
                            3);
                    break;
            }
        }


        /**
         * Row clicks go to the item click listener when a touch helper is set, which also requires
         * mItemOnClickListener to be set; other clicks here come from the image delete button.
         */
        @Override
        public void onClick(View v) {
            try {
                if (v == itemView && itemTouchHelper != null) {
                    mItemOnClickListener.onItemClick(v, getAdapterPosition());
                } else {
                    if (v.getId() == R.id.frl_delete) {
                        // When both neighbours of the image have view type 1, one of them is
                        // removed if its text is empty, before the image itself is deleted.
                        if (PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == 1 &&
                                PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == PostAdapter.this.getItemViewType(getAdapterPosition() + 1)) {
                            int pos = -7;
                            // The row above is removed only if empty and past the first rows
                            // (index greater than 2, or 3 with subject-type data); otherwise an
                            // empty row below is removed. Example: no subject data, image at 4,
                            // empty row 3 goes.
                            if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() - 1).getText())
                                    && getAdapterPosition() > (mSubjectTypeData == null ? 2 : 3)) {
                                pos = getAdapterPosition() - 1;
                            } else if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() + 1).getText())) {
                                pos = getAdapterPosition() + 1;
                            }
                            if (pos != -7) {
                                mComplexTextBeanList.remove(pos);
                                notifyItemRemoved(pos);
                            }
                        }
                        // The image file at the bean's path is deleted from storage before the
                        // bean is removed; the result of delete is ignored.
                        File filePath = new File(mComplexTextBeanList.get(getAdapterPosition()).getImage());
                        filePath.delete();
                        mComplexTextBeanList.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                        // Recomputes noPic as in the key handler, but only rebinds the body row
                        // when no optional rows remain, giving it four minimum lines again.
                        int TYPE_SUBJECT_TYPE_HERE = mSubjectTypeData == null ? 1 : 2;
                        int TYPE_COUNT = 2 + (mSubjectTypeData == null ? 0 : 1)
                                + ((mPostParentTypeData != null && mPostParentTypeData.size() > 0) ? 1 : 0);
                        noPic = mComplexTextBeanList.size() == TYPE_COUNT;
                        if (noPic) notifyItemChanged(TYPE_SUBJECT_TYPE_HERE);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Long press on the move handle switches to compact height and starts dragging this
            // holder; returning false lets the event continue.
            if (v.getId() == R.id.frl_move) {
                setHeight(SMALL_HEIGHT, this);
            }
            return false;
        }

        /**
         * flag controls visibility and whether a click opens the picker; must turns the hint into
         * a required marker in the theme's end colour, otherwise the hint text is kept and
         * coloured gray.
         */
        void initSubjectView(RelativeLayout rel, TextView txt, List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> data, String title, boolean must, boolean flag, int tagType) {
            rel.setVisibility(flag ? View.VISIBLE : View.GONE);
            txt.setHint(must ? "必选" : txt.getHint());
            txt.setHintTextColor(must ? Color.parseColor(BaseUtil.getEndColor()) : Color.GRAY);
            if (flag) {
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens only for a non-empty list, which ShowPop relies on when
                        // it selects index 0.
                        if (data != null && !data.isEmpty()) {
                            ShowPop(data, title, txt, tagType);
                        }
                    }
                });
            }
        }

        /**
         * Selection state of the most recent dialog opened from this holder, read by the confirm
         * button; the lists are rebuilt on every open.
         */
        private String selectedID;
        private String selectedValue;
        private List<String> names;
        private List<String> ids;

        /**
         * Opens a bottom-aligned dialog as wide as the screen with a number picker over the names;
         * confirming writes the chosen name to the text, its ID to the view tag and one of the
         * three subject ID fields.
         */
        private void ShowPop(List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> data, String title, TextView txtView, int tagType) {
            txtView.setClickable(true);
            final Dialog nDialog = new Dialog(mContext, R.style.pop_style);

            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp;
            lp = nDialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            nDialog.onWindowAttributesChanged(lp);
            nDialog.addContentView(dialogView, params);
            nDialog.setCanceledOnTouchOutside(true);
            nDialog.show();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(10);
            gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.font_1));
            dialogView.findViewById(R.id.cancel).setBackgroundDrawable(gradientDrawable);
            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nDialog.dismiss();
                }
            });
            GradientDrawable gradientDrawables = new GradientDrawable();
            gradientDrawables.setCornerRadius(10);
            gradientDrawables.setColor(BaseUtil.getEndColor_int());
            dialogView.findViewById(R.id.sure).setBackgroundDrawable(gradientDrawables);
            dialogView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses whatever the picker last reported, so confirming without scrolling
                    // takes the first entry.
                    txtView.setText(selectedValue);
                    txtView.setTag(selectedID);
                    nDialog.dismiss();
                    // tagType 1, 2 and 3 come from the three initSubjectView calls; any other
                    // value updates only the text and tag.
                    switch (tagType) {
                        case 1:
                            mSubjecttypeID = selectedID;
                            break;
                        case 2:
                            mSubjecttypeIDS = selectedID;
                            break;
                        case 3:
                            mSubjecttypeIDT = selectedID;
                            break;
                    }
                }
            });
            ((TextView) dialogView.findViewById(R.id.poptitle)).setText(title);
            // names and ids are filled in the same order, so a picker index maps to the same
            // position in both.
            String[] array = new String[data.size()];
            names = new ArrayList<>();
            ids = new ArrayList<>();
            for (PostTypeResponseBean.ThreadtypesEntity.TypesEntity typesEntity : data) {
                names.add(typesEntity.getName());
                ids.add(typesEntity.getId());
            }
            names.toArray(array);
            // The default selection is entry 0, matching the picker's initial value.
            selectedValue = names.get(0);
            selectedID = ids.get(0);
            NumberPicker numberPicker = ((NumberPicker) dialogView.findViewById(R.id.np));
            numberPicker.setDisplayedValues(array);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(array.length - 1);
            // Each scroll updates the pending selection; nothing is stored until the confirm
            // button is pressed.
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedValue = names.get(newVal);
                    selectedID = ids.get(newVal);
                }
            });
        }
    }

    /**
     * Refills the shared child list in place from the category at mTagPostion. Unlike the
     * selection listener, mParentTypeID keeps its old value when that entry or its option list is
     * null or mTagPostion is out of range.
     */
    void notifyTypeData() {
        if (mPostChildTypeData == null) {
            mPostChildTypeData = new ArrayList<>();
        } else {
            mPostChildTypeData.clear();
        }
        if (mPostParentTypeData != null && mPostParentTypeData.size() > mTagPostion) {
            if (mPostParentTypeData.get(mTagPostion) != null && mPostParentTypeData.get(mTagPostion).getOptionlist() != null) {
                mParentTypeID = mPostParentTypeData.get(mTagPostion).getSortid();
                mPostChildTypeData.addAll(mPostParentTypeData.get(mTagPostion).getOptionlist());
            }
        }
    }

    /**
     * Refreshes the child list and then redraws whichever category adapters have already been
     * created.
     */
    public void notifyTypeItem() {
        notifyTypeData();
        if (mPostParentTypeAdapter != null) mPostParentTypeAdapter.notifyDataSetChanged();
        if (mPostChildTypeAdapter != null) mPostChildTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a negative position, such as NO_POSITION, or one past
     * the end of the list.
     */
    public ComplexTextBean getData(int position) {
        if (position < 0) return null;
        ComplexTextBean textBean = null;
        try {
            textBean = mComplexTextBeanList.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return textBean;
    }

    /**
     * Receives row clicks from holders, with the adapter position, only while an item touch helper
     * is set.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
