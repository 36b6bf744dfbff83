package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

/**
 * Stand-in for Umeng push's tag manager (see com.umeng.message.PushAgent): no push service
 * can be reached, so a tag is taken and nothing is kept.
 */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean result, ITagManager.Result output);
    }

    public void add(TCallBack callBack, String... names) {
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void delete(TCallBack callBack, String... names) {
        callBack.onMessage(true, new ITagManager.Result());
    }
}
