/*
 * Draws one row per match in a progress list: match number, game name, clubs and status, plus a
 * prediction line colored by its level. Tapping the top area opens a single-match screen through
 * an intent whose action is the package name plus ".SingleMatch". The same match data is also
 * copied into a bundle kept on the MainActivity instance. Both constructors call initResources,
 * which resolves the colors and that MainActivity reference before any row is drawn.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.Iterator;
import java.util.Map;

public class MatchListAdapter2 extends ArrayAdapter<MatchAdapterItem> {

	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private boolean highlightFlag = false;
	/**
	 * These colors are static, so each new instance rewrites them for every instance from its own
	 * context's resources.
	 */
	private static int toastTextColor;
	private static int timeTextColor;
	private static int playingColor;
	private static int unfinishedColor;
	private static int finishedColor;

	private String groupTitle;
	private int selectedPosition;
	private PagerAdapter pagerAdapter;
	private BaseFragment fragment;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setPagerAdapter(PagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	private MainActivity mainActivity;

	public MatchListAdapter2(Context context, int textViewResourceId,
			MatchAdapterItem[] objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		initResources();
	}

	public MatchListAdapter2(Context context, int id, MatchAdapterItem[] data,
			boolean hasTitle, String groupTitle) {
		super(context, id, data);
		highlightFlag = hasTitle;
		this.groupTitle = groupTitle;
		this.context = context;
		initResources();
	}

	/**
	 * 创建一个监听器，点击时打开单场比赛页面。
	 */
	private View.OnClickListener createClickListener(
			final Interface.Match match) {
		// The match is flattened to a map by MatchUtils, and every entry except realtime_score is
		// copied as its toString() value. The current minute from the realtime score is then added
		// under minute. The shared bundle on MainActivity is cleared and refilled with the same
		// keys before the activity starts, so it holds the last match opened from this list.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> mapMatch = MatchUtils
						.matchToMap(match);

				Bundle bundle = new Bundle();
				Iterator<Map.Entry<String, Object>> iterator = mapMatch.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Object> entry = iterator.next();
					if (!entry.getKey().equals("realtime_score")) {
						bundle.putString(entry.getKey(), entry
								.getValue().toString());
					}
				}
				bundle.putString("minute", match.getRealtimeScore()
						.getCurMinute());
				mainActivity.gSingleMatchActivityBundle.clear();
				for (String key : bundle.keySet()) {
					mainActivity.gSingleMatchActivityBundle.putString(key,
							bundle.getString(key));
				}
				Intent intent = new Intent(context.getPackageName()
						+ ".SingleMatch");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		};
	}

	/**
	 * Sets the inflater and the prediction-level colors, and fetches the MainActivity instance
	 * that the click handler writes to. Both constructors call it, so this is done before getView
	 * runs.
	 */
	private void initResources() {
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
		toastTextColor = resources.getColor(R.color.ColorToastText);
		timeTextColor = resources.getColor(R.color.ColorListTextTime);
		playingColor = resources.getColor(R.color.ColorScorePlaying);
		unfinishedColor = resources.getColor(R.color.ColorScoreUnFinished);
		finishedColor = resources.getColor(R.color.ColorScoreFinished);
		mainActivity = MainActivity.getInstance();
	}

	/**
	 * getView does not look up every field, including the rank and goal views. That is why its
	 * uses of them are null-guarded.
	 */
	private static class MatchViewHolder {
		public TextView singleText;
		public TextView noText;
		public TextView gameNameText;
		public TextView homeClubText;
		public TextView statusText;
		public TextView awayClubText;
		public TextView minuteText;
		public TextView predictionText;
		public LinearLayout topLayout;
		public TextView homeRankText;
		public TextView awayRankText;
		public CheckBox checkBox;
		public LinearLayout bottomLayout;
		public TextView scoreText;
		public TextView pointsText;
		public TextView oddsText;
		public TextView drawText;
		public TextView resultText;
		private TextView hiddenText;
		public View rootView;
		public TextView goalText;
		public TextView dateText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MatchViewHolder wrapper = null;
		// A holder is built only for a freshly inflated row and stored as its tag. Recycled rows
		// reuse it, so each value below is set on every call.
		if (convertView == null) {
			wrapper = new MatchViewHolder();
			convertView = inflater.inflate(R.layout.progress_list_item, parent,
					false);
			wrapper.singleText = (TextView) convertView
					.findViewById(R.id.id_txt_single);
			wrapper.minuteText = (TextView) convertView
					.findViewById(R.id.progress_minute);
			wrapper.predictionText = (TextView) convertView
					.findViewById(R.id.progress_prediction);
			wrapper.topLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout_item_top);

			wrapper.noText = (TextView) convertView
					.findViewById(R.id.match_list_no);
			wrapper.gameNameText = (TextView) convertView
					.findViewById(R.id.match_list_game_name);
			wrapper.homeClubText = (TextView) convertView
					.findViewById(R.id.match_list_home_club);
			wrapper.statusText = (TextView) convertView
					.findViewById(R.id.match_list_status);
			wrapper.awayClubText = (TextView) convertView
					.findViewById(R.id.match_list_away_club);

			convertView.setTag(wrapper);
		} else {
			wrapper = (MatchViewHolder) convertView.getTag();
		}

		// Both modes keep the number visible. Only the goal view differs: hidden in simple mode,
		// shown otherwise.
		if (ZuCaiApp.getInstance().isSimple) {
			if (wrapper.noText != null)
				wrapper.noText.setVisibility(View.VISIBLE);
			if (wrapper.goalText != null)
				wrapper.goalText.setVisibility(View.INVISIBLE);
		} else {
			if (wrapper.noText != null)
				wrapper.noText.setVisibility(View.VISIBLE);

			if (wrapper.goalText != null)
				wrapper.goalText.setVisibility(View.VISIBLE);
		}
		Interface.Match match = getItem(position).match;
		String date = getItem(position).day;
		String no = match.getNo();

		boolean isSinglePass = match.getIsSinglePass();
		if (isSinglePass) {
			wrapper.singleText.setVisibility(View.VISIBLE);
		} else {
			wrapper.singleText.setVisibility(View.GONE);
		}

		if (wrapper.homeRankText != null) {
			// A rank of 0 hides the view. Any other rank is shown in brackets, for example 5 as
			// [5].
			if (match.getHomeRank() != 0) {
				wrapper.homeRankText.setVisibility(View.VISIBLE);
				wrapper.homeRankText.setText("[" + match.getHomeRank() + "]");
			} else {
				wrapper.homeRankText.setVisibility(View.GONE);
			}
		}

		if (wrapper.awayRankText != null) {
			if (match.getAwayRank() != 0) {
				wrapper.awayRankText.setVisibility(View.VISIBLE);
				wrapper.awayRankText.setText("[" + match.getAwayRank() + "]");
			} else {
				wrapper.awayRankText.setVisibility(View.GONE);
			}
		}

		// For JingCai matches each space in the number becomes a line break, so "A 001" displays
		// as "A" and "001" on two lines.
		if (match.getMatchType() == InterfaceBase.MatchType.JingCai) {
			no = no.replace(' ', '\n');
		}

		wrapper.noText.setText(no);
		wrapper.gameNameText.setText(match.getGameName());
		wrapper.homeClubText.setText(match.getHomeClub());
		wrapper.statusText.setText(match.getMatchStatus());
		wrapper.awayClubText.setText(match.getAwayClub());

		Interface.ProgressPrediction prediction = getItem(position).prediction;
		wrapper.minuteText.setText(prediction.getTime());
		wrapper.predictionText.setText(prediction.getPrediction());

		// Levels 1, 2 and 3 map to the toast, time and playing colors. Other levels set no color,
		// leaving whatever color the view already had.
		int level = prediction.getLevel();
		if (level == 1)
			wrapper.predictionText.setTextColor(toastTextColor);
		else if (level == 2)
			wrapper.predictionText.setTextColor(timeTextColor);
		else if (level == 3)
			wrapper.predictionText.setTextColor(playingColor);

		wrapper.topLayout.setOnClickListener(this
				.createClickListener(match));

		// ACTION_DOWN tints the row with the goal color, and any other action, including move, up
		// and cancel, restores the list background. Returning false leaves the event unconsumed,
		// so the click listener still fires.
		wrapper.topLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundColor(context.getResources().getColor(
							R.color.ColorListItemGoal));
				} else {
					v.setBackgroundColor(context.getResources().getColor(
							R.color.ColorListBG));
				}
				return false;
			}
		});
		return convertView;

	}
}
