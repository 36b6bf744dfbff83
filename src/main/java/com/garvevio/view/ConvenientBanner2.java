package com.garvevio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * ConvenientBanner whose pages can be replaced by a new data list (the expert ranking's ads),
 * made by the holder creator given to setPages.
 */
public class ConvenientBanner2<T> extends ConvenientBanner<T> {

    private CBViewHolderCreator<? extends Holder<T>> holderCreator;

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        return super.setPages(holderCreator, data);
    }

    /**
     * Makes the pages again from data, starting at the first.
     */
    public void updatePages(List<T> data) {
        setPages(holderCreator, data);
    }
}
