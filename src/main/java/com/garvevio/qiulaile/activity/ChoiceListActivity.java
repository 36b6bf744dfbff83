/*
 * Shows the user's selected bets from the shared state in ZuCaiApp, in one of two modes picked by
 * ZuCaiApp.now_check: 0 lists BetTicket items and 2 lists BuyChoiceBean items for R9, while other
 * values make most actions do nothing. onCreate shows a progress dialog and starts LoadDataThread,
 * which reads the selection and the common config off the main thread and then posts to handler;
 * handler builds the adapter for the mode, refreshes the view and closes the dialog. Adapters call
 * refreshChoiceView or refreshRjView back on every edit. onClick handles clearing, a login- and
 * VIP-gated diagnosis screen, the multiple and chuan popups, and ordering, which turns the
 * selection into an OddsGroup for DelayedUpdateDownloader.
 */
package com.garvevio.qiulaile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.ChoiceAdapter;
import com.garvevio.qiulaile.adapter.RjChoiceAdapter;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.OddsGroup;
import com.garvevio.qiulaile.bean.ValueRange;
import com.garvevio.qiulaile.ChuanChangeListener;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.CalMoneyUtils;
import com.garvevio.util.DelayedUpdateDownloader;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ChuanPopupWindow;
import com.garvevio.view.NumberKeypadPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 已选列表
 */
public class ChoiceListActivity extends BaseActivity implements View.OnClickListener {
	private ListView choiceList;
	private TextView multipleText, totalMoneyText, payMoneyText, toOrderText;
	private LinearLayout popNumLayout, noDataLayout, multipleLayout, chuanLayout;
	private ImageView backImage;
	private RelativeLayout clearLayout;
	private TextView repairText;
	private TextView chuanText;
	/**
	 * Working copy of ZuCaiApp.getChoiceData() for mode 0; it is reassigned on each refresh and by
	 * the loader thread, so read the field again rather than keeping an old reference.
	 */
	private List<BetTicket> choiceData = new ArrayList<BetTicket>();
	/**
	 * Working copy of ZuCaiApp.getRjChoiceData() for mode 2, reassigned the same way as
	 * choiceData.
	 */
	private List<BuyChoiceBean> rjChoiceData = new ArrayList<BuyChoiceBean>();
	private ChoiceAdapter choiceAdapter;
	private RjChoiceAdapter rjChoiceAdapter;
	private NumberKeypadPopup multipleDialog;
	private ChuanPopupWindow chuanDialog;
	/**
	 * Replaced each time an action shows a dialog; every early return below dismisses the current
	 * one, and onDestroy dismisses whichever was created last.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Written by LoadDataThread and read only in handler to decide whether the order button shows;
	 * it stays null when dataCenter is absent.
	 */
	private Interface.CommonConfigResponse configResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_choice_list);
		initViews();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("拼命加载中");
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(true);
		// Cancelable here because loading only reads local state; handler dismisses it once the
		// data has been posted.
		progressDialog.setCancelable(true);
		progressDialog.show();
		// Loading runs on a worker thread, and its results reach the views only through the
		// message sent to handler.
		new LoadDataThread().start();
	}

	/**
	 * Back, clear, repair, order, chuan and multiple each get this activity as their click
	 * listener, so all taps route through onClick.
	 */
	private void initViews() {
		choiceList = (ListView) findViewById(R.id.id_chioce_list);
		multipleText = (TextView) findViewById(R.id.id_txt_multiple);
		totalMoneyText = (TextView) findViewById(R.id.id_txt_total_money);
		payMoneyText = (TextView) findViewById(R.id.id_txt_pay_money);
		popNumLayout = (LinearLayout) findViewById(R.id.id_layout_pop_num);
		backImage = (ImageView) findViewById(R.id.id_img_chioce_list_back);
		backImage.setOnClickListener(this);
		clearLayout = (RelativeLayout) findViewById(R.id.id_layout_clear);
		clearLayout.setOnClickListener(this);
		repairText = (TextView) findViewById(R.id.id_txt_repair);
		repairText.setOnClickListener(this);
		toOrderText = (TextView) findViewById(R.id.id_txt_to_order);
		toOrderText.setOnClickListener(this);
		chuanLayout = (LinearLayout) findViewById(R.id.id_layout_chuan);
		chuanLayout.setOnClickListener(this);
		chuanText = (TextView) findViewById(R.id.id_txt_chuan);
		multipleLayout = (LinearLayout) findViewById(R.id.id_layout_multiple);
		multipleLayout.setOnClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.id_layout_nodata);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_chioce_list_back:// 返回
			finish();
			break;
		case R.id.id_layout_clear://清空已选
			// Clears the active mode's shared map, redraws, then saves a list copy of the
			// now-empty map so the cleared state is also written to preferences; other modes do
			// nothing.
			if (ZuCaiApp.getInstance().now_check == 0) {
				ZuCaiApp.getInstance().removeAllItem();
				refreshChoiceView();
				PreferenceHelper.saveChoices(ChoiceListActivity.this,
						new ArrayList<BetTicket>(ZuCaiApp.getInstance().choiceBeans.values()));
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				ZuCaiApp.getInstance().removeRjAllItem();
				refreshRjView();
				PreferenceHelper.saveRjChoices(ChoiceListActivity.this,
						new ArrayList<BuyChoiceBean>(ZuCaiApp.getInstance().rj_choiceBeans.values()));
			}
			break;
		case R.id.id_txt_repair:
			// Diagnosis needs at least one match in the active mode; any mode other than 0 or 2
			// returns silently.
			if (ZuCaiApp.getInstance().now_check == 0) {
				if (choiceData.size() == 0) {
					Toast.makeText(this, "请至少选择1场比赛", Toast.LENGTH_SHORT).show();
					return;
				}
			} else if (ZuCaiApp.getInstance().now_check == 2) {// 任九
				if (ZuCaiApp.getInstance().rj_choiceBeans.size() == 0) {
					Toast.makeText(this, "请至少选择1场比赛", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				return;
			}
			// When userCenter is null the whole diagnosis branch is skipped without any message.
			if (MainActivity.getInstance().userCenter != null) {
				if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
					// The app name in the registration prompt switches on isSimple between
					// app_name2 and app_name.
					String isSimple = ZuCaiApp.getInstance().isSimple ? getResources()
							.getString(R.string.app_name2) : getResources().getString(
							R.string.app_name);
					UIUtil.showNeedAccountDialog(ChoiceListActivity.this, "您可以注册成为“" + isSimple
							+ "”的会员，以便获得更多的数据和推荐", "");
					return;
				}

				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("拼命加载中");
				progressDialog.setIndeterminate(true);
				// Not cancelable, so the dialog stays up until one of the exits below dismisses
				// it.
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				progressDialog.show();

				Interface.DiagnosisPriResponse diagnosisPre = null;
				if (ZuCaiApp.getInstance().now_check == 0) {
					List<Integer> chuans = new ArrayList<Integer>();
					// With no chuan chosen, the default is the selection size capped at 8: 3
					// matches give [3], 11 matches give [8]; otherwise the shared chuan_nums list
					// is used as it is.
					if (ZuCaiApp.getInstance().chuan_nums.size() == 0) {
						if (choiceData.size() <= 8) {
							chuans.add(choiceData.size());
						} else {
							chuans.add(8);
						}
					} else {
						chuans = ZuCaiApp.getInstance().chuan_nums;
					}
					Integer[] chuanArr = new Integer[chuans.size()];
					for (int i = 0; i < chuans.size(); i++) {
						chuanArr[i] = chuans.get(i);
					}
					List<Integer> newChuan = Arrays.asList(chuanArr);
					diagnosisPre = MainActivity.getInstance().dataCenter
							.getDiagnosisPriResponse();
				} else if (ZuCaiApp.getInstance().now_check == 2) {// 任九
					diagnosisPre = MainActivity.getInstance().dataCenter.getDiagnosisPriResponse();
				}

				// A null response or a null status ends the flow after closing the dialog, with
				// nothing shown to the user.
				if (diagnosisPre == null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					return;
				}

				InterfaceBase.VIPFunctionStatus vipFunctionStatus = diagnosisPre.getStatus();
				if (vipFunctionStatus == null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					return;
				}

				// Three outcomes: NEED_SVIP opens an upgrade dialog, any other non-null result
				// except OTHER_ERR opens ChoiceDesignActivity, and a null result or OTHER_ERR
				// shows an alert.
				if (vipFunctionStatus.getRes() != null && vipFunctionStatus.getRes() != InterfaceBase.VIPCheckRes.OTHER_ERR) {
					if (vipFunctionStatus.getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP) {
						UIUtil.showDialog(ChoiceListActivity.this, "实单诊断", !TextUtils.isEmpty(vipFunctionStatus
								.getResDesc()) ? vipFunctionStatus.getResDesc() : "", !TextUtils
								.isEmpty(vipFunctionStatus.getButtonText()) ? vipFunctionStatus.getButtonText()
								: "", "", new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// An empty button link is passed on as an empty string to
								// DealZCJProtocol.
								String uri = !TextUtils.isEmpty(vipFunctionStatus.getButtonLink()) ? vipFunctionStatus
										.getButtonLink() : "";
								UIUtil.DealZCJProtocol(ChoiceListActivity.this, uri, "实单诊断", 0, null, null);
							}
						});

						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					} else {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						Intent intent = new Intent(ChoiceListActivity.this, ChoiceDesignActivity.class);
						// Request code 1000 pairs with result code 1001 in onActivityResult, which
						// redraws the list when this screen returns.
						startActivityForResult(intent, 1000);
					}
				} else {
					UIUtil.showAlertDialog(ChoiceListActivity.this, "提示", !TextUtils.isEmpty(vipFunctionStatus
							.getResDesc()) ? vipFunctionStatus.getResDesc() : "获取信息失败，请稍后再试", !TextUtils
							.isEmpty(vipFunctionStatus.getButtonText()) ? vipFunctionStatus.getButtonText()
							: "确定", null);

					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}

			}

			break;
		case R.id.id_layout_multiple:// 修改倍数
			// Mode 0 opens the keypad without a count check, while R9 needs nine matches first;
			// both pass the shared chuan_nums.
			if (ZuCaiApp.getInstance().now_check == 0) {
				multipleDialog = new NumberKeypadPopup(this, popNumLayout, multipleText,
						totalMoneyText, payMoneyText, ZuCaiApp.getInstance().chuan_nums);
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				int rjSize = ZuCaiApp.getInstance().getRjChoiceData().size();
				if (rjSize < 9) {
					Toast.makeText(ChoiceListActivity.this, "请至少选择9场比赛", Toast.LENGTH_SHORT).show();
					return;
				} else {
					multipleDialog = new NumberKeypadPopup(this, popNumLayout, multipleText,
							totalMoneyText, payMoneyText, ZuCaiApp.getInstance().chuan_nums);
				}
			}
			break;
		case R.id.id_layout_chuan:// 修改串
			// The chuan popup opens only when choiceData holds at least two matches.
			if (choiceData.size() >= 2) {
				chuanDialog = new ChuanPopupWindow(this, popNumLayout, new ChuanChangeListener() {

					@Override
					public void onChuanChanged(int i, boolean b) {
						// Label rule: several chosen chuans show the first plus "...", e.g. [2,3]
						// gives "2串1..."; one gives e.g. "3串1"; none gives min(selection size,
						// getMaxChuan()), e.g. 5 matches with a max of 4 gives "4串1".
						List<Integer> chuan_nums = ZuCaiApp.getInstance().chuan_nums;
						int chuaNums = ZuCaiApp.getInstance().getMaxChuan();
						if (chuan_nums.size() > 1) {
							chuanText.setText(chuan_nums.get(0) + "串1" + "...");
						} else if (chuan_nums.size() == 1) {
							chuanText.setText(chuan_nums.get(0) + "串1");
						} else if (chuan_nums.size() == 0) {
							choiceData = ZuCaiApp.getInstance().getChoiceData();
							if (choiceData.size() <= chuaNums) {
								chuanText.setText(choiceData.size() + "串1");
							} else {
								chuanText.setText(chuaNums + "串1");
							}
						}
						if (choiceAdapter != null) {
							choiceAdapter.notifyDataSetChanged();
						}
					}
				}, multipleText, totalMoneyText, payMoneyText, false, null);
			}
			break;
		case R.id.id_txt_to_order:// 下单
			if (MainActivity.getInstance().userCenter != null) {
				// Ordering needs a logged-in user; with a null userCenter the tap does nothing.
				if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
					String isSimple = ZuCaiApp.getInstance().isSimple ? getResources()
							.getString(R.string.app_name2) : getResources().getString(
							R.string.app_name);
					UIUtil.showNeedAccountDialog(ChoiceListActivity.this, "您可以注册成为“" + isSimple
							+ "”的会员，以便获得更多的数据和推荐", "");
					return;
				}
				if (ZuCaiApp.getInstance().now_check == 0) {
					if (choiceData.size() == 0) {
						Toast.makeText(this, "请至少选择一场比赛", Toast.LENGTH_LONG).show();
						return;
					} else if (choiceData.size() == 1) {
						// A single match cannot be ordered alone when it has options under type 0
						// (unless the ticket is locked) or any options under type 1.
						HashMap<Integer, List<Integer>> rqChoicesByType = choiceData.get(0)
								.getRqChoicesByType();
						if (!choiceData.get(0).isLocked() && rqChoicesByType != null
								&& rqChoicesByType.get(0) != null) {
							if (rqChoicesByType.get(0).size() > 0) {
								Toast.makeText(this, "请再添加一场比赛", Toast.LENGTH_LONG).show();
								return;
							}
						}
						if (rqChoicesByType != null && rqChoicesByType.get(1) != null) {
							if (rqChoicesByType.get(1).size() > 0) {
								Toast.makeText(this, "请再添加一场比赛", Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
				} else if (ZuCaiApp.getInstance().now_check == 2) {
					// R9 orders need at least nine selected matches.
					if (rjChoiceData.size() < 9) {
						Toast.makeText(this, "请至少选择九场比赛", Toast.LENGTH_LONG).show();
						return;
					}
				}

				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("拼命加载中");
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				progressDialog.show();

				// 获取倍数
				int multipleNumber = 0;
				String multipleStr;
				try {
					multipleStr = multipleText.getText().toString();
					multipleNumber = Integer.valueOf(multipleStr.substring(0, multipleStr.indexOf("倍")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (multipleNumber <= 0) {
					Toast.makeText(this, "最小倍数1倍", Toast.LENGTH_LONG).show();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					return;
				}

				OddsGroup groupBean = new OddsGroup();
				if (ZuCaiApp.getInstance().now_check == 0) {
					// Reads the selection again so edits made through the adapter since the last
					// refresh are included.
					choiceData = ZuCaiApp.getInstance().getChoiceData();
					if (choiceData.size() == 0) {

						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						return;
					}

					groupBean.setGroupName("soccerMix");
					// 串子
					List<Integer> chuansList = ZuCaiApp.getInstance().chuan_nums;
					List<String> labels1 = new ArrayList<>();
					for (Integer num : chuansList) {
						labels1.add(num + "x1");
					}
					groupBean.setLabels(labels1);

					// Fixed tickets contribute their ylotNo, which must be numeric here because
					// this parse has no catch.
					List<Integer> indexs = new ArrayList<>();
					for (BetTicket bean : choiceData) {
						if (bean.getBuyBuilder().getFixed()) {
							indexs.add(Integer.valueOf(bean.getYlotNo()));
						}
					}
					groupBean.setIndexes(indexs);

					List<ValueRange> valueRanges = new ArrayList<ValueRange>();
					// Each option under each type key becomes one ValueRange: value is the type
					// key, max comes from the option, and min is the parsed ylotNo (0 if it fails
					// to parse, unset if empty). E.g. ylotNo "7" with type 0 options [1,3] gives
					// (0, max 0, min 7) and (0, max 2, min 7).
					for (BetTicket bean : choiceData) {
						HashMap<Integer, List<Integer>> rqOption = bean.getRqChoicesByType();
						// Types 0 and 1 map options 1 to 3 to max option minus 1; any other option
						// leaves value and max unset but still adds the range.
						if (rqOption.get(0) != null && rqOption.get(0).size() > 0) {
							for (int option : rqOption.get(0)) {
								ValueRange valueRange = new ValueRange();
								if (option == 1) {
									valueRange.setValue(0);
									valueRange.setMax(0);
								} else if (option == 2) {
									valueRange.setValue(0);
									valueRange.setMax(1);
								} else if (option == 3) {
									valueRange.setValue(0);
									valueRange.setMax(2);
								}
								if (!TextUtils.isEmpty(bean.getYlotNo())) {
									int minIndex = 0;
									try {
										minIndex = Integer.valueOf(bean.getYlotNo());
									} catch (Exception e) {
										e.printStackTrace();
									}
									valueRange.setMin(minIndex);
								}
								valueRanges.add(valueRange);
							}
						}
						if (rqOption.get(1) != null && rqOption.get(1).size() > 0) {
							for (int option : rqOption.get(1)) {
								ValueRange valueRange = new ValueRange();
								if (option == 1) {
									valueRange.setValue(1);
									valueRange.setMax(0);
								} else if (option == 2) {
									valueRange.setValue(1);
									valueRange.setMax(1);
								} else if (option == 3) {
									valueRange.setValue(1);
									valueRange.setMax(2);
								}
								if (!TextUtils.isEmpty(bean.getYlotNo())) {
									int minIndex = 0;
									try {
										minIndex = Integer.valueOf(bean.getYlotNo());
									} catch (Exception e) {
										e.printStackTrace();
									}
									valueRange.setMin(minIndex);
								}
								valueRanges.add(valueRange);
							}
						}
						// Type 2 maps options 1 to 8 to max option minus 1, e.g. option 6 gives
						// max 5.
						if (rqOption.get(2) != null && rqOption.get(2).size() > 0) {
							for (int option : rqOption.get(2)) {
								ValueRange valueRange = new ValueRange();
								if (option == 1) {
									valueRange.setValue(2);
									valueRange.setMax(0);
								} else if (option == 2) {
									valueRange.setValue(2);
									valueRange.setMax(1);
								} else if (option == 3) {
									valueRange.setValue(2);
									valueRange.setMax(2);
								} else if (option == 4) {
									valueRange.setValue(2);
									valueRange.setMax(3);
								} else if (option == 5) {
									valueRange.setValue(2);
									valueRange.setMax(4);
								} else if (option == 6) {
									valueRange.setValue(2);
									valueRange.setMax(5);
								} else if (option == 7) {
									valueRange.setValue(2);
									valueRange.setMax(6);
								} else if (option == 8) {
									valueRange.setValue(2);
									valueRange.setMax(7);
								}
								if (!TextUtils.isEmpty(bean.getYlotNo())) {
									int minIndex = 0;
									try {
										minIndex = Integer.valueOf(bean.getYlotNo());
									} catch (Exception e) {
										e.printStackTrace();
									}
									valueRange.setMin(minIndex);
								}
								valueRanges.add(valueRange);
							}
						}
						// Type 3 maps options 1 to 9 to max option minus 1, e.g. option 9 gives
						// max 8.
						if (rqOption.get(3) != null && rqOption.get(3).size() > 0) {
							for (int option : rqOption.get(3)) {
								ValueRange valueRange = new ValueRange();
								if (option == 1) {
									valueRange.setValue(3);
									valueRange.setMax(0);
								} else if (option == 2) {
									valueRange.setValue(3);
									valueRange.setMax(1);
								} else if (option == 3) {
									valueRange.setValue(3);
									valueRange.setMax(2);
								} else if (option == 4) {
									valueRange.setValue(3);
									valueRange.setMax(3);
								} else if (option == 5) {
									valueRange.setValue(3);
									valueRange.setMax(4);
								} else if (option == 6) {
									valueRange.setValue(3);
									valueRange.setMax(5);
								} else if (option == 7) {
									valueRange.setValue(3);
									valueRange.setMax(6);
								} else if (option == 8) {
									valueRange.setValue(3);
									valueRange.setMax(7);
								} else if (option == 9) {
									valueRange.setValue(3);
									valueRange.setMax(8);
								}
								if (!TextUtils.isEmpty(bean.getYlotNo())) {
									int minIndex = 0;
									try {
										minIndex = Integer.valueOf(bean.getYlotNo());
									} catch (Exception e) {
										e.printStackTrace();
									}
									valueRange.setMin(minIndex);
								}
								valueRanges.add(valueRange);
							}
						}
						// Type 4 uses a fixed table: most options give max option minus 2, e.g.
						// option 5 gives max 3, while options 1, 14 and 19 give 12, 17 and 30;
						// options outside 1 to 31 leave value and max unset.
						if (rqOption.get(4) != null && rqOption.get(4).size() > 0) {
							for (int option : rqOption.get(4)) {
								ValueRange valueRange = new ValueRange();
								if (option == 1) {
									valueRange.setValue(4);
									valueRange.setMax(12);
								} else if (option == 2) {
									valueRange.setValue(4);
									valueRange.setMax(0);
								} else if (option == 3) {
									valueRange.setValue(4);
									valueRange.setMax(1);
								} else if (option == 4) {
									valueRange.setValue(4);
									valueRange.setMax(2);
								} else if (option == 5) {
									valueRange.setValue(4);
									valueRange.setMax(3);
								} else if (option == 6) {
									valueRange.setValue(4);
									valueRange.setMax(4);
								} else if (option == 7) {
									valueRange.setValue(4);
									valueRange.setMax(5);
								} else if (option == 8) {
									valueRange.setValue(4);
									valueRange.setMax(6);
								}
								else if (option == 9) {
									valueRange.setValue(4);
									valueRange.setMax(7);
								} else if (option == 10) {
									valueRange.setValue(4);
									valueRange.setMax(8);
								} else if (option == 11) {
									valueRange.setValue(4);
									valueRange.setMax(9);
								} else if (option == 12) {
									valueRange.setValue(4);
									valueRange.setMax(10);
								} else if (option == 13) {
									valueRange.setValue(4);
									valueRange.setMax(11);
								} else if (option == 14) {
									valueRange.setValue(4);
									valueRange.setMax(17);
								} else if (option == 15) {
									valueRange.setValue(4);
									valueRange.setMax(13);
								} else if (option == 16) {
									valueRange.setValue(4);
									valueRange.setMax(14);
								} else if (option == 17) {
									valueRange.setValue(4);
									valueRange.setMax(15);
								} else if (option == 18) {
									valueRange.setValue(4);
									valueRange.setMax(16);
								} else if (option == 19) {
									valueRange.setValue(4);
									valueRange.setMax(30);
								} else if (option == 20) {
									valueRange.setValue(4);
									valueRange.setMax(18);
								} else if (option == 21) {
									valueRange.setValue(4);
									valueRange.setMax(19);
								} else if (option == 22) {
									valueRange.setValue(4);
									valueRange.setMax(20);
								} else if (option == 23) {
									valueRange.setValue(4);
									valueRange.setMax(21);
								} else if (option == 24) {
									valueRange.setValue(4);
									valueRange.setMax(22);
								} else if (option == 25) {
									valueRange.setValue(4);
									valueRange.setMax(23);
								} else if (option == 26) {
									valueRange.setValue(4);
									valueRange.setMax(24);
								} else if (option == 27) {
									valueRange.setValue(4);
									valueRange.setMax(25);
								} else if (option == 28) {
									valueRange.setValue(4);
									valueRange.setMax(26);
								} else if (option == 29) {
									valueRange.setValue(4);
									valueRange.setMax(27);
								} else if (option == 30) {
									valueRange.setValue(4);
									valueRange.setMax(28);
								} else if (option == 31) {
									valueRange.setValue(4);
									valueRange.setMax(29);
								}
								if (!TextUtils.isEmpty(bean.getYlotNo())) {
									int minIndex = 0;
									try {
										minIndex = Integer.valueOf(bean.getYlotNo());
									} catch (Exception e) {
										e.printStackTrace();
									}
									valueRange.setMin(minIndex);
								}
								valueRanges.add(valueRange);
							}
						}
					}
					// The multiple travels in startIndex; this group sets endIndex 0 where the R9
					// group sets 2.
					groupBean.setItems(valueRanges);
					groupBean.setEndIndex(0);
					groupBean.setStartIndex(multipleNumber);
				} else if (ZuCaiApp.getInstance().now_check == 2) {// 任九
					rjChoiceData = ZuCaiApp.getInstance().getRjChoiceData();
					if (rjChoiceData.size() == 0) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						return;
					}
					// R9 group: the multiple goes in startIndex, and fixed beans add their kind,
					// which must be numeric for this unguarded parse.
					groupBean.setGroupName("soccerR9");
					groupBean.setStartIndex(multipleNumber);

					List<Integer> indexs = new ArrayList<>();
					for (BuyChoiceBean bean : rjChoiceData) {
						if (bean.getPrimaryBuilder().getFixed()) {
							indexs.add(Integer.valueOf(bean.getKind()));
						}
					}
					groupBean.setIndexes(indexs);

					List<ValueRange> valueRanges = new ArrayList<ValueRange>();
					for (BuyChoiceBean bean : rjChoiceData) {
						// The period number is stored only while getSelectedIndex() returns -1;
						// once a bean has set it, later beans leave it unchanged, and a failed
						// parse stores 0.
						if (groupBean.getSelectedIndex() == -1) {
							int lastIndex = 0;
							try {
								lastIndex = Integer
										.valueOf(bean.getPrimaryBuilder().getPeriodNo());
							} catch (Exception e) {
								e.printStackTrace();
							}
							groupBean.setSelectedIndex(lastIndex);
						}

						// Each id becomes a range with min set to the parsed kind and max mapped
						// 1→3, 2→1, 3→0; e.g. kind "4" with ids [1,3] gives (min 4, max 3) and
						// (min 4, max 0).
						for (int option : bean.getIds()) {
							ValueRange valueRange = new ValueRange();
							int minIndex = 0;
							try {
								minIndex = Integer.valueOf(bean.getKind());
							} catch (Exception e) {
								e.printStackTrace();
							}
							valueRange.setMin(minIndex);
							if (option == 1) {
								valueRange.setMax(3);
							} else if (option == 2) {
								valueRange.setMax(1);
							} else if (option == 3) {
								valueRange.setMax(0);
							}
							valueRanges.add(valueRange);
						}
					}
					groupBean.setEndIndex(2);
					groupBean.setItems(valueRanges);
				}

				// The dialog closes before the download starts; DelayedUpdateDownloader receives
				// the built group and the true flag, and downloadNow is called at once.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				DelayedUpdateDownloader tempDownloader = new DelayedUpdateDownloader(
						ChoiceListActivity.this, groupBean, true);
				tempDownloader.downloadNow();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Redraws R9 from shared state. The adapter is updated only once handler has created it, the
	 * chuan area is always hidden, and below nine matches the labels reset to "1倍", "共0元" and
	 * "0注".
	 */
	public void refreshRjView() {
		rjChoiceData = ZuCaiApp.getInstance().getRjChoiceData();
		if (rjChoiceData.size() > 0) {
			popNumLayout.setVisibility(View.VISIBLE);
			choiceList.setVisibility(View.VISIBLE);
			if (rjChoiceAdapter != null) {
				rjChoiceAdapter.setItems(rjChoiceData);
			}
			noDataLayout.setVisibility(View.GONE);
			chuanLayout.setVisibility(View.GONE);
			if (rjChoiceData.size() >= 9) {
				CalMoneyUtils.callRjMoneyByOthers(multipleText, payMoneyText, totalMoneyText, null);
			} else {
				multipleText.setText("1倍");
				payMoneyText.setText("共0元");
				totalMoneyText.setText("0注");
			}
		} else {
			popNumLayout.setVisibility(View.GONE);
			choiceList.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Redraws mode 0 from shared state. One match shows "单关"; with no chuan chosen it writes a
	 * default into ZuCaiApp, e.g. 3 matches with a max of 8 call addChuan(3) and show "3串1". The
	 * money labels are recalculated on every call, including when the list is empty.
	 */
	public void refreshChoiceView() {
		choiceData = ZuCaiApp.getInstance().getChoiceData();
		if (choiceData.size() > 0) {
			popNumLayout.setVisibility(View.VISIBLE);
			choiceList.setVisibility(View.VISIBLE);
			if (choiceAdapter != null) {
				choiceAdapter.setBeans(choiceData);
			}
			noDataLayout.setVisibility(View.GONE);

			if (choiceData.size() == 1) {
				chuanText.setText("单关");
			} else {
				if (ZuCaiApp.getInstance().chuan_nums.size() == 0) {
					int chuaNums = ZuCaiApp.getInstance().getMaxChuan();
					if (choiceData.size() <= chuaNums) {
						ZuCaiApp.getInstance().addChuan(choiceData.size());
						chuanText.setText(choiceData.size() + "串1");
					} else {
						ZuCaiApp.getInstance().addChuan(chuaNums);
						chuanText.setText(chuaNums + "串1");
					}
				} else if (ZuCaiApp.getInstance().chuan_nums.size() == 1) {
					chuanText.setText(ZuCaiApp.getInstance().chuan_nums.get(0) + "串1");
				} else {
					chuanText.setText(ZuCaiApp.getInstance().chuan_nums.get(0) + "串1" + "...");
				}
			}
		} else {
			popNumLayout.setVisibility(View.GONE);
			choiceList.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
		CalMoneyUtils.calMoneyByOthers(multipleText, totalMoneyText, payMoneyText);
	}

	/**
	 * Created during construction on the main thread, so its callback runs on the main looper and
	 * can touch views written for by LoadDataThread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (ZuCaiApp.getInstance().now_check == 0) {
				// The adapter gets the money and chuan labels, and its change callback redraws
				// through refreshChoiceView.
				choiceAdapter = new ChoiceAdapter(ChoiceListActivity.this, choiceData,
						new ChoiceAdapter.ChoiceChangeListener() {
							@Override
							public void onChoiceChanged() {
								refreshChoiceView();
							}
						}, multipleText, totalMoneyText, payMoneyText, chuanText);
				choiceList.setAdapter(choiceAdapter);
				refreshChoiceView();
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				rjChoiceAdapter = new RjChoiceAdapter(ChoiceListActivity.this, rjChoiceData,
						new RjChoiceAdapter.OnDataChangedListener() {

							@Override
							public void onDataChanged() {
								refreshRjView();
							}
						}, multipleText, totalMoneyText, payMoneyText);
				choiceList.setAdapter(rjChoiceAdapter);
				refreshRjView();
			}

			// The order button shows only when the loaded config exists and reports buy-app info.
			if (configResponse != null && configResponse.hasBuyAppInfo()) {
				toOrderText.setVisibility(View.VISIBLE);
			} else {
				toOrderText.setVisibility(View.GONE);
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Returning false tells Handler the message was not fully handled by this callback.
			return false;
		}
	});

	/**
	 * Runs once per onCreate; it assigns the mode's list and configResponse from the background,
	 * then signals handler, which reads them afterwards.
	 */
	class LoadDataThread extends Thread {
		@Override
		public void run() {
			super.run();
			if (ZuCaiApp.getInstance().now_check == 0) {
				choiceData = ZuCaiApp.getInstance().getChoiceData();
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				rjChoiceData = ZuCaiApp.getInstance().getRjChoiceData();
			}
			// When dataCenter is null the config is skipped, configResponse stays null and the
			// order button is hidden.
			if (MainActivity.getInstance().dataCenter != null) {
				configResponse = MainActivity.getInstance().dataCenter
						.getCommonConfig();
			}
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both result pairs (1000/1001 from the design screen and 2000/2001) do the same thing:
		// redraw the active mode while a dialog is shown and then dismissed within the same
		// main-thread call.
		if (requestCode == 1000 && resultCode == 1001) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("拼命加载中");
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
			if (ZuCaiApp.getInstance().now_check == 0) {
				refreshChoiceView();
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				refreshRjView();
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} else if (requestCode == 2000 && resultCode == 2001) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("拼命加载中");
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
			if (ZuCaiApp.getInstance().now_check == 0) {
				refreshChoiceView();
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				refreshRjView();
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the last dialog so none is left showing over a destroyed activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
