/*
 * Contract for any holder that accepts a section list bean.
 */
package com.cyvimex.xianyubbs.ui.bbs.util;

import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;

public interface SectionListHolder {

    public void setSectionBean(SectionListBean sectionBeans);
}
