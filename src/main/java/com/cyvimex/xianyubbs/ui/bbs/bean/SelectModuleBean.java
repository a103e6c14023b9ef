package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.util.List;

/**
 * The forum picker: the forums the user follows (myfocus) and every forum group (catlist).
 */
public class SelectModuleBean {
    private List<SelectModuleChildBean.ForumlistEntity> myfocus;
    private List<SelectModuleChildBean> catlist;

    public List<SelectModuleChildBean.ForumlistEntity> getMyfocus() {
        return myfocus;
    }

    public void setMyfocus(List<SelectModuleChildBean.ForumlistEntity> myfocus) {
        this.myfocus = myfocus;
    }

    public List<SelectModuleChildBean> getCatlist() {
        return catlist;
    }

    public void setCatlist(List<SelectModuleChildBean> catlist) {
        this.catlist = catlist;
    }
}
