package com.garvevio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.RollExplainActivity;
import com.garvevio.qiulaile.bean.OptionBean;
import com.garvevio.server.Interface;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ForeLinearlayout extends LinearLayout {

    private LayoutInflater inflater;
    private TextView titleView;
    private RelativeLayout analysisLayout;
    private TextView sizeText;
    private LinearLayout showLayout;
    private LinearLayout payLayout;

    private TextView payText;
    private LinearLayout contentContainer;
    /**
     * Set by setRegCallBack and may stay null, in which case the zcj callback reaches no one.
     */
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Loaded from resources on each non-null bindArea call and read while building key-note rows;
     * being static, they hold whatever the most recent bind of any instance loaded.
     */
    private static int colorToastText;
    private static int colorListTime;
    private static int colorScorePlaying;

    public ForeLinearlayout(Context context) {
        super(context);
        initViews(context);
    }

    public ForeLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ForeLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ForeLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Called once from each constructor, so the cached child views exist before bindArea runs,
     * provided roll_fore_item contains all six ids.
     */
    private void initViews(Context context) {
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }
        // Passing this as the root attaches the inflated views directly to this LinearLayout and
        // returns this layout itself, so the findViewById calls search the new children.
        View view = inflater.inflate(R.layout.roll_fore_item, this);
        titleView = (TextView) view.findViewById(R.id.normal_list_title);
        analysisLayout = (RelativeLayout) view.findViewById(R.id.id_layout_analysis);
        sizeText = (TextView) view.findViewById(R.id.id_txt_size_content);
        showLayout = (LinearLayout) view.findViewById(R.id.id_layout_show);
        payLayout = (LinearLayout) view.findViewById(R.id.id_layout_pay);

        payText = (TextView) view.findViewById(R.id.id_txt_pay);
        contentContainer = (LinearLayout) view.findViewById(R.id.id_layout_content);
    }

    /**
     * A null content hides the whole card. Otherwise the context supplies colors and starts
     * activities, and in the zcj branch it is cast to Activity, so that path needs an Activity;
     * tag is passed through unchanged to DealZCJProtocol.
     */
    public void bindArea(Interface.AreaContent content, final Context context, final String tag) {
        if (null == content) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            colorToastText = context.getResources().getColor(R.color.ColorToastText);
            colorListTime = context.getResources().getColor(R.color.ColorListTextTime);
            colorScorePlaying = context.getResources().getColor(R.color.ColorScorePlaying);
            // Removes rows left by an earlier bind, because this view can be rebound and rows are
            // only ever appended.
            contentContainer.removeAllViews();
            if (content != null) {
                TextViewHelper.setTextOrHide(titleView, content.getTitle());
                final String desc = content.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    analysisLayout.setVisibility(VISIBLE);
                    // desc is captured as final, so the click opens RollExplainActivity with the
                    // text from this bind under the "desc" extra.
                    analysisLayout.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(context, RollExplainActivity.class);
                            i.putExtra("desc", desc);
                            context.startActivity(i);
                        }
                    });
                } else {
                    analysisLayout.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(content.getText())) {
                    sizeText.setText(content.getText());
                    sizeText.setVisibility(View.VISIBLE);
                } else {
                    sizeText.setText("");
                    sizeText.setVisibility(View.GONE);
                }
                // Three outcomes follow: a notify with non-empty content shows the pay row, a
                // notify with empty content shows the key-note list, and no notify shows the pay
                // row without changing its text.
                final Interface.Notify notify = content.getNotify();
                if (notify != null) {
                    if (!TextUtils.isEmpty(notify.getContent())) {
                        showLayout.setVisibility(GONE);
                        payLayout.setVisibility(VISIBLE);
                        payLayout.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                Uri uri =Uri.parse(notify.getUrl());
                                String protocol = "NO";
                                try {
                                    protocol = uri.getScheme().toString();
                                } catch (Exception e) {
                                }
                                if(protocol.equals("http") || protocol.equals("https")){
                                    Intent intent =new Intent("android.intent.action.VIEW",uri);
                                    context.startActivity(intent);
                                }else{
                                    if(notify.getUrl().startsWith("zcj://")){
                                        UIUtil.DealZCJProtocol((Activity)context, notify.getUrl(), tag, 0, new DataLoadListener() {
                                            @Override
                                            public void onDataLoaded(Object data, int position) {
                                                // Only position 100 reported by DealZCJProtocol
                                                // triggers the registered listener; every other
                                                // position is ignored.
                                                if (position == 100) {
                                                    if (null != actionListener) {
                                                        actionListener.onAction();
                                                    }
                                                }
                                            }
                                        }, null);
                                    }
                                }
                            }
                        });
                        if (!TextUtils.isEmpty(notify.getContent())) {
                            payText.setText(notify.getContent());
                        } else {
                            payLayout.setVisibility(GONE);
                        }
                    } else {
                        payLayout.setVisibility(View.GONE);
                        showLayout.setVisibility(View.VISIBLE);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        List<OptionBean> beans = buildKeyNotes(content);
                        // An empty list hides the row container; it was already emptied above, so
                        // no stale rows remain visible.
                        if (beans.size() > 0) {
                            for (OptionBean bean : beans) {
                                // Inflated without a parent, so the item root's layout_ attributes
                                // are dropped and addView supplies the container's default params.
                                View view = inflater.inflate(R.layout.roll_list_item_child, null);
                                TextView name = (TextView) view.findViewById(R.id.keynote_name);
                                TextView valueText = (TextView) view.findViewById(R.id.keynote_value);
                                // A missing name or value becomes empty text, so no placeholder
                                // text from the item layout shows.
                                if (!TextUtils.isEmpty(bean.getSubtitle())) {
                                    name.setText(bean.getSubtitle());
                                } else {
                                    name.setText("");
                                }
                                if (!TextUtils.isEmpty(bean.getTitle())) {
                                    // The id carries the key note's level: 1 uses the toast color,
                                    // 3 the playing-score color, and 2 or any other value, such as
                                    // 0 or 5, the list-time color.
                                    int cLevel = bean.getId();
                                    if (cLevel == 1) {
                                        valueText.setTextColor(colorToastText);
                                    } else if (cLevel == 2) {
                                        valueText.setTextColor(colorListTime);
                                    } else if (cLevel == 3) {
                                        valueText.setTextColor(colorScorePlaying);
                                    } else {
                                        valueText.setTextColor(colorListTime);
                                    }
                                    valueText.setText(bean.getTitle());
                                } else {
                                    valueText.setText("");
                                }
                                contentContainer.addView(view);
                            }
                            contentContainer.setVisibility(View.VISIBLE);
                        } else {
                            contentContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // payText is not updated on this path, so it shows whatever the layout or an
                    // earlier bind set.
                    payLayout.setVisibility(VISIBLE);
                    showLayout.setVisibility(GONE);
                }
            } else {
                sizeText.setText("");
                sizeText.setVisibility(GONE);
                analysisLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Always returns a list, empty when there are no key notes. Each KeyNote becomes one
     * OptionBean in the same order, with level in id, name in subtitle and value in title; empty
     * names and values are left unset.
     */
    private List<OptionBean> buildKeyNotes(Interface.AreaContent content) {
        List<OptionBean> beans = new ArrayList<>();
        Interface.KeyNotes keyNotes = content.getKeyNotes();
        if (keyNotes != null) {
            List<Interface.KeyNotes.KeyNote> items = keyNotes.getKeyNoteList();
            if (items != null && items.size() > 0) {
                for (Interface.KeyNotes.KeyNote item : items) {
                    OptionBean bean = new OptionBean();
                    bean.setId(item.getLevel());
                    if (!TextUtils.isEmpty(item.getName())) {
                        bean.setSubtitle(item.getName());
                    }
                    if (!TextUtils.isEmpty(item.getValue())) {
                        bean.setTitle(item.getValue());
                    }
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * Replaces any earlier listener; passing null stops the zcj callback from reaching anyone.
     */
    public void setRegCallBack(OnActionListener listener) {
        this.actionListener = listener;
    }

}
