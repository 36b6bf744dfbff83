/*
 * Builds one list row per BetStats entry, combining a pie chart of the win, draw and lose shares,
 * a table of per-choice cells, and up to two win and two lose volume figures on the right side.
 * getView first resets every text a recycled row may still hold and then refills it, so the reset
 * steps must stay ahead of the fill steps. The cell table is rebuilt on every bind: a header row
 * from the cell titles, then one row per choice that has cells. Colors are read once in the
 * constructor and applied by setLevelColor from each value's color level.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.bean.NamedCount2;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.InterfaceBase.AttributeText;
import com.garvevio.server.InterfaceBase.BetStats;
import com.garvevio.server.InterfaceBase.BetStatsPerChoice;
import com.garvevio.server.InterfaceBase.BetStatsType;
import com.garvevio.server.InterfaceBase.SpfChoice;
import com.garvevio.server.InterfaceBase.VolumeChoice;
import com.garvevio.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class InjectionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BetStats> betStatsList;
    /**
     * Holds the row's views so they are looked up once per inflated row and found again through
     * the view tag.
     */
    private static class InjectionHolder{
        LinearLayout detailsLayout;
        LinearLayout topLayout;

        PieChartView pieChart;

        TextView timeText;
        TextView nameText;
        TextView winText;
        TextView loseText;
        TextView leftWin1Text;
        TextView leftWin2Text;
        TextView leftDraw1Text;
        TextView leftDraw2Text;
        TextView leftLose1Text;
        TextView leftLose2Text;
        TextView totalVolumeText;
        TextView unitText;
        TextView reasonText;
        TextView rightWin1Text;
        TextView rightLose1Text;
        TextView rightWin2Text;
        TextView rightLose2Text;
    }

    private int titleColor;
    private int cellTextColor;
    private int winColor;
    private int drawColor;
    private int loseColor;
    private int injection1Color;
    private int injection2Color;
    private int injection3Color;
    /**
     * Color for level 0, loaded from the same resource as cellTextColor.
     */
    private int levelZeroColor;

    /**
     * Resolves the colors once here so getView does not query resources for each cell;
     * betStatsList is kept by reference and read on every count and bind.
     */
    public InjectionListAdapter(Context context, List<BetStats> betStatsList) {
        super();
        this.context = context;
        this.betStatsList = betStatsList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        titleColor = context.getResources().getColor(R.color.ColorInjectionTitle);
        cellTextColor = context.getResources().getColor(R.color.ColorInjectionContent);
        winColor = context.getResources().getColor(R.color.ColorPieWin);
        drawColor = context.getResources().getColor(R.color.ColorPieDraw);
        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        injection1Color = context.getResources().getColor(R.color.ColorInjection1);
        levelZeroColor = context.getResources().getColor(R.color.ColorInjectionContent);
        injection2Color = context.getResources().getColor(R.color.ColorInjection2);
        injection3Color = context.getResources().getColor(R.color.ColorInjection3);
    }

    /**
     * Converts dp to whole pixels, rounding half up: 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px,
     * and at density 2.0 gives 14.5, truncated to 14 px.
     */
    private int dp2px(Context c, float dp){
        return (int) ((dp*c.getResources().getDisplayMetrics().density)+0.5f); //0.5f rounds to the nearest pixel
    }

    /**
     * Maps a color level to a text color: 0 to the neutral content color, 1 to injection2Color, 2
     * to injection3Color. Any other level leaves the view's current color unchanged.
     */
    private void setLevelColor(TextView t, int l){
        if (l == 0)
            t.setTextColor(levelZeroColor);
        else if (l == 1)
            t.setTextColor(injection2Color);
        else if(l == 2)
            t.setTextColor(injection3Color);
    }

    /**
     * Turns each VolumeChoice into a NamedCount2 whose name is the text content and whose count
     * holds the text's color level, not a quantity. A choice with null or empty text yields an
     * empty name and level 0, so the output has exactly one entry per input, in the same order.
     */
    private List<NamedCount2> toVolumeCells(List<VolumeChoice> lv){
        List<NamedCount2> l = new ArrayList<NamedCount2>();

        for(VolumeChoice v : lv ){
            NamedCount2 nc = new NamedCount2();
            AttributeText at = v.getText();
            String n = "";
            nc.setCount(0);
            if (at != null && !TextUtils.isEmpty(at.getContent())){
                n = at.getContent();
                nc.setCount(at.getColorLevel());
            }
            nc.setName(n);
            l.add(nc);
        }
        return l;
    }

    public BetStats getBetStats(int index){
        return betStatsList.get(index);
    }

    /**
     * Appends one character per choice number, mapping 1, 2 and 3 to 胜, 平 and 负, and skips any
     * other number. For example, choices [1, 3] give "胜负", and an empty list gives an empty
     * string.
     */
    public String buildSpfText(List<SpfChoice> list){
        String s = "";
        for (SpfChoice cc : list){
            int n = cc.getNumber();
            if (n == 1){
                s += "胜";
            }else if (n == 2){
                s += "平";
            }else if (n == 3){
                s += "负";
            }
        }
        return s;
    }



    @Override
    public int getCount() {
        return betStatsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getBetStats(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InjectionHolder injectionHolder;

        if(convertView == null){
            injectionHolder = new InjectionHolder();
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_injection_list_item, null);

            injectionHolder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_injection_details);
            injectionHolder.topLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_top);
            injectionHolder.pieChart = (PieChartView)convertView.findViewById(R.id.predict_pie_chart);

            injectionHolder.timeText = (TextView) convertView.findViewById(R.id.id_txt_time);
            injectionHolder.nameText = (TextView) convertView.findViewById(R.id.id_txt_name);
            injectionHolder.winText = (TextView) convertView.findViewById(R.id.id_txt_win);
            injectionHolder.loseText = (TextView) convertView.findViewById(R.id.id_txt_lose);
            injectionHolder.leftWin1Text = (TextView) convertView.findViewById(R.id.id_txt_left_win1);
            injectionHolder.leftWin2Text = (TextView) convertView.findViewById(R.id.id_txt_left_win2);
            injectionHolder.leftDraw1Text = (TextView) convertView.findViewById(R.id.id_txt_left_draw1);
            injectionHolder.leftDraw2Text = (TextView) convertView.findViewById(R.id.id_txt_left_draw2);
            injectionHolder.leftLose1Text = (TextView)convertView.findViewById(R.id.id_txt_left_lose1);
            injectionHolder.leftLose2Text = (TextView)convertView.findViewById(R.id.id_txt_left_lose2);
            injectionHolder.totalVolumeText = (TextView)convertView.findViewById(R.id.id_txt_total_volumn);
            injectionHolder.unitText = (TextView)convertView.findViewById(R.id.id_txt_unit);
            injectionHolder.reasonText = (TextView)convertView.findViewById(R.id.id_txt_item_reason);
            injectionHolder.rightWin1Text = (TextView)convertView.findViewById(R.id.id_txt_win2);
            injectionHolder.rightLose1Text = (TextView)convertView.findViewById(R.id.id_txt_lose2);
            injectionHolder.rightWin2Text = (TextView)convertView.findViewById(R.id.id_txt_win3);
            injectionHolder.rightLose2Text = (TextView)convertView.findViewById(R.id.id_txt_lose3);

            convertView.setTag(injectionHolder);
        } else {
            injectionHolder = (InjectionHolder) convertView.getTag();
        }


        //fill content
        BetStats item = getBetStats(position);
        // The top section is shown only for entries of type kBetStatsBifa or kBetStatsNull. For
        // any other type it is set to GONE, so it takes no space.
        if (item.getType() == BetStatsType.kBetStatsBifa || item.getType() == BetStatsType.kBetStatsNull) {
            injectionHolder.topLayout.setVisibility(View.VISIBLE);
        }else {
            injectionHolder.topLayout.setVisibility(View.GONE);
        }


        TextViewHelper.setTextOrHide(injectionHolder.reasonText, item.getComment());
        TextViewHelper.setTextOrHide(injectionHolder.winText, item.getWinChoiceTitle());
        TextViewHelper.setTextOrHide(injectionHolder.loseText, item.getLoseChoiceTitle());

        TextViewHelper.setTextOrHide(injectionHolder.nameText, item.getTitle());
        TextViewHelper.setTextOrHide(injectionHolder.timeText, item.getUpdatedTimestamp());
        TextViewHelper.setTextOrHide(injectionHolder.unitText, item.getPriceUnit());
        TextViewHelper.setTextOrHide(injectionHolder.totalVolumeText, item.getTotalVolumeText());


        //fill win/lose volume
        injectionHolder.rightWin1Text.setText("");
        // Together with the surrounding clears, this resets all four right-side cells to empty
        // text and the level-0 color. Without it, a recycled row would keep the previous entry's
        // values when the new lists are shorter or missing.
        setLevelColor(injectionHolder.rightWin1Text, 0);
        injectionHolder.rightWin2Text.setText("");
        setLevelColor(injectionHolder.rightWin2Text, 0);
        injectionHolder.rightLose1Text.setText("");
        setLevelColor(injectionHolder.rightLose1Text, 0);
        injectionHolder.rightLose2Text.setText("");
        setLevelColor(injectionHolder.rightLose2Text, 0);
        // Only the first two win choices are shown: entry 0 fills rightWin1Text and entry 1 fills
        // rightWin2Text. Further entries are ignored, and an entry with an empty name leaves its
        // cell cleared.
        List<VolumeChoice> vl = item.getWinChoiceList();
        if (vl != null && vl.size() > 0){
            List<NamedCount2> nl = toVolumeCells(vl);
            if (nl != null && nl.size() > 0){
                NamedCount2 n = nl.get(0);
                if (n != null && !TextUtils.isEmpty(n.getName())){
                    injectionHolder.rightWin1Text.setText(n.getName());
                    setLevelColor(injectionHolder.rightWin1Text, n.getCount());
                }

                if (nl.size() > 1){
                    n = nl.get(1);
                    if (n != null && !TextUtils.isEmpty(n.getName())){
                        injectionHolder.rightWin2Text.setText(n.getName());
                        setLevelColor(injectionHolder.rightWin2Text, n.getCount());
                    }
                }
            }
        }

        // The lose list follows the same two-entry rule, filling rightLose1Text and
        // rightLose2Text.
        vl = item.getLoseChoiceList();
        if (vl != null && vl.size() > 0){
            List<NamedCount2> nl = toVolumeCells(vl);
            if (nl != null && nl.size() > 0){
                NamedCount2 n = nl.get(0);
                if (n != null && !TextUtils.isEmpty(n.getName())){
                    injectionHolder.rightLose1Text.setText(n.getName());
                    setLevelColor(injectionHolder.rightLose1Text, n.getCount());
                }

                if (nl.size() > 1){
                    n = nl.get(1);
                    if (n != null && !TextUtils.isEmpty(n.getName())){
                        injectionHolder.rightLose2Text.setText(n.getName());
                        setLevelColor(injectionHolder.rightLose2Text, n.getCount());
                    }
                }
            }
        }

        // Clearing first is needed because the table is rebuilt on every bind; otherwise a
        // recycled row would stack the new rows under the old ones.
        injectionHolder.detailsLayout.removeAllViews();
        // The title list is not null-checked, so getCellTitleList must return a list. Each title
        // becomes one cell of a single header row.
        List<String> list = item.getCellTitleList();
        LinearLayout ll;

        ll = new LinearLayout(context);
        ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < list.size(); i++){
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly, so four titles each take a quarter of
            // the width.
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tv.setTextColor(titleColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setPadding(0, dp2px(context, 7), 0, dp2px(context, 7));
            if (!TextUtils.isEmpty(list.get(i)))
                tv.setText(list.get(i));
            else
                tv.setText("");
            ll.addView(tv);
        }
        injectionHolder.detailsLayout.addView(ll);

        // Slices are collected in the order of the choice list, one for each choice numbered 1, 2
        // or 3; other numbers and null choices add no slice.
        PieChartData pieChartData = new PieChartData();
        List<SliceValue> values = new ArrayList<SliceValue>();
        List<BetStatsPerChoice> betChoiceList = item.getSpfChoiceList();
        // The left-side ratio and volume texts are cleared so a recycled row shows blanks for any
        // choice missing from this entry.
        injectionHolder.leftWin1Text.setText("");
        injectionHolder.leftWin2Text.setText("");
        injectionHolder.leftDraw1Text.setText("");
        injectionHolder.leftDraw2Text.setText("");
        injectionHolder.leftLose1Text.setText("");
        injectionHolder.leftLose2Text.setText("");
        if (betChoiceList != null && betChoiceList.size() > 0) {
            for (BetStatsPerChoice b : betChoiceList) {
                List<AttributeText> cells = b.getCellList();
                ll = new LinearLayout(context);
                ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout.HORIZONTAL);
                // A choice with no cells adds no table row, but the code below can still add a pie
                // slice for it.
                if (cells != null && cells.size() > 0) {
                    for (int i = 0; i < cells.size(); i++){
                        TextView tv = new TextView(context);
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(0, dp2px(context, 7), 0, dp2px(context, 7));
                        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                        tv.setTextColor(cellTextColor);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        if (!TextUtils.isEmpty(cells.get(i).getContent())){
                            tv.setText(cells.get(i).getContent());
                            // A non-empty cell starts in cellTextColor and then takes the color
                            // for its level; an empty cell keeps cellTextColor.
                            setLevelColor(tv, cells.get(i).getColorLevel());
                        }
                        else
                            tv.setText("");
                        ll.addView(tv);
                    }
                    injectionHolder.detailsLayout.addView(ll);
                }
                if (b.getChoice() != null) {
                    // The ratio is used directly as the slice weight and divided by 100 for the
                    // label. For example, a ratio of 45 is passed to formatPercent as 0.45 with
                    // zero decimal places.
                    double choiceRatio = b.getVolumeRatio();
                    if (b.getChoice().getNumber() == 1){
                        if (!TextUtils.isEmpty(b.getVolumeRatioText()))
                            injectionHolder.leftWin1Text.setText(b.getVolumeRatioText());
                        if (!TextUtils.isEmpty(b.getVolumeText()))
                            injectionHolder.leftWin2Text.setText(b.getVolumeText());
                        // Each choice number picks its own pie color and left-side texts. A left
                        // text is set only when its source is non-empty; otherwise the cleared
                        // blank stays.
                        SliceValue sliceValue = new SliceValue((float) choiceRatio, context.getResources().getColor(R.color.ColorPieWin));
                        values.add(sliceValue);
                        sliceValue.setLabel("胜" + " " + MatchUtils.formatPercent(choiceRatio / 100, 0));

                    }else if (b.getChoice().getNumber() == 2){
                        if (!TextUtils.isEmpty(b.getVolumeRatioText()))
                            injectionHolder.leftDraw1Text.setText(b.getVolumeRatioText());
                        if (!TextUtils.isEmpty(b.getVolumeText()))
                            injectionHolder.leftDraw2Text.setText(b.getVolumeText());
                        SliceValue sliceValue = new SliceValue((float) choiceRatio, context.getResources().getColor(R.color.ColorPieDraw));
                        values.add(sliceValue);
                        sliceValue.setLabel("平" + " " + MatchUtils.formatPercent(choiceRatio / 100, 0));
                    }else if (b.getChoice().getNumber() == 3){
                        if (!TextUtils.isEmpty(b.getVolumeRatioText()))
                            injectionHolder.leftLose1Text.setText(b.getVolumeRatioText());
                        if (!TextUtils.isEmpty(b.getVolumeText()))
                            injectionHolder.leftLose2Text.setText(b.getVolumeText());
                        SliceValue sliceValue = new SliceValue((float) choiceRatio, context.getResources().getColor(R.color.ColorPieLose));
                        values.add(sliceValue);
                        sliceValue.setLabel("负" + " " + MatchUtils.formatPercent(choiceRatio / 100, 0));
                    }
                }
            }
        }
        pieChartData.setValues(values);
        // A center circle at 0.7 scale draws the chart as a ring, and slice labels are not drawn
        // on it.
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterCircleScale(0.7f);
        pieChartData.setHasLabels(false);
        injectionHolder.pieChart.setPieChartData(pieChartData);
        return convertView;
    }


}
