/*
 * Shows user feedback entries. Each row has the feedback text, a solved or unsolved status, zero
 * or more reply lines added as child views, and the creation time. The adapter starts with an
 * empty list, so it reports no rows until setFeedbacks supplies one. setFeedbacks swaps in the
 * caller's list by reference and asks the view to redraw. Rows are recycled through a holder in
 * the view tag, and every bind rewrites each field shown, including the reply container.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InterfaceBase.UserFeedBack> feedbacks;

    /**
     * The inflater fetched here is used only for reply lines. Row views are inflated with
     * LayoutInflater.from(context).
     */
    public FeedbackAdapter(Context ctx) {
        this.feedbacks = new ArrayList<InterfaceBase.UserFeedBack>();
        this.context = ctx;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public InterfaceBase.UserFeedBack getFeedback(int index) {
        return feedbacks.get(index);
    }

    // ---------setter---------//
    public void setFeedbacks(List<InterfaceBase.UserFeedBack> texts) {
        // The list must not be null, since getCount calls size on it.
        this.feedbacks = texts;
        notifyDataSetChanged();
    }

    // ---------getter---------//
    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeedback(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class FeedHolder {
        private TextView statusText;
        private LinearLayout addLayout;
        private TextView timeText;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
        private TextView rightDataText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedHolder holder;
        if (convertView == null) {
            holder = new FeedHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_feed_item, null);
            holder.addLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_add);
            holder.leftLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_left);
            holder.rightLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_right);
            holder.rightDataText = (TextView) convertView.findViewById(R.id.id_txt_data_right);
            holder.statusText = (TextView)convertView.findViewById(R.id.id_txt_status_right);
            holder.timeText = (TextView)convertView.findViewById(R.id.id_txt_time);
            convertView.setTag(holder);
        } else {
            holder = (FeedHolder) convertView.getTag();
        }
        // Each element must be non-null, as its getters are called without a check.
        final InterfaceBase.UserFeedBack feed = getFeedback(position);
        if (!TextUtils.isEmpty(feed.getRaw())) {
            holder.rightDataText.setVisibility(View.VISIBLE);
            holder.rightDataText.setText(feed.getRaw());
        } else {
            holder.rightDataText.setText("");
            // INVISIBLE keeps the text's space, unlike the GONE used for the time below.
            holder.rightDataText.setVisibility(View.INVISIBLE);
        }
        if (feed.getDone()) {
            holder.statusText.setText("已解决");
        } else {
            holder.statusText.setText("未解决");
        }
        // Cleared before adding, so a recycled row does not keep the replies from its previous
        // feedback.
        holder.addLayout.removeAllViews();
        // The container is shown whenever getReplyCount is above 0, but empty replies are skipped.
        // A count of 3 with one empty string adds 2 lines.
        if (feed.getReplyCount() > 0) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            List<String> replys = feed.getReplyList();
            for (int i = 0; i < replys.size(); i++) {
                String tempText = replys.get(i);
                if (!TextUtils.isEmpty(tempText)) {
                    View view = inflater.inflate(R.layout.layout_feed_text, null);
                    TextView textView = (TextView) view.findViewById(R.id.id_txt_content);
                    textView.setText(tempText);
                    holder.addLayout.addView(view);
                }
            }
        } else {
            holder.leftLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(feed.getCreateTime())) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(feed.getCreateTime());
        } else {
            holder.timeText.setVisibility(View.GONE);
            holder.timeText.setText("");
        }
        return convertView;
    }

}
