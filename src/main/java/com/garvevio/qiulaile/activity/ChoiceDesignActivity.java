/*
 * Shows a server diagnosis of the user's current match picks and lets the user keep a chosen
 * subset as the new order. The app-wide now_check flag selects the mode: 0 works on
 * ZuCaiApp.choiceBeans with ChoiceDesignAdapter and the chuan numbers, and 2 works on
 * rj_choiceBeans with RjChoiceAdapter2. In either mode onCreate copies the app's beans into a
 * local map and sends them to dataCenter for a diagnosis. It merges each returned MatchBuyChoice
 * into that map through updateChoice or updateRjChoice, then re-sorts and hands the list to the
 * adapter, with buildSelectionText and buildOptionText writing each play type's display text. The
 * repair button writes the adapter's selections back into ZuCaiApp, sets result 1001 and finishes,
 * while back and cancel finish without touching app data.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.ChoiceDesignAdapter;
import com.garvevio.qiulaile.adapter.RjChoiceAdapter2;
import com.garvevio.qiulaile.bean.BetConfigBean;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for its own back, cancel and repair views. now_check must keep the same value
 * from onCreate to the click. initViews creates only the adapter for the mode it sees, and the
 * other adapter field stays null, so every branch here tests now_check the same way before using
 * an adapter.
 */
public class ChoiceDesignActivity extends BaseActivity implements View.OnClickListener {
	private ListView choiceListView;
	private ChoiceDesignAdapter choiceAdapter;
	private RjChoiceAdapter2 rjChoiceAdapter;
	
	private ImageView backButton;
	private TextView wholeReasonText;
	private TextView repairButton;
	private TextView cancelButton;
	
	/**
	 * Mode 0 tickets, null until onCreate fills them. They are first sorted by getNo for the
	 * request, then rebuilt after a successful diagnosis and sorted by period number and then by
	 * number.
	 */
	private List<BetTicket> choiceList = null;
	/**
	 * Mode 2 beans, null in mode 0. The list is rebuilt from rjChoiceBeanMap after merging, so
	 * beans that updateRjChoice adds for status 3 are included.
	 */
	private List<BuyChoiceBean> rjChoiceList = null;
	/**
	 * Starts as an empty list, so the merge loops run zero times when a response carries no buy
	 * choice list. It is replaced only by a non-null list from a successful response.
	 */
	private List<Interface.MatchBuyChoice> buyChoiceList = new ArrayList<Interface.MatchBuyChoice>();
	
	/**
	 * Keyed by the match id as a string, the same key the merge code builds from getMatchId() +
	 * "". putAll copies entry references, not tickets, so updating an existing ticket changes the
	 * object that ZuCaiApp.choiceBeans also holds. Tickets added for status 3 exist only in this
	 * map.
	 */
	private Map<String, BetTicket> choiceBeanMap = new HashMap<String, BetTicket>();
	/**
	 * Mode 2 counterpart of choiceBeanMap, with the same string keys. Existing beans are shared
	 * with ZuCaiApp.rj_choiceBeans by reference, and beans added for status 3 exist only here.
	 */
	private Map<String, BuyChoiceBean> rjChoiceBeanMap = new HashMap<String, BuyChoiceBean>();

    /**
     * Replaced by the adapter's selections on each repair click. In mode 0 every key must also be
     * a key of choiceBeanMap, because the period number of each selection is read from there.
     */
    private HashMap<String, BetConfigBean> selectedTicketMap = new HashMap<String, BetConfigBean>();

    /**
     * The order of steps matters. initViews must run first because the diagnosis code writes into
     * wholeReasonText and into the adapter it created. A now_check other than 0 or 2 skips both
     * branches and leaves the list without an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choice_design);

        initViews();

        // Mode 0 sorts the copied tickets by getNo so the request sees them in number order.
        // loadChoiceDiagnosis then does the request, the merge, the second sort and the adapter
        // setup.
        if (ZuCaiApp.getInstance().now_check == 0) {
            choiceBeanMap.putAll(ZuCaiApp.getInstance().choiceBeans);
            choiceList = new ArrayList<BetTicket>(choiceBeanMap.values());
            Collections.sort(choiceList, new Comparator<BetTicket>() {
                @Override
                public int compare(BetTicket lhs, BetTicket rhs) {
                    // Collections.sort is stable, so tickets with equal numbers keep the order in
                    // which the HashMap returned them.
                    return Integer.valueOf(lhs.getChoice().getNo()).compareTo(Integer.valueOf(rhs.getChoice().getNo()));
                }
            });
            loadChoiceDiagnosis();
        } else if (ZuCaiApp.getInstance().now_check == 2) {
            // Mode 2 does its diagnosis inline. It sends rjChoiceList sorted by match number and,
            // unlike mode 0, sends no chuan numbers.
            rjChoiceBeanMap.putAll(ZuCaiApp.getInstance().rj_choiceBeans);
            rjChoiceList = new ArrayList<BuyChoiceBean>(rjChoiceBeanMap.values());
            Collections.sort(rjChoiceList, new Comparator<BuyChoiceBean>() {
                @Override
                public int compare(BuyChoiceBean lhs, BuyChoiceBean rhs) {
                    return Integer.valueOf(lhs.getMatch().getNo()).compareTo(Integer.valueOf(rhs.getMatch().getNo()));
                }
            });

            Interface.DiagnosisResponse response = MainActivity.getInstance().dataCenter.requestDiagnosis(rjChoiceList);
            if (response != null) {
                InterfaceBase.VIPFunctionStatus status = response.getStatus();
                // Only a SUCCESS result goes on. A null response, a null status or any other
                // result returns from onCreate with no adapter set, so the list stays empty and
                // the reason text keeps the layout's default.
                if (status == null || status.getRes() != InterfaceBase.VIPCheckRes.SUCCESS) {
                    return;
                }

                // A null list from the response keeps the previous value, which here is the empty
                // list created with the field.
                if (response.getBuyChoiceList() != null) {
                    buyChoiceList = response.getBuyChoiceList();
                }

                // An empty or null overall reason clears the text view rather than leaving
                // whatever the layout showed.
                if (!TextUtils.isEmpty(response.getWholeReason())) {
                    wholeReasonText.setText(response.getWholeReason());
                } else {
                    wholeReasonText.setText("");
                }

                // The match id is turned into the same string key used by rjChoiceBeanMap. Known
                // beans are updated in place, and choices with status 3 for unknown ids are added
                // as new beans.
                for(Interface.MatchBuyChoice choice : buyChoiceList) {
                    updateRjChoice(choice.getMatchId() + "", choice.getStatus(), choice);
                }

                // The list is rebuilt from the map and sorted again because updateRjChoice can add
                // beans; the list sorted before the request would miss them.
                rjChoiceList = new ArrayList<BuyChoiceBean>(rjChoiceBeanMap.values());
                Collections.sort(rjChoiceList, new Comparator<BuyChoiceBean>() {
                    @Override
                    public int compare(BuyChoiceBean lhs, BuyChoiceBean rhs) {
                        return Integer.valueOf(lhs.getMatch().getNo()).compareTo(Integer.valueOf(rhs.getMatch().getNo()));
                    }
                });
                // The adapter receives the merged, sorted list and is attached to the list view
                // only on this success path.
                rjChoiceAdapter.setMatches(rjChoiceList);
                choiceListView.setAdapter(rjChoiceAdapter);
            }
        }
    }

    /**
     * Back and cancel both just finish, with no result set and no change to app data. Repair
     * replaces the app's picks with the adapter's selections, then returns result 1001.
     */
    @Override
	public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.id_img_chioce_design_back:
    	{
    		finish();
    		break;
    	}
    	case R.id.id_txt_cancel:
    	{
    		finish();
    		break;
    	}
    	case R.id.id_txt_repair:
    	{
    		// Mode 0 writes tickets and chuan numbers back to ZuCaiApp; mode 2 further down writes
    		// only Rj choice data.
    		if (ZuCaiApp.getInstance().now_check == 0) {
                // The adapter's map replaces the field. Its keys are match ids, which are used
                // below to look up the matching ticket in choiceBeanMap.
                selectedTicketMap = choiceAdapter.getSelections();

                // Nine or more selected matches show the toast and return before anything is
                // cleared, so the app data and this screen stay as they were and the activity does
                // not finish.
                if (selectedTicketMap.size() > 8) {
                    Toast.makeText(this, "一键下单一次最多8场比赛", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // clearData runs before the loop so that the app ends up holding only the
                    // selected tickets. The loop follows HashMap key order, not match order.
                    ZuCaiApp.getInstance().clearData();
                    for (String key : selectedTicketMap.keySet()) {
                        BetConfigBean ticket = selectedTicketMap.get(key);
                        // The period number comes from the local ticket, not from the selection,
                        // so a selection key missing from choiceBeanMap would throw a
                        // NullPointerException here.
                        ZuCaiApp.getInstance().addChoiceData(this,
                                true,
                                ticket.getChoicesByType(),
                                ticket.getOddsByType(),
                                ticket.getHomeName(),
                                ticket.getAwayName(),
                                ticket.getLeagueName(),
                                ticket.getChoice(),
                                choiceBeanMap.get(key).getPeriodNo(),
                                ticket.isLocked(),
                                ticket.isVisible());
                    }

                    // The app's chuan list is cleared in both branches. Each selected chuan number
                    // is kept only when it does not exceed the number of tickets now stored. For
                    // example, selected chuans 2, 3 and 6 with 4 tickets added keep 2 and 3.
                    if (choiceAdapter.getSelectedChuans().size() > 0) {
                        ZuCaiApp.getInstance().chuan_nums.clear();
                        // getDataSize is read after the loop above, so it counts the tickets just
                        // added from the selection.
                        int length = ZuCaiApp.getInstance().getDataSize();
                        for (Integer chuanNum : choiceAdapter.getSelectedChuans()) {
                            if (chuanNum <= length) {
                                ZuCaiApp.getInstance().addChuan(chuanNum);
                            }
                        }
                    } else {
                        ZuCaiApp.getInstance().chuan_nums.clear();
                    }
                }
            } else if (ZuCaiApp.getInstance().now_check == 2) {
                // Mode 2 has no 8-match limit and no chuan numbers. Every selection is written
                // after clearRjData empties the app's Rj data.
                selectedTicketMap = rjChoiceAdapter.getSelections();
                ZuCaiApp.getInstance().clearRjData();
                for (String key : selectedTicketMap.keySet()) {
                    BetConfigBean ticket = selectedTicketMap.get(key);
                    // Only the first choice and the first odds of each selection are passed, so
                    // every selection needs at least one entry in both lists or get(0) throws.
                    ZuCaiApp.getInstance().addRjChoiceData(this,
                            ticket.getChoicesByType().get(0),
                            ticket.getOddsByType().get(0),
                            true,
                            ticket.getHomeName(),
                            ticket.getAwayName(),
                            ticket.getLeagueName(),
                            ticket.getChoice());
                }
            }

    		// Reached in every path that did not return early, including a now_check other than 0
    		// or 2, where nothing was written to the app before the result is set.
    		setResult(1001);
    		finish();
    		break;
    	}
    	
    	}
    }
    
    /**
     * Looks up the list view and the three buttons and creates only the adapter for the current
     * now_check. The list view is given that adapter later, and only after a successful diagnosis.
     */
    private void initViews() {
    	choiceListView = (ListView)findViewById(R.id.id_chioce_design_list);
    	if (ZuCaiApp.getInstance().now_check == 0) {
    		choiceAdapter = new ChoiceDesignAdapter(this);
    	} else if (ZuCaiApp.getInstance().now_check == 2) {
    		rjChoiceAdapter = new RjChoiceAdapter2(this);
    	}
    	
    	backButton = (ImageView)findViewById(R.id.id_img_chioce_design_back);
    	backButton.setOnClickListener(this);
    	
    	// This view shows the diagnosis's overall reason text, written by both mode branches after
    	// a successful response.
    	wholeReasonText = (TextView)findViewById(R.id.id_txt_global);
    	
    	repairButton = (TextView)findViewById(R.id.id_txt_repair);
    	repairButton.setOnClickListener(this);
    	
    	cancelButton = (TextView)findViewById(R.id.id_txt_cancel);
    	cancelButton.setOnClickListener(this);
    }
    
    /**
     * Builds the chuan numbers to send, requests the mode 0 diagnosis and, on success, merges the
     * result, re-sorts choiceList and hands everything to choiceAdapter. choiceList must already
     * be set and sorted by onCreate.
     */
    private void loadChoiceDiagnosis() {
    	List<Integer> newChuanList = new ArrayList<Integer>();
    	// With no stored chuan numbers, one default is used: the ticket count capped at 8. For
    	// example, 5 tickets give [5] and 11 tickets give [8]. Otherwise the stored numbers are
    	// copied in their stored order.
    	if (ZuCaiApp.getInstance().chuan_nums.size() == 0) {
    		if (choiceList.size() <= 8) {
    			newChuanList.add(choiceList.size());
    		} else {
    			newChuanList.add(8);
    		}
    	} else {
    		newChuanList.addAll(ZuCaiApp.getInstance().chuan_nums);
    	}
    	
    	// The values are copied into an array and wrapped by Arrays.asList, giving a fixed-size
    	// list for the request. newChuanList itself is kept and later passed to the adapter.
    	Integer[] chuanNums = new Integer[newChuanList.size()];
    	for(int i = 0; i < newChuanList.size(); ++i) {
    		chuanNums[i] = newChuanList.get(i);
    	}
    	
    	List<Integer> chuanNumList = Arrays.asList(chuanNums);
    	// The tickets go out in getNo order together with the chuan numbers.
    	Interface.DiagnosisResponse response = MainActivity.getInstance().dataCenter.requestDiagnosisWithChuan(choiceList, chuanNumList);
    	if (response != null) {
    		InterfaceBase.VIPFunctionStatus status = response.getStatus();
    		// As in mode 2, a null status or any result other than SUCCESS returns with no
    		// adapter, and the reason text keeps its layout default.
    		if (status == null || status.getRes() != InterfaceBase.VIPCheckRes.SUCCESS) {
				return;
			} else {
				if (response.getBuyChoiceList() != null) {
					buyChoiceList = response.getBuyChoiceList();
				}
				
				if (!TextUtils.isEmpty(response.getWholeReason())) {
    				wholeReasonText.setText(response.getWholeReason());
    			} else {
    				wholeReasonText.setText("");
    			}
				
				// Each returned choice is merged into choiceBeanMap. Existing tickets change in
				// place and status 3 can add new ones, which is why choiceList is rebuilt from the
				// map below.
				for(Interface.MatchBuyChoice choice : buyChoiceList) {
					updateChoice(choice.getMatchId() + "", choice.getStatus(), choice);
				}
				// These are the chuan numbers returned by the server. They are passed to the
				// adapter alongside the ones that were requested, and with none returned the
				// adapter is never set.
				List<Integer> nums = response.getChuanNumList();
				// The rebuilt list is sorted by period number parsed as an integer. A period
				// number that is not a decimal integer makes Integer.valueOf throw
				// NumberFormatException.
				choiceList = new ArrayList<BetTicket>(choiceBeanMap.values());
                Collections.sort(choiceList, new Comparator<BetTicket>() {
                    @Override
                    public int compare(BetTicket lhs, BetTicket rhs) {
                        return Integer.valueOf(lhs.getChoice().getPeriodNo()).compareTo(Integer.valueOf(rhs.getChoice().getPeriodNo()));
                    }
                });
				// The list is already in period order, so tickets that share a period sit next to
				// each other. Swapping only neighbours with equal period and a larger number
				// therefore sorts each period by number without moving any ticket across periods.
				// For example, (period 1, no 5), (1, 3), (2, 1) becomes (1, 3), (1, 5), (2, 1).
				for(int j = 0; j < choiceList.size() -1; j++)
		        {
		            //冒泡排序：同一期内按场次编号升序
					for (int i = 0; i < choiceList.size() - j - 1; i++)
		            {
						// Both values are read from the list on every comparison because earlier
						// swaps in the same pass move tickets.
						int r_no = choiceList.get(i+1).getChoice().getNo();
						int l_no = choiceList.get(i).getChoice().getNo();
						
						int r_period = Integer.valueOf(choiceList.get(i+1).getChoice().getPeriodNo());
						int l_period = Integer.valueOf(choiceList.get(i).getChoice().getPeriodNo());

						// When the periods differ the pair is never swapped, even if the numbers
						// are out of order; that keeps the period sort from the step above.
						if ((r_no < l_no) && (r_period == l_period))
		                {
		                	
		                    BetTicket tmp = choiceList.get(i);
		                    choiceList.set(i, choiceList.get(i + 1));
		                    choiceList.set(i + 1, tmp);
		                }
		            }
		        }
				// newChuanList holds the numbers that were sent and nums the numbers that came
				// back. The status list from the response goes with them to the adapter.
				if (nums != null && newChuanList != null) {
					choiceAdapter.setData(choiceList, newChuanList, nums, response.getChuanNumStatus());
					choiceListView.setAdapter(choiceAdapter);
				}
			}
    	}
    }
    
    /**
     * Merges one diagnosed choice into choiceBeanMap. A known match id updates its ticket in
     * place. An unknown id adds a new ticket only when choiceStatus is 3, and any other status for
     * an unknown id is ignored. buyChoice must be non-null, because its lists are read before any
     * null check on it.
     */
    private void updateChoice(String matchId, int choiceStatus, Interface.MatchBuyChoice buyChoice) {
    	if (choiceBeanMap.get(matchId) != null) {
			BetTicket ticket = choiceBeanMap.get(matchId);

            // The play type keys used throughout are 0 for spf, 1 for rqspf, 2 for jqs, 3 for bqc
            // and 4 for bf. The same keys index getOddsMap().
            List<Integer> spfList = buyChoice.getSpfChoiceList();
            List<Integer> rqspfList = buyChoice.getRqspfChoiceList();
            List<Integer> jqsList = buyChoice.getJqsChoiceList();
            List<Integer> bqcList = buyChoice.getBqcChoiceList();
            List<Integer> bfList = buyChoice.getBfChoiceList();

            // Only the play types the response sends are put into the map. A missing list drops
            // that key instead of keeping the ticket's earlier choices for it.
            HashMap<Integer, List<Integer>> choicesByType = new HashMap<Integer, List<Integer>>();
            if (spfList != null) {
                choicesByType.put(0, spfList);
            }

            if (rqspfList != null) {
                choicesByType.put(1, rqspfList);
            }

            if (jqsList != null) {
                choicesByType.put(2, jqsList);
            }

            if (bqcList != null) {
                choicesByType.put(3, bqcList);
            }

            if (bfList != null) {
                choicesByType.put(4, bfList);
            }

            ticket.setChoicesByType(choicesByType);

            // Selection texts are rebuilt only when the ticket already has an extras map. The
            // ticket's period number is passed as the prefix argument, which buildOptionText uses
            // only for key 1. For each key with choices, getOddsMap must hold a non-null list,
            // because buildOptionText reads its size for known indices.
            if (ticket.getExtras() != null) {
                if (spfList != null && spfList.size() > 0) {
                    // An empty or missing list writes an empty string, so text from an earlier
                    // diagnosis never lingers for a play type the server dropped.
                    String selection = buildSelectionText(spfList, ticket.getOddsMap().get(0), 0, ticket.getPeriodNo());
                    ticket.getExtras().put("胜平负2", selection);
                } else {
                    ticket.getExtras().put("胜平负2", "");
                }

                if (rqspfList != null && rqspfList.size() > 0) {
                    String selection = buildSelectionText(rqspfList, ticket.getOddsMap().get(1), 1, ticket.getPeriodNo());
                    ticket.getExtras().put("让球2", selection);
                } else {
                    ticket.getExtras().put("让球2", "");
                }

                if (jqsList != null && jqsList.size() > 0) {
                    String selection = buildSelectionText(jqsList, ticket.getOddsMap().get(2), 2, ticket.getPeriodNo());
                    ticket.getExtras().put("总进球2", selection);
                } else {
                    ticket.getExtras().put("总进球2", "");
                }

                if (bqcList != null && bqcList.size() > 0) {
                    String selection = buildSelectionText(bqcList, ticket.getOddsMap().get(3), 3, ticket.getPeriodNo());
                    ticket.getExtras().put("半全场2", selection);
                } else {
                    ticket.getExtras().put("半全场2", "");
                }
            }

            // Score choices are copied and sorted ascending first, so the text lists them in index
            // order whatever order the server used; the list stored in choicesByType keeps the
            // server's order. For example, [5, 2] with no positive odds gives "1:0、3:0".
            if (ticket.getExtras() != null && bfList != null && bfList.size() > 0) {
                List<Integer> tempList = new ArrayList<Integer>();
                for (Integer i : bfList) {
                    tempList.add(Integer.valueOf(i));
                }

                if (tempList.size() > 1) {
                    Collections.sort(tempList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer lhs, Integer rhs) {
                            return lhs.compareTo(rhs);
                        }
                    });
                }

                String selection = buildSelectionText(tempList, ticket.getOddsMap().get(4), 4, ticket.getPeriodNo());
                ticket.getExtras().put("比分2", selection);
            } else if (ticket.getExtras() != null) {
                ticket.getExtras().put("比分2", "");
            }

            // An empty or null reason sets an empty remark, replacing any earlier one.
            if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getReason())) {
    			ticket.setRemark(buyChoice.getReason());
    		} else {
                ticket.setRemark("");
            }

            // This is tested before setBetType below, so the visible flag follows isSinglePass
            // only when the ticket's previous bet type was 1.
            if (ticket.getBetType() == 1) {
                ticket.setVisible(buyChoice.getIsSinglePass());
            }



            // The checked state always follows getFixed from the response, whatever the user had
            // before.
            ticket.setChecked(buyChoice.getFixed());
			
			// The count follows the new status: 0 gives 1, 1 and 3 give 2, and 2 and 4 give 0. Any
			// other status leaves the count unchanged.
			ticket.setBetType(choiceStatus);
			if (ticket.getBetType() == 0) {
				ticket.setCount(1);
			} else if (ticket.getBetType() == 1) {
				ticket.setCount(2);
			} else if (ticket.getBetType() == 2) {
				ticket.setCount(0);
			} else if (ticket.getBetType() == 3) {
                ticket.setCount(2);
            } else if (ticket.getBetType() == 4) {
                ticket.setCount(0);
            }
			
			// An empty period number from the response keeps the ticket's existing match number.
			if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getPeriodNo())) {
				ticket.setMatchNo(buyChoice.getPeriodNo());
			}
		} else {
			// A new ticket is built only from the response, since neither the app map nor this
			// screen had this match.
			if (choiceStatus == 3) {
				BetTicket ticket = new BetTicket();

                HashMap<String, String> extras = new HashMap<String, String>();

                List<Integer> spfList = buyChoice.getSpfChoiceList();
                List<Integer> rqspfList = buyChoice.getRqspfChoiceList();
                List<Integer> jqsList = buyChoice.getJqsChoiceList();
                List<Integer> bqcList = buyChoice.getBqcChoiceList();
                List<Integer> bfList = buyChoice.getBfChoiceList();

                HashMap<Integer, List<Integer>> choicesByType = new HashMap<Integer, List<Integer>>();
                if (spfList != null) {
                    choicesByType.put(0, spfList);
                }

                if (rqspfList != null) {
                    choicesByType.put(1, rqspfList);
                }

                if (jqsList != null) {
                    choicesByType.put(2, jqsList);
                }

                if (bqcList != null) {
                    choicesByType.put(3, bqcList);
                }

                if (bfList != null) {
                    choicesByType.put(4, bfList);
                }

                // Choices for a new ticket go into the rq-choice map, whereas existing tickets use
                // setChoicesByType.
                ticket.setRqChoicesByType(choicesByType);

                // The rqs value from the odds block is both the prefix for key 1 texts and,
                // further down, the ticket's period number. getSp() must be non-null for status 3
                // choices, because it is read here and for every text.
                String rq = buyChoice.getSp().getRqs();
                if (spfList != null && spfList.size() > 0) {
                    String selection = buildSelectionText(spfList, buyChoice.getSp().getSpfSpList(), 0, rq);
                    extras.put("胜平负2", selection);
                } else {
                    extras.put("胜平负2", "");
                }

                if (rqspfList != null && rqspfList.size() > 0) {
                    String selection = buildSelectionText(rqspfList, buyChoice.getSp().getRqSpfSpList(), 1, rq);
                    extras.put("让球2", selection);
                } else {
                    extras.put("让球2", "");
                }

                if (jqsList != null && jqsList.size() > 0) {
                    String selection = buildSelectionText(jqsList, buyChoice.getSp().getJqsSpList(), 2, rq);
                    extras.put("总进球2", selection);
                } else {
                    extras.put("总进球2", "");
                }

                if (bqcList != null && bqcList.size() > 0) {
                    String selection = buildSelectionText(bqcList, buyChoice.getSp().getBqcSpList(), 3, rq);
                    extras.put("半全场2", selection);
                } else {
                    extras.put("半全场2", "");
                }

                if (bfList != null && bfList.size() > 0) {
                    List<Integer> tempList = new ArrayList<Integer>();
                    for (Integer i : bfList) {
                        tempList.add(Integer.valueOf(i));
                    }

                    if (tempList.size() > 1) {
                        Collections.sort(tempList, new Comparator<Integer>() {
                            @Override
                            public int compare(Integer lhs, Integer rhs) {
                                return lhs.compareTo(rhs);
                            }
                        });
                    }

                    String selection = buildSelectionText(tempList, buyChoice.getSp().getBfSpList(), 4, rq);
                    extras.put("比分2", selection);
                } else {
                    extras.put("比分2", "");
                }

                // Odds lists are keyed like the choices, 0 to 4. A missing odds list leaves that
                // key out of the map.
                HashMap<Integer, List<Double>> oddsByType = new HashMap<Integer, List<Double>>();

                if (buyChoice.getSp() != null && buyChoice.getSp().getSpfSpList() != null) {
                    oddsByType.put(0, buyChoice.getSp().getSpfSpList());
                }

                if (buyChoice.getSp() != null && buyChoice.getSp().getRqSpfSpList() != null) {
                    oddsByType.put(1, buyChoice.getSp().getRqSpfSpList());
                }

                if (buyChoice.getSp() != null && buyChoice.getSp().getJqsSpList() != null) {
                    oddsByType.put(2, buyChoice.getSp().getJqsSpList());
                }

                if (buyChoice.getSp() != null && buyChoice.getSp().getBqcSpList() != null) {
                    oddsByType.put(3, buyChoice.getSp().getBqcSpList());
                }

                if (buyChoice.getSp() != null && buyChoice.getSp().getBfSpList() != null) {
                    oddsByType.put(4, buyChoice.getSp().getBfSpList());
                }

                // Because the period number is set from rqs, the period sort in
                // loadChoiceDiagnosis parses this value, so it must be a decimal integer as well.
                ticket.setPeriodNo(rq);

                // A fresh MatchBuyChoice builder copies the choices and match fields so the new
                // ticket carries its own request form of this match; setBuyBuilder stores it on
                // the ticket.
                Interface.MatchBuyChoice.Builder builder = Interface.MatchBuyChoice.newBuilder();
                if (spfList != null) {
                    builder.addAllSpfChoice(spfList);
                }

                if (rqspfList != null) {
                    builder.addAllRqspfChoice(rqspfList);
                }

                if (jqsList != null) {
                    builder.addAllJqsChoice(jqsList);
                }

                if (bqcList != null) {
                    builder.addAllBqcChoice(bqcList);
                }

                if (bfList != null) {
                    builder.addAllBfChoice(bfList);
                }

                MatchChoice match = new MatchChoice(buyChoice);
                if (match != null) {
                    // matchId was built from an int, so parsing it back gives the same id.
                    builder.setMatchId(Integer.valueOf(matchId));
                    if (!TextUtils.isEmpty(match.getPeriodNo())) {
                        builder.setPeriodNo(match.getPeriodNo());
                    }
                    if (!TextUtils.isEmpty(match.getNoStr())) {
                        builder.setNoStr(match.getNoStr());
                    }
                    if (!TextUtils.isEmpty(match.getYlotNo())) {
                        builder.setYlotNo(match.getYlotNo());
                    }
                    builder.setNo(match.getNo());
                    // Match types 0, 1 and 2 map to JingCai, BeiDan and RenJiu. Any other value
                    // leaves the builder's match type unset.
                    if (match.getMatchType() == 0) {
                        builder.setMatchType(InterfaceBase.MatchType.JingCai);
                    } else if (match.getMatchType() == 1) {
                        builder.setMatchType(InterfaceBase.MatchType.BeiDan);
                    } else if (match.getMatchType() == 2) {
                        builder.setMatchType(InterfaceBase.MatchType.RenJiu);
                    }

                    builder.setFixed(buyChoice.getFixed());

                    ticket.setBuyBuilder(builder);
                }

                // New tickets are locked from isSinglePass, take count 2 and bet type 3, and are
                // checked from getFixed further down.
                ticket.setLocked(buyChoice.getIsSinglePass());

                ticket.setCount(2);
                ticket.setOddsByType(oddsByType);
				ticket.setBetType(choiceStatus);

                // The names, the number string, the league name (set to the match id key) and the
                // match number are copied from the response.
                ticket.setHomeNameAlt(buyChoice.getHomeClubName());
				ticket.setAwayName(buyChoice.getAwayClubName());
                ticket.setNoStr(buyChoice.getNoStr());
                ticket.setLeagueName(matchId);
				
				if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getPeriodNo())) {
					ticket.setMatchNo(buyChoice.getPeriodNo());
				}

                if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getReason())) {
                    ticket.setRemark(buyChoice.getReason());
                } else {
                    ticket.setRemark("");
                }

                // The MatchChoice built from the response is what the period sort and the getNo
                // comparisons read for this ticket.
                if (buyChoice != null) {
                    ticket.setChoice(new MatchChoice(buyChoice));
                }

                ticket.setChecked(buyChoice.getFixed());
                ticket.setExtras(extras);

				// Stored under the same string key, so the list rebuilt in loadChoiceDiagnosis
				// includes the new ticket.
				choiceBeanMap.put(matchId, ticket);
			}
		}
    }
    
    /**
     * Mode 2 counterpart of updateChoice, limited to the first play type list. A known id is
     * updated only when its bean has non-null ids, and an unknown id is added only for status 3.
     */
    private void updateRjChoice(String matchId, int choiceStatus, Interface.MatchBuyChoice buyChoice) {
    	if (rjChoiceBeanMap.get(matchId) != null) {
			BuyChoiceBean buyChoiceBean = rjChoiceBeanMap.get(matchId);
			
			if (buyChoiceBean.getIds() != null) {
				List<Integer> spfList = buyChoice.getSpfChoiceList();
				if (spfList != null && spfList.size() > 0) {
					String spfText = "";
					// The text is built inline from the bean's own odds. An option is written only
					// when its odds entry exists and is non-null, with no positive check and no
					// bare label, so a choice without odds drops out of the text. For example,
					// choices [1, 3] with odds [1.5, 3.2, 4.0] give "胜(1.5)、负(4.0)".
					for(int i = 0; i < spfList.size(); ++i) {
						if (spfList.get(i) != null) {
							// The separator depends on the text so far, so the first option
							// actually written gets none, even if earlier entries were skipped.
							if (TextUtils.isEmpty(spfText)) {
								if (spfList.get(i) == 1) {
									if (buyChoiceBean.getOdds().size() >= 1 && buyChoiceBean.getOdds().get(0) != null) {
										spfText += "胜(" + buyChoiceBean.getOdds().get(0) + ")";
									}
								} else if (spfList.get(i) == 2) {
									if (buyChoiceBean.getOdds().size() >= 2 && buyChoiceBean.getOdds().get(1) != null) {
										spfText += "平(" + buyChoiceBean.getOdds().get(1) + ")";
									}
								} else if (spfList.get(i) == 3) {
									if (buyChoiceBean.getOdds().size() >= 3 && buyChoiceBean.getOdds().get(2) != null) {
										spfText += "负(" + buyChoiceBean.getOdds().get(2) + ")";
									}
								}
							} else {
								if (spfList.get(i) == 1) {
									if (buyChoiceBean.getOdds().size() >= 1 && buyChoiceBean.getOdds().get(0) != null) {
										spfText += "、胜(" + buyChoiceBean.getOdds().get(0) + ")";
									}
								} else if (spfList.get(i) == 2) {
									if (buyChoiceBean.getOdds().size() >= 2 && buyChoiceBean.getOdds().get(1) != null) {
										spfText += "、平(" + buyChoiceBean.getOdds().get(1) + ")";
									}
								} else if (spfList.get(i) == 3) {
									if (buyChoiceBean.getOdds().size() >= 3 && buyChoiceBean.getOdds().get(2) != null) {
										spfText += "、负(" + buyChoiceBean.getOdds().get(2) + ")";
									}
								}
							}
						}
					}
					// getExtras() must be non-null here, since only getIds() was checked.
					buyChoiceBean.getExtras().put("胜平负2", spfText);
				} else {
					buyChoiceBean.getExtras().put("胜平负2", "");
				}
				
				if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getReason())) {
					buyChoiceBean.setLabel(buyChoice.getReason());
	    		} else {
	    			buyChoiceBean.setLabel("");
	    		}
				
				// The selected state always follows getFixed from the response.
				buyChoiceBean.setSelected(buyChoice.getFixed());
				
				// Rank to count: 0 gives 1, 1 gives 2, and 2 and 4 give 0. Rank 3, or any other
				// value, leaves the count as it was.
				buyChoiceBean.setRank(choiceStatus);
				if (buyChoiceBean.getRank() == 0) {
					buyChoiceBean.setCount(1);
				} else if (buyChoiceBean.getRank() == 1) {
					buyChoiceBean.setCount(2);
				} else if (buyChoiceBean.getRank() == 2) {
					buyChoiceBean.setCount(0);
				} else if (buyChoiceBean.getRank() == 4) {
					buyChoiceBean.setCount(0);
				}
				
				// The choices are replaced only when the response sends a list; a null list keeps
				// the bean's earlier choices.
				if (spfList != null) {
					buyChoiceBean.setChoices(spfList);
				}
				
				// An empty period number from the response keeps the existing note.
				if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getPeriodNo())) {
					buyChoiceBean.setNote(buyChoice.getPeriodNo());
				}
			}

		} else {
			// Only status 3 adds a bean for an unknown id; any other status is ignored.
			if (choiceStatus == 3) {
				BuyChoiceBean buyChoiceBean = new BuyChoiceBean();
				HashMap<String, String> extras = new HashMap<String, String>();
				
				List<Integer> spfList = buyChoice.getSpfChoiceList();
				if (spfList != null && spfList.size() > 0) {
					// The prefix argument "0" is ignored for play type 0, and the odds come from
					// the response's odds block. getSp() must be non-null here.
					extras.put("胜平负2", buildSelectionText(spfList, buyChoice.getSp().getSpfSpList(), 0, "0"));
				} else {
					extras.put("胜平负2", "");
				}
				
				// The response odds are stored so that a later update of this bean can build its
				// text from getOdds().
				buyChoiceBean.setOdds(buyChoice.getSp().getSpfSpList());
				
				Interface.MatchBuyChoice.Builder builder = Interface.MatchBuyChoice.newBuilder();
				if (spfList != null) {
					builder.addAllSpfChoice(spfList);
				}
				// The builder takes the match fields from a MatchChoice built from the response,
				// and the same match types as in updateChoice; other types stay unset.
				MatchChoice match = new MatchChoice(buyChoice);
				if (match != null) {
					builder.setMatchId(Integer.valueOf(matchId));
					if (!TextUtils.isEmpty(match.getPeriodNo())) {
						builder.setPeriodNo(match.getPeriodNo());
					}
					if (!TextUtils.isEmpty(match.getNoStr())) {
						builder.setNoStr(match.getNoStr());
					}
					if (!TextUtils.isEmpty(match.getYlotNo())) {
						builder.setYlotNo(match.getYlotNo());
					}
					builder.setNo(match.getNo());
					if (match.getMatchType() == 0) {
						builder.setMatchType(InterfaceBase.MatchType.JingCai);
					} else if (match.getMatchType() == 1) {
						builder.setMatchType(InterfaceBase.MatchType.BeiDan);
					} else if (match.getMatchType() == 2) {
						builder.setMatchType(InterfaceBase.MatchType.RenJiu);
					}
					builder.setFixed(buyChoice.getFixed());
					buyChoiceBean.setPrimaryBuilder(builder);
				}
				
				if (spfList != null) {
					// The ids are set only when a list came back. A later update of this bean
					// changes it only while its ids are non-null.
					buyChoiceBean.setIds(spfList);
				}
				// New beans take rank 3 and count 2.
				buyChoiceBean.setRank(choiceStatus);
				buyChoiceBean.setCount(2);
				
				// The home club name, away club name, number string and match id are stored in the
				// bean's phone, token, kind and code fields.
				buyChoiceBean.setPhone(buyChoice.getHomeClubName());
				buyChoiceBean.setToken(buyChoice.getAwayClubName());
				buyChoiceBean.setKind(buyChoice.getNoStr());
				buyChoiceBean.setCode(matchId);
				
				if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getPeriodNo())) {
					buyChoiceBean.setNote(buyChoice.getPeriodNo());
				}
				
				if (buyChoice != null && !TextUtils.isEmpty(buyChoice.getReason())) {
					buyChoiceBean.setLabel(buyChoice.getReason());
	    		} else {
	    			buyChoiceBean.setLabel("");
	    		}
				buyChoiceBean.setMatch(new MatchChoice(buyChoice));
				buyChoiceBean.setSelected(buyChoice.getFixed());
				
				buyChoiceBean.setExtras(extras);
				
				// Stored under the string key, so the list rebuilt in onCreate includes the new
				// bean.
				rjChoiceBeanMap.put(matchId, buyChoiceBean);
			}
		}
    }

    /**
     * Joins the label of each non-null index in list order, passing the text built so far into
     * buildOptionText, which adds the separator for every label after the first. An empty list
     * gives an empty string. odds must be non-null whenever an index is known for the play type.
     */
    private String buildSelectionText(List<Integer> indices, List<Double> odds, int playType, String rqs) {
        String selection = "";
        if (indices.size() > 0) {
            for (int i = 0; i < indices.size(); ++i) {
                // Null entries are skipped, and the text so far is handed back unchanged to the
                // next call.
                if (indices.get(i) != null) {
                    selection = buildOptionText(playType, indices.get(i), odds, selection, rqs);
                }
            }
        }

        // A list whose indices are all unknown to the play type also returns an empty string.
        return selection;
    }

    /**
     * Appends one option label to option and returns the result. index is one-based and its odds
     * sit at position index - 1. The odds are appended in brackets only when that entry exists, is
     * non-null and is above zero; otherwise the bare label is appended. An index outside a play
     * type's range, or a play type outside 0 to 4, returns option unchanged.
     */
    private String buildOptionText(int playType, int index, List<Double> odds, String option, String rqs) {
        // The label gets the "、" separator only when option is already non-empty. An unknown first
        // index therefore leaves it empty, and the next known label is written without a
        // separator.
        if (!TextUtils.isEmpty(option)) {
            // Key 0: indices 1, 2 and 3 give 胜, 平 and 负.
            if (playType == 0) {
                if (index == 1) {
                    // The odds are joined by string concatenation, which uses Double.toString: 2.0
                    // shows as "2.0" and 1.85 as "1.85".
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "、胜(" + odds.get(0) + ")";
                    } else {
                        option += "、胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "、平(" + odds.get(1) + ")";
                    } else {
                        option += "、平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "、负(" + odds.get(2) + ")";
                    } else {
                        option += "、负";
                    }
                }
            } else if (playType == 1) {
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "、" + rqs + "胜(" + odds.get(0) + ")";
                    } else {
                        option += "、" + rqs + "胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "、" + rqs + "平(" + odds.get(1) + ")";
                    } else {
                        option += "、" + rqs + "平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "、" + rqs + "负(" + odds.get(2) + ")";
                    } else {
                        option += "、" + rqs + "负";
                    }
                }
            } else if (playType == 2) {
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "、0球(" + odds.get(0) + ")";
                    } else {
                        option += "、0球";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "、1球(" + odds.get(1) + ")";
                    } else {
                        option += "、1球";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "、2球(" + odds.get(2) + ")";
                    } else {
                        option += "、2球";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "、3球(" + odds.get(3) + ")";
                    } else {
                        option += "、3球";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "、4球(" + odds.get(4) + ")";
                    } else {
                        option += "、4球";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "、5球(" + odds.get(5) + ")";
                    } else {
                        option += "、5球";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "、6球(" + odds.get(6) + ")";
                    } else {
                        option += "、6球";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "、7+球(" + odds.get(7) + ")";
                    } else {
                        option += "、7球";
                    }
                }
            } else if (playType == 3) {
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "、胜胜(" + odds.get(0) + ")";
                    } else {
                        option += "、胜胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "、胜平(" + odds.get(1) + ")";
                    } else {
                        option += "、胜平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "、胜负(" + odds.get(2) + ")";
                    } else {
                        option += "、胜负";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "、平胜(" + odds.get(3) + ")";
                    } else {
                        option += "、平胜";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "、平平(" + odds.get(4) + ")";
                    } else {
                        option += "、平平";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "、平负(" + odds.get(5) + ")";
                    } else {
                        option += "、平负";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "、负胜(" + odds.get(6) + ")";
                    } else {
                        option += "、负胜";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "、负平(" + odds.get(7) + ")";
                    } else {
                        option += "、负平";
                    }
                } else if (index == 9) {
                    if (odds.size() >= 9 && odds.get(8) != null && odds.get(8) > 0) {
                        option += "、负负(" + odds.get(8) + ")";
                    } else {
                        option += "、负负";
                    }
                }
            } else if (playType == 4) {
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "、胜其他(" + odds.get(0) + ")";
                    } else {
                        option += "、胜其他";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "、1:0(" + odds.get(1) + ")";
                    } else {
                        option += "、1:0";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "、2:0(" + odds.get(2) + ")";
                    } else {
                        option += "、2:0";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "、2:1(" + odds.get(3) + ")";
                    } else {
                        option += "、2:1";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "、3:0(" + odds.get(4) + ")";
                    } else {
                        option += "、3:0";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "、3:1(" + odds.get(5) + ")";
                    } else {
                        option += "、3:1";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "、3:2(" + odds.get(6) + ")";
                    } else {
                        option += "、3:2";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "、4:0(" + odds.get(7) + ")";
                    } else {
                        option += "、4:0";
                    }
                } else if (index == 9) {
                    if (odds.size() >= 9 && odds.get(8) != null && odds.get(8) > 0) {
                        option += "、4:1(" + odds.get(8) + ")";
                    } else {
                        option += "、4:1";
                    }
                } else if (index == 10) {
                    if (odds.size() >= 10 && odds.get(9) != null && odds.get(9) > 0) {
                        option += "、4:2(" + odds.get(9) + ")";
                    } else {
                        option += "、4:2";
                    }
                } else if (index == 11) {
                    if (odds.size() >= 11 && odds.get(10) != null && odds.get(10) > 0) {
                        option += "、5:0(" + odds.get(10) + ")";
                    } else {
                        option += "、5:0";
                    }
                } else if (index == 12) {
                    if (odds.size() >= 12 && odds.get(11) != null && odds.get(11) > 0) {
                        option += "、5:1(" + odds.get(11) + ")";
                    } else {
                        option += "、5:1";
                    }
                } else if (index == 13) {
                    if (odds.size() >= 13 && odds.get(12) != null && odds.get(12) > 0) {
                        option += "、5:2(" + odds.get(12) + ")";
                    } else {
                        option += "、5:2";
                    }
                } else if (index == 14) {
                    // The draw group starts here. Index 14 and indices 15 to 18 keep their
                    // positions in the odds list, as at 13 and 14 through 17.
                    if (odds.size() >= 14 && odds.get(13) != null && odds.get(13) > 0) {
                        option += "、平其他(" + odds.get(13) + ")";
                    } else {
                        option += "、平其他";
                    }
                } else if (index == 15) {
                    if (odds.size() >= 15 && odds.get(14) != null && odds.get(14) > 0) {
                        option += "、0:0(" + odds.get(14) + ")";
                    } else {
                        option += "、0:0";
                    }
                } else if (index == 16) {
                    if (odds.size() >= 16 && odds.get(15) != null && odds.get(15) > 0) {
                        option += "、1:1(" + odds.get(15) + ")";
                    } else {
                        option += "、1:1";
                    }
                } else if (index == 17) {
                    if (odds.size() >= 17 && odds.get(16) != null && odds.get(16) > 0) {
                        option += "、2:2(" + odds.get(16) + ")";
                    } else {
                        option += "、2:2";
                    }
                } else if (index == 18) {
                    if (odds.size() >= 18 && odds.get(17) != null && odds.get(17) > 0) {
                        option += "、3:3(" + odds.get(17) + ")";
                    } else {
                        option += "、3:3";
                    }
                } else if (index == 19) {
                    // The away-win group starts at index 19, so its odds begin at position 18.
                    if (odds.size() >= 19 && odds.get(18) != null && odds.get(18) > 0) {
                        option += "、负其他(" + odds.get(18) + ")";
                    } else {
                        option += "、负其他";
                    }
                } else if (index == 20) {
                    if (odds.size() >= 20 && odds.get(19) != null && odds.get(19) > 0) {
                        option += "、0:1(" + odds.get(19) + ")";
                    } else {
                        option += "、0:1";
                    }
                } else if (index == 21) {
                    if (odds.size() >= 21 && odds.get(20) != null && odds.get(20) > 0) {
                        option += "、0:2(" + odds.get(20) + ")";
                    } else {
                        option += "、0:2";
                    }
                } else if (index == 22) {
                    if (odds.size() >= 22 && odds.get(21) != null && odds.get(21) > 0) {
                        option += "、1:2(" + odds.get(21) + ")";
                    } else {
                        option += "、1:2";
                    }
                } else if (index == 23) {
                    if (odds.size() >= 23 && odds.get(22) != null && odds.get(22) > 0) {
                        option += "、0:3(" + odds.get(22) + ")";
                    } else {
                        option += "、0:3";
                    }
                } else if (index == 24) {
                    if (odds.size() >= 24 && odds.get(23) != null && odds.get(23) > 0) {
                        option += "、1:3(" + odds.get(23) + ")";
                    } else {
                        option += "、1:3";
                    }
                } else if (index == 25) {
                    if (odds.size() >= 25 && odds.get(24) != null && odds.get(24) > 0) {
                        option += "、2:3(" + odds.get(24) + ")";
                    } else {
                        option += "、2:3";
                    }
                } else if (index == 26) {
                    if (odds.size() >= 26 && odds.get(25) != null && odds.get(25) > 0) {
                        option += "、0:4(" + odds.get(25) + ")";
                    } else {
                        option += "、0:4";
                    }
                } else if (index == 27) {
                    if (odds.size() >= 27 && odds.get(26) != null && odds.get(26) > 0) {
                        option += "、1:4(" + odds.get(26) + ")";
                    } else {
                        option += "、1:4";
                    }
                } else if (index == 28) {
                    if (odds.size() >= 28 && odds.get(27) != null && odds.get(27) > 0) {
                        option += "、2:4(" + odds.get(27) + ")";
                    } else {
                        option += "、2:4";
                    }
                } else if (index == 29) {
                    if (odds.size() >= 29 && odds.get(28) != null && odds.get(28) > 0) {
                        option += "、0:5(" + odds.get(28) + ")";
                    } else {
                        option += "、0:5";
                    }
                } else if (index == 30) {
                    if (odds.size() >= 30 && odds.get(29) != null && odds.get(29) > 0) {
                        option += "、1:5(" + odds.get(29) + ")";
                    } else {
                        option += "、1:5";
                    }
                } else if (index == 31) {
                    if (odds.size() >= 31 && odds.get(30) != null && odds.get(30) > 0) {
                        option += "、2:5(" + odds.get(30) + ")";
                    } else {
                        option += "、2:5";
                    }
                }
            }
        } else {
            // The same tables as above without the leading separator, used for the first label
            // that is written.
            if (playType == 0) {
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "胜(" + odds.get(0) + ")";
                    } else {
                        option += "胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "平(" + odds.get(1) + ")";
                    } else {
                        option += "平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "负(" + odds.get(2) + ")";
                    } else {
                        option += "负";
                    }
                }
            } else if (playType == 1) {
                // rqs goes before the label as in the separator branch. An empty rqs leaves only
                // the label.
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += rqs + "胜(" + odds.get(0) + ")";
                    } else {
                        option += rqs + "胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += rqs + "平(" + odds.get(1) + ")";
                    } else {
                        option += rqs + "平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += rqs + "负(" + odds.get(2) + ")";
                    } else {
                        option += rqs + "负";
                    }
                }
            } else if (playType == 2) {
                // Same eight goal labels as the separator branch, with odds at index - 1.
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "0球(" + odds.get(0) + ")";
                    } else {
                        option += "0球";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "1球(" + odds.get(1) + ")";
                    } else {
                        option += "1球";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "2球(" + odds.get(2) + ")";
                    } else {
                        option += "2球";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "3球(" + odds.get(3) + ")";
                    } else {
                        option += "3球";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "4球(" + odds.get(4) + ")";
                    } else {
                        option += "4球";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "5球(" + odds.get(5) + ")";
                    } else {
                        option += "5球";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "6球(" + odds.get(6) + ")";
                    } else {
                        option += "6球";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "7+球(" + odds.get(7) + ")";
                    } else {
                        option += "7球";
                    }
                }
            } else if (playType == 3) {
                // Same nine labels and order as the separator branch.
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "胜胜(" + odds.get(0) + ")";
                    } else {
                        option += "胜胜";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "胜平(" + odds.get(1) + ")";
                    } else {
                        option += "胜平";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "胜负(" + odds.get(2) + ")";
                    } else {
                        option += "胜负";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "平胜(" + odds.get(3) + ")";
                    } else {
                        option += "平胜";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "平平(" + odds.get(4) + ")";
                    } else {
                        option += "平平";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "平负(" + odds.get(5) + ")";
                    } else {
                        option += "平负";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "负胜(" + odds.get(6) + ")";
                    } else {
                        option += "负胜";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "负平(" + odds.get(7) + ")";
                    } else {
                        option += "负平";
                    }
                } else if (index == 9) {
                    if (odds.size() >= 9 && odds.get(8) != null && odds.get(8) > 0) {
                        option += "负负(" + odds.get(8) + ")";
                    } else {
                        option += "负负";
                    }
                }
            } else if (playType == 4) {
                // Same 31 score labels and index groups as the separator branch, again with the
                // odds of index n at position n - 1.
                if (index == 1) {
                    if (odds.size() >= 1 && odds.get(0) != null && odds.get(0) > 0) {
                        option += "胜其他(" + odds.get(0) + ")";
                    } else {
                        option += "胜其他";
                    }
                } else if (index == 2) {
                    if (odds.size() >= 2 && odds.get(1) != null && odds.get(1) > 0) {
                        option += "1:0(" + odds.get(1) + ")";
                    } else {
                        option += "1:0";
                    }
                } else if (index == 3) {
                    if (odds.size() >= 3 && odds.get(2) != null && odds.get(2) > 0) {
                        option += "2:0(" + odds.get(2) + ")";
                    } else {
                        option += "2:0";
                    }
                } else if (index == 4) {
                    if (odds.size() >= 4 && odds.get(3) != null && odds.get(3) > 0) {
                        option += "2:1(" + odds.get(3) + ")";
                    } else {
                        option += "2:1";
                    }
                } else if (index == 5) {
                    if (odds.size() >= 5 && odds.get(4) != null && odds.get(4) > 0) {
                        option += "3:0(" + odds.get(4) + ")";
                    } else {
                        option += "3:0";
                    }
                } else if (index == 6) {
                    if (odds.size() >= 6 && odds.get(5) != null && odds.get(5) > 0) {
                        option += "3:1(" + odds.get(5) + ")";
                    } else {
                        option += "3:1";
                    }
                } else if (index == 7) {
                    if (odds.size() >= 7 && odds.get(6) != null && odds.get(6) > 0) {
                        option += "3:2(" + odds.get(6) + ")";
                    } else {
                        option += "3:2";
                    }
                } else if (index == 8) {
                    if (odds.size() >= 8 && odds.get(7) != null && odds.get(7) > 0) {
                        option += "4:0(" + odds.get(7) + ")";
                    } else {
                        option += "4:0";
                    }
                } else if (index == 9) {
                    if (odds.size() >= 9 && odds.get(8) != null && odds.get(8) > 0) {
                        option += "4:1(" + odds.get(8) + ")";
                    } else {
                        option += "4:1";
                    }
                } else if (index == 10) {
                    if (odds.size() >= 10 && odds.get(9) != null && odds.get(9) > 0) {
                        option += "4:2(" + odds.get(9) + ")";
                    } else {
                        option += "4:2";
                    }
                } else if (index == 11) {
                    if (odds.size() >= 11 && odds.get(10) != null && odds.get(10) > 0) {
                        option += "5:0(" + odds.get(10) + ")";
                    } else {
                        option += "5:0";
                    }
                } else if (index == 12) {
                    if (odds.size() >= 12 && odds.get(11) != null && odds.get(11) > 0) {
                        option += "5:1(" + odds.get(11) + ")";
                    } else {
                        option += "5:1";
                    }
                } else if (index == 13) {
                    if (odds.size() >= 13 && odds.get(12) != null && odds.get(12) > 0) {
                        option += "5:2(" + odds.get(12) + ")";
                    } else {
                        option += "5:2";
                    }
                } else if (index == 14) {
                    if (odds.size() >= 14 && odds.get(13) != null && odds.get(13) > 0) {
                        option += "平其他(" + odds.get(13) + ")";
                    } else {
                        option += "平其他";
                    }
                } else if (index == 15) {
                    if (odds.size() >= 15 && odds.get(14) != null && odds.get(14) > 0) {
                        option += "0:0(" + odds.get(14) + ")";
                    } else {
                        option += "0:0";
                    }
                } else if (index == 16) {
                    if (odds.size() >= 16 && odds.get(15) != null && odds.get(15) > 0) {
                        option += "1:1(" + odds.get(15) + ")";
                    } else {
                        option += "1:1";
                    }
                } else if (index == 17) {
                    if (odds.size() >= 17 && odds.get(16) != null && odds.get(16) > 0) {
                        option += "2:2(" + odds.get(16) + ")";
                    } else {
                        option += "2:2";
                    }
                } else if (index == 18) {
                    if (odds.size() >= 18 && odds.get(17) != null && odds.get(17) > 0) {
                        option += "3:3(" + odds.get(17) + ")";
                    } else {
                        option += "3:3";
                    }
                } else if (index == 19) {
                    if (odds.size() >= 19 && odds.get(18) != null && odds.get(18) > 0) {
                        option += "负其他(" + odds.get(18) + ")";
                    } else {
                        option += "负其他";
                    }
                } else if (index == 20) {
                    if (odds.size() >= 20 && odds.get(19) != null && odds.get(19) > 0) {
                        option += "0:1(" + odds.get(19) + ")";
                    } else {
                        option += "0:1";
                    }
                } else if (index == 21) {
                    if (odds.size() >= 21 && odds.get(20) != null && odds.get(20) > 0) {
                        option += "0:2(" + odds.get(20) + ")";
                    } else {
                        option += "0:2";
                    }
                } else if (index == 22) {
                    if (odds.size() >= 22 && odds.get(21) != null && odds.get(21) > 0) {
                        option += "1:2(" + odds.get(21) + ")";
                    } else {
                        option += "1:2";
                    }
                } else if (index == 23) {
                    if (odds.size() >= 23 && odds.get(22) != null && odds.get(22) > 0) {
                        option += "0:3(" + odds.get(22) + ")";
                    } else {
                        option += "0:3";
                    }
                } else if (index == 24) {
                    if (odds.size() >= 24 && odds.get(23) != null && odds.get(23) > 0) {
                        option += "1:3(" + odds.get(23) + ")";
                    } else {
                        option += "1:3";
                    }
                } else if (index == 25) {
                    if (odds.size() >= 25 && odds.get(24) != null && odds.get(24) > 0) {
                        option += "2:3(" + odds.get(24) + ")";
                    } else {
                        option += "2:3";
                    }
                } else if (index == 26) {
                    if (odds.size() >= 26 && odds.get(25) != null && odds.get(25) > 0) {
                        option += "0:4(" + odds.get(25) + ")";
                    } else {
                        option += "0:4";
                    }
                } else if (index == 27) {
                    if (odds.size() >= 27 && odds.get(26) != null && odds.get(26) > 0) {
                        option += "1:4(" + odds.get(26) + ")";
                    } else {
                        option += "1:4";
                    }
                } else if (index == 28) {
                    if (odds.size() >= 28 && odds.get(27) != null && odds.get(27) > 0) {
                        option += "2:4(" + odds.get(27) + ")";
                    } else {
                        option += "2:4";
                    }
                } else if (index == 29) {
                    if (odds.size() >= 29 && odds.get(28) != null && odds.get(28) > 0) {
                        option += "0:5(" + odds.get(28) + ")";
                    } else {
                        option += "0:5";
                    }
                } else if (index == 30) {
                    if (odds.size() >= 30 && odds.get(29) != null && odds.get(29) > 0) {
                        option += "1:5(" + odds.get(29) + ")";
                    } else {
                        option += "1:5";
                    }
                } else if (index == 31) {
                    if (odds.size() >= 31 && odds.get(30) != null && odds.get(30) > 0) {
                        option += "2:5(" + odds.get(30) + ")";
                    } else {
                        option += "2:5";
                    }
                }
            }
        }

        // option is returned even when no branch matched, so callers keep the text they passed in.
        return option;
    }
}
