/*
 * Lets the user walk a tree of entries passed as "id=name" strings, where the dot-separated
 * segments of the id give the depth, so "1.2" is a child of "1". searchInfo fills fcItems with the
 * children of one parent and flags those that have children of their own; the adapter marks
 * flagged rows with an arrow. Tapping a flagged row descends into it, while tapping any other row
 * posts the choice on mRxManager and closes. The close button and the back key step up one level
 * and close only at the top. After each change the handler rebuilds the adapter so the list shows
 * the new fcItems.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择三级树列表数据
 */

public class PostTreeSelectActivity extends BaseActivity {

    private List<String> mData;
    private ListView select_ListView;
    private mySelectAdapter adapter;
    /**
     * fcItems is the level on screen and is replaced on every searchInfo call; each list built is
     * also appended to fcItemsCount.
     */
    private ArrayList<CheckInfo> fcItems; // 存储要使用的信息的集合
    private ArrayList<ArrayList<CheckInfo>> fcItemsCount;
    public static final String DATA = "DATA";
    private Drawable mDrawable;
    /**
     * selectName gathers the names of the rows tapped so far; bFather is the id of the level
     * shown, or null at the top, and bName is the name of the row last descended into.
     */
    private String selectName = "";
    private String bFather;
    private String bName;
    private boolean isClose = true; // 是否三级列表为前台顶层父类
    public static final String NAME = "NAME";
    /**
     * The NAME extra is appended to the posted result so the receiver can tell which request the
     * choice answers.
     */
    private String name = "";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            adapter = new mySelectAdapter();
            select_ListView.setAdapter(adapter);
        }
    };


    @Override
    public void initView() {
        commonTitleBar.setTitle("请选择");
        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClose) {
                    animateFinish();
                } else {

                    // Stepping up drops the last '.' segment, e.g. "1.2" becomes "1". An id
                    // without '.' returns to the top level.
                    if (bFather.contains(".")) {

                        // The parent id is taken before searchInfo runs, because searchInfo needs
                        // it to rebuild that level.
                        String father = bFather.subSequence(0, bFather.lastIndexOf('.')).toString();

                        // This removes the text of bName from the accumulated selectName.
                        selectName = selectName.replace(bName, "");

                        bFather = father;

                        searchInfo(father);
                    } else {

                        // At the top level, the path and parent are reset and isClose is set, so
                        // the next close press finishes the activity.
                        searchInfo(null);
                        selectName = "";
                        bFather = null;
                        isClose = true;
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        });
        select_ListView = (ListView) findViewById(R.id.select_ListView);
        //右边点显示差异
        mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_arrow);
        // setCompoundDrawables draws a drawable only within its bounds, so the arrow's intrinsic
        // size is applied once here for every row that uses it.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight());

        initData();
    }

    /**
     * A missing DATA extra yields an empty list and so an empty screen; a missing NAME leaves name
     * empty.
     */
    private void initData() {

        fcItemsCount = new ArrayList<ArrayList<CheckInfo>>();

        if(getIntent()!=null){
            if(getIntent().hasExtra(DATA)){
                mData = getIntent().getStringArrayListExtra(DATA);
            }
          if(getIntent().hasExtra(NAME)){
              name =  getIntent().getStringExtra(NAME);
          }
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }

        // 展示顶级类别信息
        searchInfo(null);

        adapter = new mySelectAdapter();
        select_ListView.setAdapter(adapter);

    }

    /**
     * Each non-empty entry must hold '=' with a name after it, since index 1 of the split is read.
     * A null parent selects the top level.
     */
    private void searchInfo(String father) {

        fcItems = new ArrayList<CheckInfo>();
        if(father==null){
            for (int j = 0; j < mData.size(); j++) {
                // At the top level, "2=Food" is kept and "2.1=Rice" is skipped because its id
                // holds a '.'; empty entries are skipped too.
                if (!mData.get(j).split("=")[0].contains(".")&&!StringUtils.isEmpty(mData.get(j))) {
                    CheckInfo checkInfo = new CheckInfo();
                    checkInfo.setId(mData.get(j).split("=")[0]);
                    checkInfo.setName(mData.get(j).split("=")[1]);
                    checkInfo.setIscheck(false);
                    fcItems.add(checkInfo);

                }
            }
        }else{
            // 过滤非所要信息条目
            for (int j = 0; j < mData.size(); j++) {

                //找到包含该父亲的字段,并根据该子字段id判断是否含有父ID为新的子id（既的出为已存在该ID的父）
                if (mData.get(j).split("=")[0].indexOf(father + ".")==0&&
                        !mData.get(j).split("=")[0].substring(father.length() + 1).contains(".")
                        ) {
                    // The test is a prefix match on the parent id plus '.', with no further '.'
                    // after it, so deeper ids such as "1.2.3" under "1" are skipped.
                    CheckInfo checkInfo = new CheckInfo();
                    // The id and name are stored split apart so the adapter can show the name and
                    // the leaf click can post both.
                    checkInfo.setId(mData.get(j).split("=")[0]);
                    checkInfo.setName(mData.get(j).split("=")[1]);
                    checkInfo.setIscheck(false);
                    fcItems.add(checkInfo);
                }

            }
        }

        // A row is flagged when some other id starts with the row's id followed by '.', e.g. "1"
        // is flagged because "1.2" exists.
        for (int j = 0; j < mData.size(); j++) {
            for(int i=0;i<fcItems.size();i++){

                // For row "1", the prefix "1." matches "1.2" and "1.2.3" but not "10.2". Removing
                // "1" from "1.2" leaves ".2", which still holds a '.', so row "1" is flagged.
                if(mData.get(j).split("=")[0].indexOf(fcItems.get(i).getId() + ".")==0&&
                        !mData.get(j).split("=")[0].equals(fcItems.get(i).getId())&&mData.get(j).split("=")[0].replace(fcItems.get(i).getId(),"").contains(".")
                        ){
                    fcItems.get(i).setIscheck(true);
                }

            }
        }

        // The level is stored only after its flags are set.
        fcItemsCount.add(fcItems);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_tree_select;
    }

    @Override
    public void initPresenter() {

    }

    class ViewHolder {
        LinearLayout lin_tree_select; // 当前条目的点击区域
        TextView txt_typeName;// 分类名称
    }

    public class CheckInfo {
        private String id;
        private String name;
        private boolean ischeck;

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

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    /**
     * Row data is read directly from fcItems, so this adapter shows whatever level searchInfo
     * built last.
     */
    class mySelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fcItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled through the ViewHolder in the tag, so everything below must be set
            // again on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_post_tree_select,
                        parent, false);
                holder.lin_tree_select = (LinearLayout) convertView.findViewById(R.id.lin_tree_select);
                holder.txt_typeName = (TextView) convertView.findViewById(R.id.txt_typeName);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.txt_typeName.setText(fcItems.get(position).getName());
            holder.txt_typeName.setTag(fcItems.get(position).getId());
            holder.txt_typeName.setCompoundDrawables(null, null,
                    fcItems.get(position).isIscheck()?mDrawable:null, null);


            // A listener is set on every bind, because a recycled row may have shown a flagged
            // item before.
            if(fcItems.get(position).isIscheck()){

                holder.lin_tree_select.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Descending records the row as the new parent, adds its name to the path
                        // and clears isClose, so back and close step up instead of finishing.
                        bFather = fcItems.get(position).getId();
                        bName = fcItems.get(position).getName();
                        selectName += bName;
                        searchInfo(fcItems.get(position).getId());
                        isClose = false;
                        handler.sendEmptyMessage(0);
                    }
                });

            }else{
                holder.lin_tree_select.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The event payload is "id=name=" followed by the NAME extra, for example
                        // "1.2=Rice=" plus name; it is posted before the activity closes.
                        selectName += fcItems.get(position).getName();

                        //这里如果是关闭将返回到最后的参数信息
                        mRxManager.post("POST_SELECT_TREE_TYPE_CALL",fcItems.get(position).getId()+"="+fcItems.get(position).getName()+"="+name);
                        animateFinish();

                    }
                });

            }


            AutoUtils.autoSize(convertView);
            return convertView;
        }


    }

    /**
     * 结束Activity&从堆栈中移除
     */
    private void animateFinish() {
        // The transition is applied right after finish so the screen slides out instead of using
        // the default animation.
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held key repeats with a nonzero count, so only the first press acts. At the top level
        // this finishes the activity; below it, the press steps up one level and is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isClose) {
                animateFinish();
                return false;
            } else {
                if (bFather.contains(".")) {

                    String father = bFather.subSequence(0, bFather.lastIndexOf('.')).toString();

                    selectName = selectName.replace(bName, "");

                    bFather = father;

                    searchInfo(father);
                } else {

                    searchInfo(null);
                    selectName = "";
                    bFather = null;
                    isClose = true;
                }
                handler.sendEmptyMessage(0);
                return true;
            }
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
