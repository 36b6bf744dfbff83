package com.garvevio.qiulaile.fragment;

import android.support.v4.app.Fragment;

import com.garvevio.qiulaile.DataLoadListener;

/**
 * Subclasses implement init and refresh. getCurrentPageIdx returns -1 unless overridden.
 */
public abstract class BaseFragment extends Fragment implements DataLoadListener {

    //引入内部类
    public enum RefreshType{
        //无需刷新,		下拉刷新,		到底刷新,		取消关注比赛刷新,
        NO,				SCROLLVIEWPULLDOWN,ARRIVEBOTTOM, DELETEFAVORMATCH,
        //关注比赛刷新,	spinner改变,	spinner2改变,	从过滤界面回来,	没网
        ADDFAVORMATCH,SPINNERCHANGE, SPINNERCHANGE2,BACKFROMFILTER,		SERVERNOTCONNECTED,
        TIMERUPDATE // 定时更新
    }

    //刷新类型
    public RefreshType refreshType = RefreshType.NO;

    //开始加载
    public abstract void init();

    //设置等待刷新
    public void setWaitRefresh(){
        // Only sets the flag; nothing here clears it or calls refresh.
        waitRefresh = true;
    }
    //刷新
    public abstract void refresh();

    //等待刷新
    public boolean waitRefresh;

    /**
     * 获取当前页页码
     */
    public int getCurrentPageIdx(){return -1;}

}
