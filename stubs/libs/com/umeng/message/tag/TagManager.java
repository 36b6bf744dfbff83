package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Umeng push's tag manager (see com.umeng.message.PushAgent): the device's tags,
 * kept here, as no push service can be reached.
 */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean result, ITagManager.Result output);
    }

    private final Set<String> tags = new LinkedHashSet<String>();

    public void add(TCallBack callBack, String... names) {
        tags.addAll(Arrays.asList(names));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void delete(TCallBack callBack, String... names) {
        tags.removeAll(Arrays.asList(names));
        callBack.onMessage(true, new ITagManager.Result());
    }
}
