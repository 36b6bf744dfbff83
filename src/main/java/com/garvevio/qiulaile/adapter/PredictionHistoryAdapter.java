/*
 * Renders prediction-history rows in a ListView from a list of Interface.GqPrediction2 set through
 * setPredictions. Each row shows the prediction's time as its title, then builds one child view
 * for each AreaContent. Each child shows the content's title and text, a correctness mark, key
 * notes coloured by level, and an optional "结果" line taken from the result at the same index. The
 * child views are rebuilt on every getView call, while the three key-note colours are read once
 * into static fields by the constructor.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.List;

public class PredictionHistoryAdapter extends BaseAdapter {

    private Context context;
    private Resources resources;
    /**
     * Starts empty so that getCount returns 0 before setPredictions is called.
     */
    private List<Interface.GqPrediction2> predictions = new ArrayList<>();
    /**
     * These are static, so all instances share the colours, and each new adapter overwrites them
     * with values from its own Resources.
     */
    private static int toastTextColor = 0;
    private static int timeTextColor = 0;
    private static int playingTextColor = 0;


    public PredictionHistoryAdapter(Context context) {
        this.context = context;
        this.resources = context.getResources();
        toastTextColor = resources.getColor(R.color.ColorToastText);
        timeTextColor = resources.getColor(R.color.ColorListTextTime);
        playingTextColor = resources.getColor(R.color.ColorScorePlaying);
    }

    public Interface.GqPrediction2 getPrediction(int position) {
        return predictions.get(position);
    }

    /**
     * The list is kept by reference, so later changes by the caller show up on the next redraw.
     */
    public void setPredictions(List<Interface.GqPrediction2> predictions) {
        this.predictions = predictions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrediction(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }


    private static class HistoryItemHolder {
        TextView title;
        LinearLayout contentLayout;
        View dividerLine;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItemHolder holder = null;
        if (convertView == null) {
            holder = new HistoryItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fore_history_list_item, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_content);
            holder.title = (TextView) convertView.findViewById(R.id.id_txt_title);
            holder.dividerLine = convertView.findViewById(R.id.id_view_line);
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder) convertView.getTag();
        }
        Interface.GqPrediction2 p = getPrediction(position);

        if (!TextUtils.isEmpty(p.getTime())) {
            holder.title.setText(p.getTime());
        } else {
            holder.title.setText("");
        }
        // The top divider is hidden only on the first row; INVISIBLE still keeps its space.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        // Cleared first because a recycled row still holds the previous prediction's child views.
        holder.contentLayout.removeAllViews();
        List<Interface.AreaContent> list = p.getContentList();
        List<Boolean> isCorrectList = p.getIsCorrectList();
        
        // Results are copied by index so that result i can be paired with content i below.
        List<String> list2 = new ArrayList<String>();
        int size = p.getResultCount();
        for (int i = 0; i < size; i++) {
        	list2.add(p.getResult(i));
        }
        
        if (list != null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < list.size(); i++) {
                Interface.AreaContent content = list.get(i);
                View childView = inflate.inflate(R.layout.roll_list_item_child_history, null);
                View dividerLine = childView.findViewById(R.id.id_view_line);
                // Within one row, the first content child has no divider, and GONE removes its
                // space as well.
                if (i == 0) {
                    dividerLine.setVisibility(View.GONE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }
                ImageView resultImg = (ImageView) childView.findViewById(R.id.id_img_result);

                // The correct mark shows only when isCorrectList has an entry at index i and that
                // entry is true. A null or shorter list leaves the mark INVISIBLE, keeping its
                // space.
                if (isCorrectList != null && isCorrectList.size() >= i + 1) {
                    if(isCorrectList.get(i)){
                    	resultImg.setVisibility(View.VISIBLE);
                    	
                    } else {
                    	resultImg.setVisibility(View.INVISIBLE);
                    }
                } else {
                	resultImg.setVisibility(View.INVISIBLE);
                }
                TextView contentTitle = (TextView) childView.findViewById(R.id.normal_list_title);
                TextView content1 = (TextView) childView.findViewById(R.id.id_txt_content);

                if (!TextUtils.isEmpty(content.getTitle())) {
                    contentTitle.setText(content.getTitle());
                } else {
                    contentTitle.setText("");
                }
                if (!TextUtils.isEmpty(content.getText())) {
                    content1.setText(content.getText());
                } else {
                    content1.setText("");
                }
                LinearLayout keyNoteContainer = (LinearLayout) childView
                        .findViewById(R.id.id_layout_content_child);
                Interface.KeyNotes keyNotes = content.getKeyNotes();
                keyNoteContainer.removeAllViews();
                if (keyNotes != null && keyNotes.getKeyNoteCount() > 0) {
                    List<Interface.KeyNotes.KeyNote> keyNotes2 = keyNotes.getKeyNoteList();
                    for (Interface.KeyNotes.KeyNote keyNote : keyNotes2) {
                        View keyRootView = inflate.inflate(R.layout.roll_list_item_child, null);
                        TextView keyName = (TextView) keyRootView.findViewById(R.id.keynote_name);
                        TextView keyValue = (TextView) keyRootView.findViewById(R.id.keynote_value);
                        if (!TextUtils.isEmpty(keyNote.getName())) {
                            keyName.setText(keyNote.getName());
                        } else {
                            keyName.setText("");
                        }
                        if (!TextUtils.isEmpty(keyNote.getValue())) {
                            // Levels 1, 2 and 3 pick the toast, time and playing colours, and any
                            // other level falls back to the time colour, the same as level 2. An
                            // empty value leaves the layout's default colour.
                            int level = keyNote.getLevel();
                            if (level == 1) {
                                keyValue.setTextColor(toastTextColor);
                            } else if (level == 2) {
                                keyValue.setTextColor(timeTextColor);
                            } else if (level == 3) {
                                keyValue.setTextColor(playingTextColor);
                            } else {
                                keyValue.setTextColor(timeTextColor);
                            }
                            keyValue.setText(keyNote.getValue());
                        } else {
                        	keyValue.setText("");
                        }
                        keyNoteContainer.addView(keyRootView);
                    }
                }
                // A "结果" row is added after the key notes only when a result exists at index i.
                // For example, with three contents and two results, the third content gets no
                // result row.
                if (list2 != null && list2.size() >= i + 1) {
                    View keyRootView = inflate.inflate(R.layout.roll_list_item_child, null);
                    TextView keyName = (TextView) keyRootView.findViewById(R.id.keynote_name);
                    keyName.setText("结果");
                    String result = list2.get(i);
                    TextView keyValue = (TextView) keyRootView.findViewById(R.id.keynote_value);
					if (!TextUtils.isEmpty(result)) {
                    	keyValue.setText(result);
                    } else {
                    	keyValue.setText("");
                    }
                    keyNoteContainer.addView(keyRootView);
                }
                holder.contentLayout.addView(childView);
            }
        }
        return convertView;
    }

}
