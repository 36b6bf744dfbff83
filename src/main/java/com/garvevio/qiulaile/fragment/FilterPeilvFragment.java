/*
 * Shows a layout with a minimum and a maximum edit field and centres the gap between them. When
 * the view is created, the screen width minus a fixed 120 is halved and used as the left margin of
 * the minimum field and the right margin of the maximum field. Page start and end are reported to
 * analytics when the view is created and destroyed. The data and refresh hooks do nothing.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;

public class FilterPeilvFragment extends BaseFragment {
    
    @Override
    public void init() {
        
    }

    @Override
    public void refresh() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        return inflater.inflate(R.layout.filter_fragment_peilv, container, false);
    }

    @Override
    public void onDataLoaded(Object data, int ret) {

    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        MainActivity.getInstance();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int editwidth = 120;
        // Margins are in pixels, as Display.getWidth returns. Example: a 720 px wide screen gives
        // (720 - 120) / 2 = 300 px on each side.
        int sidewidth = (width - editwidth) / 2;
        
        EditText min_peilv = (EditText) view.findViewById(R.id.min_peilv);
        // The cast requires the field's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams1 =
                (LinearLayout.LayoutParams) min_peilv.getLayoutParams();
        layoutParams1.leftMargin = sidewidth;
        min_peilv.setLayoutParams(layoutParams1);
        
        EditText max_peilv = (EditText) view.findViewById(R.id.max_peilv);
        LinearLayout.LayoutParams layoutParams2 =
                (LinearLayout.LayoutParams) max_peilv.getLayoutParams();
        layoutParams2.rightMargin = sidewidth;
        max_peilv.setLayoutParams(layoutParams2);
    }
    
    @Override
    public void onDestroyView() {
        // Pairs with onPageStart in onCreateView under the same class-name key.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onDestroyView();
    }
}
