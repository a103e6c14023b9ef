/*
 * Callback that receives the position stored in a name span when it is clicked.
 */
package com.cyvimex.xianyubbs.ui.biu.spannable;

public interface ISpanClick {

    void onClick(int position);

}
