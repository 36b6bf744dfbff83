/*
 * Loads the league catalogue and shows it in a two-pane linkage view: continents in the left menu
 * and, for the chosen continent, its countries as expandable groups of leagues on the right.
 * onCreateView inflates the layout and then asks the activity's data center for league data, with
 * this fragment as listener. onDataLoaded turns the reply's three levels into LinkageChild,
 * ItemGroup and LabelValue objects held in leagueList. It then wires the adapters and the
 * left-menu click handler to that list.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.adapter.EasyExpandAdapter;
import com.garvevio.qiulaile.adapter.LeftListAdapter;
import com.garvevio.qiulaile.bean.ItemGroup;
import com.garvevio.qiulaile.bean.LabelValue;
import com.garvevio.qiulaile.bean.LinkageBean.LinkageChild;
import com.garvevio.qiulaile.LinkageView.OnLinkageItemClickListener;
import com.garvevio.server.Interface;
import com.garvevio.view.ZzSecondaryLinkage;

import java.util.ArrayList;
import java.util.List;

public class LeagueListFragment extends Fragment implements DataLoadListener {

    private View rootView;
    /**
     * Looked up when data arrives; the click handler reads it to collapse groups.
     */
    private ZzSecondaryLinkage linkage;
    /**
     * Replaced on each load. Left-menu positions index into it, with one entry per non-null
     * continent whose country list is not empty.
     */
    private List<LinkageChild> leagueList;

    private void registerListener() {
        // Nothing is requested when the activity or data center is missing, leaving the inflated
        // layout empty.
        if (MainEasyActivity.getInstance() != null && MainEasyActivity.getInstance().dataCenter != null) {
            MainEasyActivity.getInstance().dataCenter.requestLeaguesData(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the request so rootView is set when onDataLoaded looks up zz_linkage.
        rootView = inflater.inflate(R.layout.layout_fragment_easy_info, null);
        registerListener();
        return rootView;
    }

    @Override
    public void onDataLoaded(Object data, int tag) {
        try {
            // The tag is not checked, so every payload is treated as LeaguesData; any other type
            // throws ClassCastException, which the catch below only prints.
            Interface.LeaguesData l = (Interface.LeaguesData) data;
            if (l != null) {
                List<Interface.ContinentLeagues> list = l.getCtnLeaguesList();
                // A null or empty continent list leaves the view as it is.
                if (list != null && list.size() > 0) {
                    leagueList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Interface.ContinentLeagues cl = list.get(i);
                        if (cl != null) {
                            LinkageChild child = new LinkageChild();
                            // Empty or null names become "" so every label has a string.
                            if (!TextUtils.isEmpty(cl.getName())) {
                                child.setName(cl.getName());
                            } else {
                                child.setName("");
                            }
                            List<ItemGroup> groups = new ArrayList<>();
                            List<Interface.CountryLeagues> ctnList = cl.getCtrLeaguesList();
                            // A continent without countries is left out entirely and gets no
                            // left-menu entry.
                            if (ctnList == null || ctnList.size() == 0) continue;

                            for (int j = 0; j < ctnList.size(); j++) {
                                Interface.CountryLeagues c = ctnList.get(j);
                                if (c != null) {
                                    ItemGroup group = new ItemGroup();
                                    if (!TextUtils.isEmpty(c.getName())) {
                                        group.setName(c.getName());
                                    } else {
                                        group.setName("");
                                    }
                                    List<LabelValue> items = new ArrayList<>();
                                    List<Interface.LeagueInfo> leagueLst = c.getInfosList();
                                    // A country without leagues is left out; a continent whose
                                    // countries are all dropped still appears, with no groups.
                                    if (leagueLst == null || leagueLst.size() == 0) continue;
                                    for (int k = 0; k < leagueLst.size(); k++) {
                                        Interface.LeagueInfo info = leagueLst.get(k);
                                        if (info != null) {
                                            LabelValue item = new LabelValue();
                                            if (!TextUtils.isEmpty(info.getName())) {
                                                item.setLabel(info.getName());
                                            } else {
                                                item.setLabel("");
                                            }
                                            // Each league's id becomes the item's value, and its
                                            // name the label.
                                            item.setValue(info.getId());
                                            items.add(item);
                                        }
                                    }
                                    group.setItems(items);
                                    groups.add(group);
                                }
                            }

                            child.setSubItems(groups);
                            leagueList.add(child);
                        }
                    }
                    linkage = (ZzSecondaryLinkage) rootView.findViewById(R.id.zz_linkage);
                    LeftListAdapter leftListAdapter = new LeftListAdapter(getActivity(), leagueList);
                    linkage.setLeftMenuAdapter(leftListAdapter);
                    // The right pane starts with no groups until a left item is clicked.
                    final EasyExpandAdapter rightEContentAdapter = new EasyExpandAdapter(getActivity(), new ArrayList<ItemGroup>());
                    linkage.setRightEContentAdapter(rightEContentAdapter);
                    linkage.setOnItemClickListener(new OnLinkageItemClickListener() {
                        @Override
                        public void onLeftMenuItemClick(View leftMenuItem, int leftMenuPosition) {
                            // Reads leagueList at click time, so the position indexes the list
                            // from the latest load. Groups are swapped first and then each new
                            // group is collapsed by index, so expanded state from the previous
                            // continent does not carry over.
                            rightEContentAdapter.setGroups(leagueList.get(leftMenuPosition).getSubItems());
                            // 切换左侧菜单时收起右侧所有分组
                            for (int i = 0; i < rightEContentAdapter.getGroupCount(); i++) {
                                ExpandableListView expandList = linkage.getExpandList();
                                if (expandList != null) {
                                    expandList.collapseGroup(i);
                                }
                            }
                        }

                        @Override
                        public void onRightContentClick(View rightContentTitle, int id) {

                        }
                    });
                    // Data is given to the linkage only after both adapters and the listener are
                    // set.
                    linkage.setData(leagueList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
