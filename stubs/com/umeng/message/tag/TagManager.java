// Stand-in for UMeng push's tag manager (com.umeng.message.tag.TagManager): the push service is not
// available, so no tag is set and every request answers the callback with a failure.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager implements ITagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void add(TCallBack callBack, String... tags) {
        callBack.onMessage(false, new ITagManager.Result());
    }

    public void delete(TCallBack callBack, String... tags) {
        callBack.onMessage(false, new ITagManager.Result());
    }
}
