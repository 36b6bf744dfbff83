/*
 * Builds protobuf requests for a remote service, sends them through one GreeterStubWrapper, and
 * keeps many replies in in-memory maps keyed by match type, match ID and, for some data, company
 * ID or start position. Blocking methods call the stub on the caller's thread and return the
 * reply. The request-style methods put a request and a listener into a small Param object and
 * start a nested AsyncTask. That task calls the stub on a worker thread, may store a non-null
 * reply in its map, and then passes the reply and a where code to DataLoadListener.onDataLoaded on
 * the main thread. Matching getters read those maps and return null until something is stored.
 * Requests copy the GeneralParameters snapshot that refreshGeneralParams builds, which the
 * constructor and each successful login rebuild. Real-order replies are rotated into previous and
 * latest snapshots so getOrderChangeState can report newly purchasable orders.
 */
package com.garvevio.qiulaile.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.protobuf.ByteString;
import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.server.GreeterStubWrapper;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.AboutInfo;
import com.garvevio.server.Interface.AboutInfoRequest;
import com.garvevio.server.Interface.AsiaBetList;
import com.garvevio.server.Interface.AuthInfo;
import com.garvevio.server.Interface.AuthResult;
import com.garvevio.server.Interface.AuthResultRequest;
import com.garvevio.server.Interface.AutoRcmDesc;
import com.garvevio.server.Interface.AutoRcmDescRequest;
import com.garvevio.server.Interface.AvgTNCStatsRequest;
import com.garvevio.server.Interface.AvgTNCStatsResponse;
import com.garvevio.server.Interface.BetList;
import com.garvevio.server.Interface.BetListRequest;
import com.garvevio.server.Interface.BetsList;
import com.garvevio.server.Interface.BetsListRequest;
import com.garvevio.server.Interface.BigSmallBetList;
import com.garvevio.server.Interface.CheckCode;
import com.garvevio.server.Interface.CheckCodeRequest;
import com.garvevio.server.Interface.CommitLogRequest;
import com.garvevio.server.Interface.CommitLogResponse;
import com.garvevio.server.Interface.CommonConfigRequest;
import com.garvevio.server.Interface.CommonConfigResponse;
import com.garvevio.server.Interface.DiagnosisPriRequest;
import com.garvevio.server.Interface.DiagnosisPriResponse;
import com.garvevio.server.Interface.DiagnosisRequest;
import com.garvevio.server.Interface.DiagnosisResponse;
import com.garvevio.server.Interface.ExpertAuthRequest;
import com.garvevio.server.Interface.ExpertBaseInfo;
import com.garvevio.server.Interface.ExpertInfoResponse;
import com.garvevio.server.Interface.ExpertList;
import com.garvevio.server.Interface.ExpertMoreStat;
import com.garvevio.server.Interface.ExpertMoreStatRequest;
import com.garvevio.server.Interface.ExpertRcmBaseInfo;
import com.garvevio.server.Interface.ExpertRcmInfoReponse;
import com.garvevio.server.Interface.ExpertRcmList;
import com.garvevio.server.Interface.ExpertRcmPublishRequest;
import com.garvevio.server.Interface.ExpertSearchRequest;
import com.garvevio.server.Interface.FansListRequest;
import com.garvevio.server.Interface.FollowExpertRequest;
import com.garvevio.server.Interface.FraudRequest;
import com.garvevio.server.Interface.FraudResponse;
import com.garvevio.server.Interface.FreeVIPRequest;
import com.garvevio.server.Interface.FreeVIPResponse;
import com.garvevio.server.Interface.FutureMatchsRequest;
import com.garvevio.server.Interface.FutureMatchsResponse;
import com.garvevio.server.Interface.GqInfo;
import com.garvevio.server.Interface.GqInfoRequest;
import com.garvevio.server.Interface.GqPredictHis;
import com.garvevio.server.Interface.GqPredictHisRequest;
import com.garvevio.server.Interface.GqPredictionResponse;
import com.garvevio.server.Interface.Introduction;
import com.garvevio.server.Interface.IntroductionRequest;
import com.garvevio.server.Interface.LeagueMatchs;
import com.garvevio.server.Interface.LeaguesData;
import com.garvevio.server.Interface.LeaguesDataRequest;
import com.garvevio.server.Interface.ListForRcmPublish;
import com.garvevio.server.Interface.ListForRcmPublishRequest;
import com.garvevio.server.Interface.LoginRequest;
import com.garvevio.server.Interface.LoginResponse;
import com.garvevio.server.Interface.LoginSaltRequest;
import com.garvevio.server.Interface.MatchAnalysisInfo;
import com.garvevio.server.Interface.MatchAnalysisInfoRequest;
import com.garvevio.server.Interface.MatchExclusiveInfo;
import com.garvevio.server.Interface.MatchExclusiveInfoRequest;
import com.garvevio.server.Interface.MatchHisInfo;
import com.garvevio.server.Interface.MatchHisInfoRequest;
import com.garvevio.server.Interface.MatchLists;
import com.garvevio.server.Interface.MatchListsRequest;
import com.garvevio.server.Interface.MatchProgressList;
import com.garvevio.server.Interface.MatchProgressListRequest;
import com.garvevio.server.Interface.NewSaltRequest;
import com.garvevio.server.Interface.OrderMatch;
import com.garvevio.server.Interface.PatternRequest;
import com.garvevio.server.Interface.PatternResponse;
import com.garvevio.server.Interface.PayEntranceInfo;
import com.garvevio.server.Interface.ProgressMsg;
import com.garvevio.server.Interface.ProgressMsgRequest;
import com.garvevio.server.Interface.RUErrorCode;
import com.garvevio.server.Interface.ReLoginRequest;
import com.garvevio.server.Interface.RealOrder;
import com.garvevio.server.Interface.RealOrders;
import com.garvevio.server.Interface.RealOrdersRequest;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.Interface.RealTimeScoreListRequest;
import com.garvevio.server.Interface.RecommendLists;
import com.garvevio.server.Interface.RecommendListsRequest;
import com.garvevio.server.Interface.ResetPassWordRequest;
import com.garvevio.server.Interface.Salt;
import com.garvevio.server.Interface.SaltResponse;
import com.garvevio.server.Interface.UpdateHeadPicRequest;
import com.garvevio.server.Interface.UserFeedBackRequest;
import com.garvevio.server.Interface.UserInfo;
import com.garvevio.server.Interface.UserOPResponse;
import com.garvevio.server.Interface.VIPOrderHistoryRequest;
import com.garvevio.server.Interface.VIPOrderHistoryResponse;
import com.garvevio.server.Interface.VIPPageInfoRequest;
import com.garvevio.server.Interface.VIPPageInfoResponse;
import com.garvevio.server.Interface.VIPPayInfoRequest;
import com.garvevio.server.Interface.VIPPayInfoResponse;
import com.garvevio.server.InterfaceBase;
import com.garvevio.server.InterfaceBase.GeneralParameters;
import com.garvevio.server.InterfaceBase.GetBetStatsRequest;
import com.garvevio.server.InterfaceBase.GetBetStatsResponse;
import com.garvevio.server.InterfaceBase.GetFeedbackRequest;
import com.garvevio.server.InterfaceBase.GetFeedbackResponse;
import com.garvevio.server.InterfaceBase.GetTextLiveRequest;
import com.garvevio.server.InterfaceBase.GetTextLiveResponse;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.ChannelUtil;
import com.garvevio.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataCenter {
    /**
     * Application context used for resources, system services, the package lookup and analytics
     * error reports; this object keeps it for its whole life.
     */
    private Context context;
    /**
     * The single stub every call goes through. The constructor creates it from the server_host and
     * server_port resources, reconnectServer replaces it, and ensureServer recreates it only when
     * it is null.
     */
    private GreeterStubWrapper server;
    /**
     * Device, app and user fields that each request copies when it is built; a request built
     * before refreshGeneralParams runs keeps the older values.
     */
    private GeneralParameters generalParams;
    /**
     * Filled by refreshGeneralParams from the package manager and read by getAppVersion; it stays
     * null until a lookup succeeds.
     */
    private PackageInfo packageInfo = null;
    /**
     * Set only after a successful login; refreshGeneralParams copies its uid and phone number into
     * later requests when the uid is positive.
     */
    private UserInfo userInfo;
    /**
     * Expert profile from the last successful login reply, handed out by getExpertBaseInfo.
     */
    private Interface.ExpertBaseInfo expertInfo;
    /**
     * Sent as the password field of many requests below; it stays empty until setPassword is
     * called.
     */
    private String password = "";
    /**
     * Sent as payVersion in VIP page requests and as payCompany in VIP pay requests.
     */
    private int payVersion = 12;

    // 比赛列表
    private Map<MatchType, MatchLists> matchLists = new HashMap<>();
    // 实时比分信息
    private Map<MatchType, RealTimeScoreList> realTimeScoreLists = new HashMap<>();
    /**
     * Holds only lists fetched with mode 1. Every other mode shares matchLists, so a mode 0 fetch
     * and a mode 2 fetch read and overwrite the same entry.
     */
    private Map<MatchType, MatchLists> matchListsMode1 = new HashMap<>();
    /**
     * One progress list per match type, filled by MatchProgressListTask and read by
     * getMatchProgress.
     */
    private Map<MatchType, MatchProgressList> matchProgressLists = new HashMap<>();
    /**
     * One map per recommendation mode 1 to 4, filled by RecommendListsTask and loadRecommendLists;
     * a mode outside that range is neither stored nor found.
     */
    private Map<MatchType, RecommendLists> recommendListsMode1 = new HashMap<>();
    private Map<MatchType, RecommendLists> recommendListsMode2 = new HashMap<>();
    private Map<MatchType, RecommendLists> recommendListsMode3 = new HashMap<>();
    private Map<MatchType, RecommendLists> recommendListsMode4 = new HashMap<>();
    // 实单播报
    private Map<MatchType, RealOrders> realOrders = new HashMap<>();
    /**
     * The reply that was latest before the most recent fetch with a non-zero initType;
     * getOrderChangeState compares it against latestRealOrders.
     */
    private Map<MatchType, RealOrders> previousRealOrders = new HashMap<>();
    /**
     * Newest real-order reply per match type from fetches with a non-zero initType. The monitor of
     * this map also guards previousRealOrders, and both RealOrdersTask and getOrderChangeState
     * take it.
     */
    private Map<MatchType, RealOrders> latestRealOrders = new HashMap<>();
    // 比赛分析
    private Map<MatchType, Map<Integer, MatchAnalysisInfo>> matchAnalysisInfos = new HashMap<>();
    /**
     * Keyed by match type and then match ID; clearCaches empties it together with avgTncStats.
     */
    private Map<MatchType, Map<Integer, MatchHisInfo>> matchHisInfos = new HashMap<>();
    /**
     * Keyed by match type and then match ID, filled by MatchExclusiveInfoTask.
     */
    private Map<MatchType, Map<Integer, MatchExclusiveInfo>> matchExclusiveInfos = new HashMap<>();
    /**
     * Keyed by match type and then match ID, filled by BetsListTask.
     */
    private Map<MatchType, Map<Integer, BetsList>> betsLists = new HashMap<>();
    /**
     * Three-level key of match type, match ID and company ID, so one match holds a separate list
     * for each company; filled by BetListTask through requestBetListForCompany.
     */
    private Map<MatchType, Map<Integer, Map<Integer, BetList>>> betLists = new HashMap<>();
    /**
     * Same three-level key as betLists, filled by AsiaBetListTask, which requestBetList starts.
     */
    private Map<MatchType, Map<Integer, Map<Integer, AsiaBetList>>> asiaBetLists = new HashMap<>();
    /**
     * Same three-level key as betLists, filled by BigSmallBetListTask through
     * requestBetListBigSmall.
     */
    private Map<MatchType, Map<Integer, Map<Integer, BigSmallBetList>>> bigSmallBetLists = new HashMap<>();
    /**
     * Keyed by match type and then match ID, filled by ProgressMsgTask.
     */
    private Map<MatchType, Map<Integer, ProgressMsg>> progressMsgs = new HashMap<>();
    // 形状
    private Map<Integer, Map<Integer, PatternResponse>> patternResponses = new HashMap<>();
    /**
     * Keyed by match ID alone, so entries for the same ID under different match types overwrite
     * each other.
     */
    private Map<Integer, AvgTNCStatsResponse> avgTncStats = new HashMap<>();
    /**
     * Keyed by match ID alone and filled by FraudTask.
     */
    private Map<Integer, FraudResponse> fraudResponses = new HashMap<>();
    /**
     * Keyed by match ID. LogoDownloadTask writes an entry when it finishes, even when neither logo
     * could be downloaded.
     */
    private Map<Integer, LogoOfTwoClub> logoOfTwoClubs = new HashMap<>();

    /**
     * Returns the pair stored by the last finished requestLogo for this match, or null if none has
     * finished. Either bitmap in the pair may be null.
     */
    public LogoOfTwoClub getLogo(int matchID) {
        if (logoOfTwoClubs.containsKey(matchID))
            return logoOfTwoClubs.get(matchID);
        else
            return null;
    }

    /**
     * Counts the matches whose average stats are cached; clearCaches brings it back to zero.
     */
    public int getAvgTncStatsCount() {
        return avgTncStats.size();
    }

    // 过滤器
    private FilterManager defaultStore = new FilterManager();

    /**
     * Hands out the same FilterManager on every call; it is created together with this object.
     */
    public FilterManager getFilterManager() {
        return defaultStore;
    }

    /**
     * Created once with this object and handed out by getFavorManager, so every caller shares one
     * instance.
     */
    private FavorMatchManager sessionStore = new FavorMatchManager();

    public FavorMatchManager getFavorManager() {
        return sessionStore;
    }

    /**
     * Created once with this object and handed out by getSettingsStore.
     */
    private FavorRecommendManager settingsStore = new FavorRecommendManager();

    public FavorRecommendManager getSettingsStore() {
        return settingsStore;
    }

    /**
     * Pool for the tasks started with executeOnExecutor. A cached pool reuses idle threads and
     * adds threads without a fixed limit, so those tasks run in parallel. Tasks started with plain
     * execute go through the default serial executor of AsyncTask instead and run one after
     * another.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    // 返回 0: 无新订单, 1: 首次出现可购买订单, 2: 出现新的可购买订单
    public int getOrderChangeState(MatchType type) {
        // Both snapshots are read under the lock that RealOrdersTask holds while it rotates them,
        // so the pair always comes from the same rotation.
        RealOrders previousOrders;
        RealOrders latestOrders;
        synchronized (latestRealOrders) {
            previousOrders = previousRealOrders.get(type);
            latestOrders = latestRealOrders.get(type);
        }

        int result = 0;

        // Neither snapshot exists yet, which means no fetch with a non-zero initType has finished
        // for this type.
        if ((previousOrders == null) && (latestOrders == null)) {
            result = 0;
        } else if ((previousOrders == null) && (latestOrders != null)) {
            // 首次出现
            int nNum = latestOrders.getRealOrderCount();

            // First snapshot for this type. The result is 1 as soon as one order has the
            // purchasable status, and 0 otherwise, so a first list whose orders all have other
            // statuses reports no change.
            boolean bValid = false;

            for (int i = 0; i < nNum; i++) {
                RealOrder latestRealOrder = latestOrders.getRealOrder(i);

                // The status has to equal this text exactly. For an unset string field, protobuf
                // getters return an empty string rather than null, so equals here does not throw.
                if (latestRealOrder.getStatus().equals("可购买")) {
                    bValid = true;
                    break;
                }
            }
            if (bValid) {
                result = 1;
            } else {
                result = 0;
            }
        } else if (latestOrders != null) {
            // 检查前后变化
            int nRePreOrderNum = previousOrders.getRealOrderCount();
            // Both snapshots exist. Each purchasable order in the latest list is searched for
            // among the purchasable orders of the previous list, and the first one without an
            // equal partner makes the result 2.
            int nRenowOrderNum = latestOrders.getRealOrderCount();

            // Example: previous holds purchasable order A, and latest holds A and a new
            // purchasable B. A finds itself but B finds nothing, so the result is 2. If latest
            // holds only A again, every search succeeds and the result stays 0.
            for (int k = 0; k < nRenowOrderNum; k++) {
                RealOrder latestRealOrder = latestOrders.getRealOrder(k);

                // Orders in the latest list that are not purchasable never cause a change, even
                // when they are new.
                if (!latestRealOrder.getStatus().equals("可购买"))
                    continue;

                // Stays false when the previous list has no purchasable order at all, so any
                // purchasable latest order then yields 2.
                boolean bFound = false;

                for (int m = 0; m < nRePreOrderNum; m++) {
                    RealOrder realPreOrder = previousOrders.getRealOrder(m);

                    // Previous orders that are not purchasable are not valid partners, so an order
                    // that has only become purchasable since the last fetch counts as new.
                    if (!realPreOrder.getStatus().equals("可购买"))
                        continue;

                    int nOrderMatchNum01 = realPreOrder.getOrderMatchCount();
                    int nOrderMatchNum02 = latestRealOrder.getOrderMatchCount();

                    // The candidate counts as equal until a header field, a match entry or a
                    // choice is found to differ.
                    bFound = true;
                    // check
                    if (// 订单描述匹配
                            (latestRealOrder.getOrderDesc().equals(realPreOrder
                                    .getOrderDesc()))
                                    // 期数匹配
                                    && (latestRealOrder.getPeriodNum() == realPreOrder
                                            .getPeriodNum())
                                    // 投注方式匹配
                                    && (latestRealOrder.getMode()
                                            .equals(realPreOrder.getMode()))
                                    // 投注金额匹配
                                    && (latestRealOrder.getMoney() == realPreOrder
                                            .getMoney())
                                    // 比赛场次一致
                                    && (latestRealOrder.getOrderMatchCount() == realPreOrder
                                            .getOrderMatchCount())) {
                        // The headers agree, including the match count, so both orders can be
                        // walked by the same index. Matches are compared by position, so the same
                        // matches in another order count as different.
                        for (int index = 0; index < latestRealOrder
                                .getOrderMatchCount(); index++) {
                            OrderMatch latestMatch = latestRealOrder
                                    .getOrderMatch(index);
                            OrderMatch realPreMatch = realPreOrder
                                    .getOrderMatch(index);

                            // A different match ID, choice, fixed flag or choice count rejects
                            // this candidate and ends the walk over its matches.
                            if ((latestMatch.getMatch().getMatchId() != realPreMatch
                                    .getMatch().getMatchId())
                                    // 投注内容匹配
                                    || (!latestMatch.getChoice().equals(realPreMatch.getChoice()))
                                    || (latestMatch.getFixed() != realPreMatch.getFixed())
                                    || (latestMatch.getOrderChoiceCount() != realPreMatch.getOrderChoiceCount())) {
                                bFound = false;
                                break;
                            }
                            // 竞彩投注内容匹配
                            for (int j = 0; j < latestMatch.getOrderChoiceCount(); j++) {
                                // 投注内容匹配
                                if (!latestMatch.getOrderChoice(j).getChoice()
                                        .equals(realPreMatch.getOrderChoice(j).getChoice())) {
                                    // Choices are also compared by position; the first difference
                                    // rejects the candidate.
                                    bFound = false;
                                    break;
                                }
                            }

                            // Carries a choice mismatch out of the match loop, because the break
                            // above only leaves the choice loop.
                            if (!bFound) {
                                break;
                            }
                        }

                    } else {
                        // The header differs, so this candidate is rejected and the search moves
                        // on to the next previous order.
                        bFound = false;
                    }

                    // One equal previous order is enough, so the search for this latest order
                    // stops here.
                    if (bFound) {
                        break;
                    }
                }

                // No purchasable previous order equals this one, so it is new, and the remaining
                // latest orders do not need checking.
                if (!bFound) {
                    result = 2;
                    break;
                }
            }
        }
        // Also 0 when previous is set but latest is null, because none of the branches above
        // handles that pair.
        return result;
    }

    /**
     * Builds the first general-parameters snapshot, with no user yet, before creating the stub, so
     * requests made right after construction already carry the device and app fields.
     */
    public DataCenter(Context context) {
        this.context = context;
        // A negative ID and an empty string select the stored-login branch of
        // refreshGeneralParams, which finds no login at this point.
        refreshGeneralParams(-1, "");

        int port = context.getResources().getInteger(R.integer.server_port);
        server = new GreeterStubWrapper(context.getResources().getString(R.string.server_host), port);
    }

    /**
     * Walks the three nested maps filled by BetListTask and returns null if any level lacks its
     * key. Lists fetched through requestBetList or requestBetListBigSmall are kept in other maps
     * and are not found here.
     */
    public BetList getBetList(MatchType matchType, int matchID, int companyID) {
        if (betLists.containsKey(matchType) && betLists.get(matchType)
                .containsKey(matchID) && betLists.get(matchType).get(matchID)
                .containsKey(companyID))
            return betLists.get(matchType).get(matchID).get(companyID);
        else
            return null;
    }

    /**
     * Blocks the calling thread until the stub returns. Each bean adds its primary builder as one
     * buy choice; an empty list sends a request with no choices.
     */
    public DiagnosisResponse requestDiagnosis(List<BuyChoiceBean> buyChoices) {
        DiagnosisRequest.Builder b = DiagnosisRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);

        for (int i = 0; i < buyChoices.size(); i++) {
            b.addBuyChoice(buyChoices.get(i).getPrimaryBuilder());
        }
        return server.getDiagnosis(b.build());
    }

    /**
     * Same request as requestDiagnosis, but each ticket adds its buy builder, and the chuan
     * numbers are added in the order the iterable gives them.
     */
    public DiagnosisResponse requestDiagnosisWithChuan(List<BetTicket> info02, Iterable<Integer> chuans) {
        DiagnosisRequest.Builder b = DiagnosisRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.addAllChuanNum(chuans);
        b.setPassword(password);

        for (int i = 0; i < info02.size(); i++) {
            b.addBuyChoice(info02.get(i).getBuyBuilder());
        }
        return server.getDiagnosis(b.build());
    }

    /**
     * Sends phone, password and salt. On RU_OK it stores a user made of those same inputs plus the
     * reply's username and uid, keeps the reply's expert info, passes VIP info to the user center
     * if the main activity exists, and rebuilds the general parameters. A null reply or any other
     * error code leaves all stored state unchanged and is returned as it is.
     */
    public LoginResponse login(String phone, String psw, Salt salt) {
        UserInfo.Builder b = UserInfo.newBuilder();
        b.setPhoneNumber(phone);
        b.setPassword(psw);
        b.setSalt(salt);
        // This local copy only goes into the request; the field is set from builder b once the
        // reply is known to be good.
        UserInfo userInfo = b.build();

        LoginRequest.Builder b2 = LoginRequest.newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setUserInfo(userInfo);
        LoginRequest loginRequest = b2.build();

        LoginResponse response = server.Login(loginRequest);

        if (response != null) {
            if (response.getReponse().getErrCode() == RUErrorCode.RU_OK) {
                // Builder b still holds phone, password and salt, so the stored user keeps the
                // password value passed to this call along with the server's username and uid.
                b.setUsername(response.getUserInfo().getUsername());
                b.setUid(response.getUserInfo().getUid());
                // The qualified name makes clear that the field is set, not the local variable of
                // the same name.
                DataCenter.this.userInfo = b.build();
                expertInfo = response.getExpertInfo();

                // VIP info is handed over only when the main activity and its user center both
                // exist; otherwise it is dropped here.
                if (response.getVipInfo() != null
                        && MainActivity.getInstance() != null
                        && MainActivity.getInstance().userCenter != null) {
                    MainActivity.getInstance().userCenter.setVipInfo(response
                            .getVipInfo());
                }
                // Has to come after userInfo is set, because refreshGeneralParams reads that field
                // to put uid and phone into later requests.
                refreshGeneralParams(-1, "");
            }
        }
        return response;
    }

    /**
     * Re-login with a check code. The request content matches the other login apart from the
     * CheckCode, it goes through ReLogin, and a good reply is handled the same way.
     */
    public LoginResponse login(String phone, String psw, String code, Salt salt) {
        CheckCode.Builder b1 = CheckCode.newBuilder();
        b1.setValue(code);
        CheckCode checkCode = b1.build();

        UserInfo.Builder b = UserInfo.newBuilder();
        b.setPhoneNumber(phone);
        b.setPassword(psw);
        b.setSalt(salt);
        UserInfo userInfo = b.build();

        ReLoginRequest.Builder b2 = ReLoginRequest.newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setUserInfo(userInfo);
        b2.setCheckCode(checkCode);
        ReLoginRequest reloginRequest = b2.build();

        LoginResponse response = server.ReLogin(reloginRequest);

        if (response != null) {
            if (response.getReponse().getErrCode() == RUErrorCode.RU_OK) {
                b.setUsername(response.getUserInfo().getUsername());
                b.setUid(response.getUserInfo().getUid());
                DataCenter.this.userInfo = b.build();
                expertInfo = response.getExpertInfo();

                if (response.getVipInfo() != null
                        && MainActivity.getInstance() != null
                        && MainActivity.getInstance().userCenter != null) {
                    MainActivity.getInstance().userCenter
                            .setVipInfo(response.getVipInfo());
                }
                refreshGeneralParams(-1, "");
            }
        }
        return response;
    }

    /**
     * Mode 1 reads matchListsMode1 and any other mode reads matchLists. The result is null for a
     * type never stored or for a type whose stored reply was null.
     */
    public MatchLists getMatchLists(MatchType matchType, int mode) {
        if (mode == 1) {
            if (matchListsMode1.containsKey(matchType))
                return matchListsMode1.get(matchType);
        } else {
            if (matchLists.containsKey(matchType))
                return matchLists.get(matchType);
        }
        return null;
    }

    /** Replaces the lists that getMatchLists gives for every mode but 1. */
    public void putMatchLists(MatchType matchType, MatchLists lists) {
        matchLists.put(matchType, lists);
    }

    /**
     * The inner key is the start position the pattern was requested with, so the second argument
     * has to be that start position for a hit.
     */
    public PatternResponse getPattern(int matchID, int mode) {
        // Same monitor that PatternTask holds while writing, so a reader never sees an inner map
        // that is only half set up.
        synchronized (patternResponses) {
            if(patternResponses.containsKey(matchID)){
                if(patternResponses.get(matchID).containsKey(mode)){
                    return patternResponses.get(matchID).get(mode);
                }
            }
        }
        return null;
    }

    /**
     * Blocking call. It wraps randomStr in a CheckCode and asks for a new salt for the phone
     * number; the reply is returned unchanged, null included.
     */
    public SaltResponse requestSalt(String phone, String randomStr) {
        CheckCode.Builder b = CheckCode.newBuilder();
        b.setValue(randomStr);
        CheckCode checkCode = b.build();

        NewSaltRequest.Builder b2 = NewSaltRequest.newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setPhoneNumber(phone);
        b2.setCheckCode(checkCode);
        NewSaltRequest newSaltRequest = b2.build();

        SaltResponse response = server.GetNewSalt(newSaltRequest);

        return response;
    }

    /**
     * Publishes a type 0 recommendation that carries a description and no chuan numbers, while
     * recommendMatches publishes type 1 with chuan numbers and no description. The match type is
     * set both in the info and in the outer request.
     */
    public UserOPResponse releaseRecommend(MatchType matchType,
                                                   List<Interface.MatchBuyChoice.Builder> matchBuyChoice, String desc) {
        ExpertRcmBaseInfo.Builder b = ExpertRcmBaseInfo.newBuilder();
        b.setMatchType(matchType);
        b.setType(0);
        b.setDesc(desc);

        for (int i = 0; i < matchBuyChoice.size(); i++) {
            b.addBuyChoices(matchBuyChoice.get(i));
        }

        ExpertRcmPublishRequest.Builder b2 = ExpertRcmPublishRequest
                .newBuilder();
        b2.setInfo(b.build());
        b2.setPassword(password);
        b2.setMatchType(matchType);
        b2.setGeneralParam(generalParams);

        ExpertRcmPublishRequest request = b2.build();

        return server.sendExpertRcm(request);
    }

    /**
     * Type 1 publish: the chuan numbers are added as given and no description is set. The reply
     * comes straight from the stub.
     */
    public UserOPResponse recommendMatches(MatchType matchType,
                                                    List<Interface.MatchBuyChoice.Builder> matchBuyChoice,
                                                    List<Integer> chuans) {
        ExpertRcmBaseInfo.Builder b = ExpertRcmBaseInfo.newBuilder();
        b.setMatchType(matchType);
        b.addAllChuanNums(chuans);
        b.setType(1);

        for (int i = 0; i < matchBuyChoice.size(); i++) {
            b.addBuyChoices(matchBuyChoice.get(i));
        }

        ExpertRcmPublishRequest.Builder b2 = ExpertRcmPublishRequest
                .newBuilder();
        b2.setInfo(b.build());
        b2.setMatchType(matchType);
        b2.setPassword(password);
        b2.setGeneralParam(generalParams);

        ExpertRcmPublishRequest request = b2.build();

        return server.sendExpertRcm(request);
    }

    /**
     * Rebuilds generalParams from scratch: app version, channel, model and OS release, telephony
     * fields, then the user fields. A negative asyncTid lets the stored login supply uid and
     * phone. A zero or positive asyncTid is used as the uid, and string, when not empty, as the
     * phone number, replacing whatever the SIM step set.
     */
    public void refreshGeneralParams(int asyncTid, String string) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        // Looks up this app's own package. A failure is printed and reported to analytics, and
        // packageInfo keeps its earlier value.
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            MobclickAgent.reportError(context, e1);
        }
        GeneralParameters.Builder b = GeneralParameters.newBuilder();
        b.setVersion(packageInfo.versionName);
        // TextUtils.isEmpty covers both null and an empty string, so either result from
        // ChannelUtil falls back to a fixed channel text.
        String channelID = ChannelUtil.getChannel(context);
        if (TextUtils.isEmpty(channelID)) {
            b.setChannel("10013");
        } else {
            b.setChannel(channelID);
        }
        // Model and release text come straight from android.os.Build.
        b.setAgent(android.os.Build.MODEL);
        b.setOs(android.os.Build.VERSION.RELEASE);
        // getNetworkType returns an int, and adding an empty string turns it into its decimal
        // text.
        b.setNetType(tm.getNetworkType() + ""); // int->String
        b.setNetworkOperator(tm.getNetworkOperator());
        b.setNetworkOperatorName(tm.getNetworkOperatorName());
        b.setPhoneType(tm.getPhoneType() + ""); // int->String

        // getDeviceId can throw a RuntimeException, for example a SecurityException when the
        // permission is missing. In that case a fixed error text is sent instead and the exception
        // is reported.
        try {
            b.setImei(tm.getDeviceId());
        } catch (java.lang.RuntimeException e) {
            e.printStackTrace();
            b.setImei("ImeiError");
            MobclickAgent.reportError(context, e);
        }
        // 先设定为“SimCarError”,然后再覆盖
        b.setImsi("SimCarError");
        // Placeholders are set first so each field has a value even when the SIM is not ready, the
        // model check below fails, or one of the getters throws.
        b.setCellLocation("SimCarError");
        b.setPhoneNumber("SimCarError");
        b.setSimSerialNum("SimCarError");

        // SIM details are read only when the SIM state is ready; any other state keeps the
        // placeholders.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            // True only when Build.MODEL contains none of the listed texts. indexOf is case
            // sensitive, so a model whose text differs only in case still passes. A model
            // containing any listed text makes indexOf return zero or more, that test fails, and
            // the placeholders stay.
            boolean isExceptionReferedModel = (Build.MODEL.indexOf("OPPO") < 0)
                    && (Build.MODEL.indexOf("samsung") < 0)
                    && (Build.MODEL.indexOf("Xiaomi") < 0)
                    && (Build.MODEL.indexOf("GiONEEE") < 0)
                    && (Build.MODEL.indexOf("Hisense") < 0)
                    && (Build.MODEL.indexOf("Meizu") < 0)
                    && (Build.MODEL.indexOf("nubia") < 0)
                    && (Build.MODEL.indexOf("Sony") < 0)
                    && (Build.MODEL.indexOf("YuLong") < 0);
            if (isExceptionReferedModel) {
                // One try covers all three getters. If one throws, the getters after it are
                // skipped and keep their placeholders, while any value already set stays.
                try {
                    b.setImsi(tm.getSubscriberId());
                    b.setPhoneNumber(tm.getLine1Number());
                    b.setSimSerialNum(tm.getSimSerialNumber());
                } catch (java.lang.RuntimeException e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(context, e);
                }
                // Cell location has its own try, so a failure here does not undo the SIM fields
                // set above; the location is sent as its toString text.
                try {
                    if (tm.getCellLocation() != null) {
                        b.setCellLocation(tm.getCellLocation().toString());
                    }
                } catch (java.lang.RuntimeException e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(context, e);
                }
            }
        }

        // Negative asyncTid uses the stored login. With no login, or a uid of zero or below, uid
        // stays unset and the phone number keeps its SIM value or placeholder.
        if (asyncTid < 0) {
            if (userInfo != null && userInfo.getUid() > 0) {
                b.setUid(userInfo.getUid());
                b.setPhoneNumber(userInfo.getPhoneNumber());
            }
        } else {
            // A zero or positive asyncTid is sent as the uid without looking at the stored login.
            b.setUid(asyncTid);
            // equals is called on string, so it must not be null.
            if (!string.equals("")) {
                b.setPhoneNumber(string);
            }
        }

        // Only this assignment publishes the new snapshot; requests that were already built keep
        // the previous one.
        generalParams = b.build();
    }

    /**
     * Blocking call. It sends the real name, ID number, image value and image type with the
     * current password; idImg goes into the desc field. Nothing is stored locally.
     */
    public Interface.UserOPResponse authExpert(String realName, String idNum,
                                               String idImg, int authImageType) {
        Interface.AuthInfo.Builder b = Interface.AuthInfo.newBuilder();
        b.setChineseName(realName);
        b.setIdCard(idNum);
        b.setDesc(idImg);
        b.setType(authImageType);
        AuthInfo authInfo = b.build();

        Interface.ExpertAuthRequest.Builder b2 = Interface.ExpertAuthRequest
                .newBuilder();
        b2.setAuthInfo(authInfo);
        b2.setPassword(password);
        b2.setGeneralParam(generalParams);
        ExpertAuthRequest request = b2.build();

        return server.AuthExpert(request);
    }

    /**
     * Blocking call. It registers the phone with user name, password and salt plus the check code.
     * Nothing is stored here, so userInfo stays as it was until a login succeeds.
     */
    public UserOPResponse register(String phone, String name, String psw,
                                   String code, Salt salt) {
        CheckCode.Builder b1 = CheckCode.newBuilder();
        b1.setValue(code);
        CheckCode checkCode = b1.build();

        Interface.UserInfo.Builder b = Interface.UserInfo.newBuilder();
        b.setPhoneNumber(phone);
        b.setUsername(name);
        b.setPassword(psw);
        b.setSalt(salt);
        Interface.UserInfo userInfo = b.build();

        Interface.RegisterRequest.Builder b2 = Interface.RegisterRequest
                .newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setUserInfo(userInfo);
        b2.setCheckCode(checkCode);
        Interface.RegisterRequest request = b2.build();

        return server.Register(request);
    }

    /**
     * ByteString.copyFrom copies the array, so the caller may reuse thumBytes after the call
     * returns. A null array throws NullPointerException.
     */
    public Interface.UserOPResponse updateHeadPic(byte[] thumBytes) {
        // The copied bytes go out as the picture together with the current password.
        ByteString bytes = ByteString.copyFrom(thumBytes);

        UpdateHeadPicRequest.Builder b = UpdateHeadPicRequest.newBuilder();
        b.setPic(bytes);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        UpdateHeadPicRequest request = b.build();

        return server.updateHeadPic(request);

    }

    /**
     * Any buyType other than 2 is sent as 0, so 1 becomes 0 and 2 stays 2; getVipPageInfoBuyType
     * sends buyType unchanged. payEntrInfo must not be null here, because protobuf message setters
     * reject null.
     */
    public Interface.VIPPageInfoResponse getVipPageInfo(int vipLevel,
                                                        int buyType, String entrance,
                                                        Interface.PayEntranceInfo payEntrInfo) {
        if (buyType != 2)
            buyType = 0;

        VIPPageInfoRequest.Builder b = Interface.VIPPageInfoRequest
                .newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);
        b.setVipLevel(vipLevel);
        b.setPayEntrInfo(payEntrInfo);
        b.setBuyType(buyType);
        b.setEntrance(entrance);
        b.setPayVersion(payVersion);
        // The flag from MatchUtils.isAlipayInstalled is read fresh for each request and goes into
        // every VIP page and pay request built in this class.
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());

        VIPPageInfoRequest request = b.build();
        VIPPageInfoResponse response = server.getVIPPageInfo(request);
        return response;
    }

    /**
     * Pay request for a chosen campaign item. salesCamPaignItemID fills chooseItemId,
     * sameCamPaignCombID fills salesCampaignId, and payVersion goes into payCompany.
     */
    public Interface.VIPPayInfoResponse getVipPayInfoWithCampaign(int buyType, int auditState,
                                                                  int payType, int vipLevel, String entrance,
                                                                  int salesCamPaignItemID, int sameCamPaignCombID,
                                                                  PayEntranceInfo payEntrInfo) {
        // A null entrance info becomes the empty default message, because the builder setter would
        // throw on null.
        if (payEntrInfo == null)
            payEntrInfo = Interface.PayEntranceInfo.newBuilder().build();

        VIPPayInfoRequest.Builder b = Interface.VIPPayInfoRequest
                .newBuilder();
        b.setGeneralParam(generalParams);
        b.setChooseItemId(salesCamPaignItemID);
        b.setSalesCampaignId(sameCamPaignCombID);
        b.setPassword(password);
        b.setPayCompany(payVersion);

        b.setBuyType(buyType);
        b.setPayEntrInfo(payEntrInfo);
        b.setPayType(payType);
        b.setVipLevel(vipLevel);
        b.setEntrance(entrance);
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());
        VIPPayInfoRequest request = b.build();
        VIPPayInfoResponse response = server.getVIPPayInfo(request);
        return response;
    }

    /**
     * Plain pay request with no item or campaign IDs. buyType, payType, level and entrance are
     * sent as given, and a null payEntrInfo becomes the empty default.
     */
    public Interface.VIPPayInfoResponse getVipPayInfo(int buyType,
                                                      int auditState, int payType, int vipLevel, String entrance,
                                                      Interface.PayEntranceInfo payEntrInfo) {
        if (payEntrInfo == null)
            payEntrInfo = Interface.PayEntranceInfo.newBuilder().build();

        VIPPayInfoRequest.Builder b = Interface.VIPPayInfoRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);
        b.setPayCompany(payVersion);
        b.setBuyType(buyType);
        b.setPayType(payType);
        b.setPayEntrInfo(payEntrInfo);
        b.setVipLevel(vipLevel);
        b.setEntrance(entrance);
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());
        VIPPayInfoRequest request = b.build();

        VIPPayInfoResponse response = server.getVIPPayInfo(request);
        return response;
    }

    /**
     * Item variant: itemId and iCampaignId select the item and the campaign, and iFirst fills the
     * buy type of the request.
     */
    public Interface.VIPPayInfoResponse getVipPayInfoWithItem(int buyType,
                                                              int payType, int vipLevel, String entrance,
                                                              int itemId, int iCampaignId, int iFirst,
                                                              Interface.PayEntranceInfo payEntrInfo) {
        // A null entrance info becomes the empty default message, just as in the other pay
        // variants.
        if (payEntrInfo == null)
            payEntrInfo = Interface.PayEntranceInfo.newBuilder().build();

        VIPPayInfoRequest.Builder b = Interface.VIPPayInfoRequest
                .newBuilder();
        b.setGeneralParam(generalParams);
        b.setChooseItemId(itemId);
        b.setSalesCampaignId(iCampaignId);
        b.setPassword(password);
        b.setPayCompany(payVersion);
        b.setBuyType(iFirst);
        b.setPayEntrInfo(payEntrInfo);
        b.setPayType(payType);
        b.setVipLevel(vipLevel);
        b.setEntrance(entrance);
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());
        VIPPayInfoRequest request = b.build();
        VIPPayInfoResponse response = server.getVIPPayInfo(request);
        return response;
    }

    /**
     * Pay request without item or campaign IDs. iFirst fills the buy type, nLevel the VIP level
     * and strFrom the entrance.
     */
    public Interface.VIPPayInfoResponse getVipPayInfoSimple(int buyType, int payType, int nLevel,
                                                            String strFrom, int iFirst, Interface.PayEntranceInfo payEntrInfo) {
        if (payEntrInfo == null)
            payEntrInfo = Interface.PayEntranceInfo.newBuilder().build();

        VIPPayInfoRequest.Builder b = Interface.VIPPayInfoRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);
        b.setPayCompany(payVersion);
        b.setPayType(payType);
        b.setPayEntrInfo(payEntrInfo);
        b.setBuyType(iFirst);
        b.setVipLevel(nLevel);
        b.setEntrance(strFrom);
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());
        VIPPayInfoRequest request = b.build();

        VIPPayInfoResponse vipPayInfoResponse = server.getVIPPayInfo(request);
        return vipPayInfoResponse;
    }

    /**
     * Fetches text-live records for scheduleId, starting from minRecordId, on the shared pool. The
     * reply is not cached, and the listener gets it with iWhere.
     */
    public void requestTextLive(int scheduleId, int minRecordId, int iWhere, DataLoadListener listener) {
        GetTextLiveRequest.Builder b = GetTextLiveRequest.newBuilder();
        b.setScheduleId(scheduleId);
        b.setGeneralParams(generalParams);
        b.setMinRecordId(minRecordId);
        GetTextLiveRequest request = b.build();

        GetTextLiveParam param = new GetTextLiveParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        // The typed array matters: doInBackground casts the Object[] it receives back to
        // GetTextLiveParam[], which works only because the runtime type of the array is
        // GetTextLiveParam[].
        new GetTextLiveTask().executeOnExecutor(executor, new GetTextLiveParam[]{param});
    }

    /**
     * Asks for count pattern entries from startPos. PatternTask caches the reply under matchID and
     * startPos, so getPattern(matchID, startPos) finds it once the listener has been called with
     * where 0.
     */
    public void requestPattern(int matchID, int startPos, int count, DataLoadListener listener,
                               MatchType matchType) {
        PatternRequest.Builder b = PatternRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(matchID);
        b.setStartPos(startPos);
        b.setMatchType(matchType);
        b.setCount(count);
        b.setPassword(password);
        PatternRequest request = b.build();

        PatternParam param = new PatternParam();
        param.listener = listener;
        param.request = request;
        new PatternTask().executeOnExecutor(executor, new PatternParam[]{param});
    }

    /**
     * altMode selects mode 2, otherwise mode 0 is sent. The task runs on the serial default
     * executor, not the shared pool, and reports with a fixed where value of 1.
     */
    public void requestExpertInfo(int expertUid, int start, int count, DataLoadListener listener,
                                  boolean addAd, boolean altMode, boolean isPersonal) {
        int mode = !altMode ? 0 : 2;
        Interface.ExpertInfoRequest.Builder b = Interface.ExpertInfoRequest.newBuilder();
        b.setPassword(password);
        b.setStart(start);
        b.setIsPersonal(isPersonal);
        b.setCount(count);
        b.setExpertUid(expertUid);
        b.setAddAd(addAd);
        b.setMode(mode);
        b.setGeneralParam(generalParams);
        Interface.ExpertInfoRequest request = b.build();

        ExpertInfoParam param = new ExpertInfoParam();
        param.listener = listener;
        param.request = request;
        new ExpertInfoTask().execute(new ExpertInfoParam[]{param});
    }

    /**
     * Fetches an introduction by ID on the shared pool without caching it; iWhere is passed back
     * to the listener.
     */
    public void requestIntroduction(int id, int iWhere, DataLoadListener listener) {
        IntroductionRequest.Builder b = IntroductionRequest.newBuilder();
        b.setId(id);
        b.setGeneralParam(generalParams);
        IntroductionRequest request = b.build();

        IntroductionParam param = new IntroductionParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new IntroductionTask().executeOnExecutor(executor, new IntroductionParam[]{param});
    }

    /**
     * Fetches feedback using only the general parameters; the reply is not cached and iWhere is
     * passed back.
     */
    public void requestFeedback(int iWhere, DataLoadListener listener) {
        GetFeedbackRequest.Builder b = GetFeedbackRequest.newBuilder();
        b.setGeneralParam(generalParams);
        GetFeedbackRequest request = b.build();

        FeedbackParam param = new FeedbackParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new FeedbackTask().executeOnExecutor(executor, new FeedbackParam[]{param});
    }

    /**
     * Fetches more stats for one expert on the shared pool without caching them; iWhere is passed
     * back.
     */
    public void requestExpertMoreStat(int iWhere, DataLoadListener listener, int expertUid) {
        ExpertMoreStatRequest.Builder b = ExpertMoreStatRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setExpertUid(expertUid);
        ExpertMoreStatRequest request = b.build();

        ExpertMoreStatParam param = new ExpertMoreStatParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new ExpertMoreStatTask().executeOnExecutor(executor, new ExpertMoreStatParam[]{param});
    }

    /**
     * FraudTask caches a non-null reply under the match ID only and reports it with where 0; the
     * match type is only sent to the server.
     */
    public void requestFraudData(int matchID, DataLoadListener listener, MatchType matchType) {
        FraudRequest.Builder b = FraudRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(matchID);
        b.setMatchType(matchType);
        b.setPassword(password);
        FraudRequest request = b.build();

        FraudParam param = new FraudParam();
        param.listener = listener;
        param.request = request;
        new FraudTask().executeOnExecutor(executor, new FraudParam[]{param});
    }

    /**
     * Returns nothing itself. It starts a serial task for one recommendation, and the listener
     * gets the reply, or null after an exception, with where 0.
     */
    public void getExpertRcmInfo(int rcmId, DataLoadListener listener, boolean addAd,
                                     MatchType matchType) {
        Interface.ExpertRcmInfoRequest.Builder b = Interface.ExpertRcmInfoRequest.newBuilder();
        b.setPassword(password);
        b.setRcmId(rcmId);
        b.setMatchType(matchType);
        b.setAddAd(addAd);
        b.setGeneralParam(generalParams);
        Interface.ExpertRcmInfoRequest request = b.build();

        ExpertRcmInfoParam param = new ExpertRcmInfoParam();
        param.listener = listener;
        param.request = request;
        new ExpertRcmInfoTask().execute(new ExpertRcmInfoParam[]{param});
    }

    /**
     * Lets a caller put an entry into the average-stats cache; an existing entry for the same
     * match ID is replaced.
     */
    public void putAvgTncStats(int matchID, AvgTNCStatsResponse response) {
        if (avgTncStats != null) {
            avgTncStats.put(matchID, response);
        }
    }

    /**
     * Starts a fetch of future matches on the shared pool; the reply is not cached, and a null
     * reply reaches the listener as null.
     */
    public void getFutureMatchs(int matchID, MatchType matchType, DataLoadListener listener) {
        FutureMatchsRequest.Builder b = FutureMatchsRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(matchID);
        b.setMatchType(matchType);
        b.setPassword(password);
        FutureMatchsRequest request = b.build();

        FutureMatchsParam param = new FutureMatchsParam();
        param.request = request;
        param.listener = listener;
        new FutureMatchsTask().executeOnExecutor(executor, new FutureMatchsParam[]{param});
    }

    /**
     * Downloads the home and away logos in the background over HttpURLConnection, not through the
     * stub. An empty URL skips that side, and a null URL throws when the task runs. The finished
     * pair replaces any earlier pair for the match, and the listener then gets null with where -1.
     */
    public void requestLogo(int matchID, String homeUrl, String awayUrl, DataLoadListener listener) {
        LogoDownloadParam param = new LogoDownloadParam();
        param.matchId = matchID;
        param.homeUrl = homeUrl;
        param.awayUrl = awayUrl;
        param.listener = listener;
        // A fresh holder for each call, so a slower earlier download for the same match writes
        // into its own pair and not into this one.
        param.logo = new LogoOfTwoClub();
        new LogoDownloadTask().executeOnExecutor(executor, new LogoDownloadParam[]{param});
    }

    /**
     * Lists the experts the user follows on the serial executor; the listener gets the ExpertList,
     * or null after an exception, with where 0.
     */
    public void requestFollowExpertList(DataLoadListener listener) {
        Interface.FollowExpertListRequest.Builder b = Interface.FollowExpertListRequest.newBuilder();
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        Interface.FollowExpertListRequest request = b.build();

        FollowExpertListParam param = new FollowExpertListParam();
        param.listener = listener;
        param.request = request;
        new FollowExpertListTask().execute(new FollowExpertListParam[]{param});
    }

    /**
     * Fetches the matches of a league with where fixed at 100, while requestLeagueMatchsByRound
     * uses 200, so one listener can tell the two replies apart.
     */
    public void requestLeagueMatchs(DataLoadListener listener, int leagueId) {
        Interface.LeagueMatchsRequest.Builder b = Interface.LeagueMatchsRequest.newBuilder();
        b.setLeagueId(leagueId);
        b.setGeneralParam(generalParams);
        Interface.LeagueMatchsRequest request = b.build();

        LeagueMatchsParam param = new LeagueMatchsParam();
        param.request = request;
        param.listener = listener;
        param.where = 100;
        new LeagueMatchsTask().execute(new LeagueMatchsParam[]{param});
    }

    /**
     * Adds season and round to the league request; the reply arrives with where 200.
     */
    public void requestLeagueMatchsByRound(DataLoadListener listener, int seasonId, int round, int leagueId) {
        Interface.LeagueMatchsRequest.Builder b = Interface.LeagueMatchsRequest.newBuilder();
        b.setLeagueId(leagueId);
        b.setSeasonId(seasonId);
        b.setRound(round);
        b.setGeneralParam(generalParams);
        Interface.LeagueMatchsRequest request = b.build();

        LeagueMatchsParam param = new LeagueMatchsParam();
        param.request = request;
        param.listener = listener;
        param.where = 200;
        new LeagueMatchsTask().execute(new LeagueMatchsParam[]{param});
    }

    /**
     * Fetches bet stats on the serial executor with where fixed at 200. Nothing is cached, and an
     * exception leaves the result null.
     */
    public void requestBetStats(DataLoadListener listener, int matchID, MatchType matchType) {
        GetBetStatsRequest.Builder b = GetBetStatsRequest.newBuilder();
        b.setPassword(password);
        b.setMatchType(matchType);
        b.setGeneralParams(generalParams);
        b.setMatchId(matchID);
        GetBetStatsRequest request = b.build();

        BetStatsParam param = new BetStatsParam();
        param.request = request;
        param.listener = listener;
        param.where = 200;
        new BetStatsTask().execute(new BetStatsParam[]{param});
    }

    /**
     * Pages through expert recommendations by start and count on the serial executor; nothing is
     * cached, and the listener gets where 0.
     */
    public void loadExpertRcmList(MatchType matchType, int mode, int start, int count, int type,
                                     DataLoadListener listener) {
        Interface.ERcmListRequest.Builder b = Interface.ERcmListRequest.newBuilder();
        b.setMatchType(matchType);
        b.setMode(mode);
        b.setType(type);
        b.setStart(start);
        b.setCount(count);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        Interface.ERcmListRequest request = b.build();

        ExpertRcmListParam param = new ExpertRcmListParam();
        param.request = request;
        param.listener = listener;
        new ExpertRcmListTask().execute(new ExpertRcmListParam[]{param});
    }

    /**
     * Same paging for the expert list; the listener gets the list, or null after an exception,
     * with where 0.
     */
    public void requestExpertList(MatchType matchType, int mode, int start, int count,
                                  DataLoadListener listener) {
        Interface.ExpertListRequest.Builder b = Interface.ExpertListRequest.newBuilder();
        b.setMatchType(matchType);
        b.setMode(mode);
        b.setStart(start);
        b.setCount(count);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        Interface.ExpertListRequest request = b.build();

        ExpertListParam param = new ExpertListParam();
        param.request = request;
        param.listener = listener;
        new ExpertListTask().execute(new ExpertListParam[]{param});
    }

    /**
     * Asynchronous counterpart of loadRecommendLists. It fetches even when a list is cached,
     * RecommendListsTask stores the reply by mode for getRecommendLists, and iWhere is passed
     * back.
     */
    public void requestRecommendLists(MatchType matchType, int mode, int iWhere, DataLoadListener listener) {
        RecommendListsRequest.Builder b = RecommendListsRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchType(matchType);
        b.setMode(mode);
        b.setPassword(password);
        RecommendListsRequest request = b.build();

        RecommendListsParam param = new RecommendListsParam();
        param.where = iWhere;
        param.listener = listener;
        param.request = request;
        new RecommendListsTask().executeOnExecutor(executor, new RecommendListsParam[]{param});
    }

    /**
     * Fetches even when a list is cached. MatchListsTask stores the reply by mode group, may
     * update the user center's minimum VIP level, clears the swipe refresh if a layout is given,
     * and reports with iWhere.
     */
    public void requestMatchLists(MatchType matchType, int mode, int iWhere, DataLoadListener listener,
                                  boolean skipVipLevel, SwipeToLoadLayout swipeLayout) {
        MatchListsRequest.Builder b = MatchListsRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchType(matchType);
        b.setMode(mode);
        MatchListsRequest request = b.build();

        MatchListsParam param = new MatchListsParam();
        param.listener = listener;
        param.request = request;
        // This text picks the branch in MatchListsTask and has to equal one of the two names the
        // task checks there.
        param.method = "GetMatchLists";
        param.mode = mode;
        param.swipeLayout = swipeLayout;
        param.where = iWhere;
        param.skipVipLevel = skipVipLevel;
        new MatchListsTask().executeOnExecutor(executor, new MatchListsParam[]{param});
    }

    /**
     * Recommendations for one match on the serial executor; the listener gets a fixed where value
     * of 160.
     */
    public void requestMatchExpertRcmList(MatchType matchType, int matchID, DataLoadListener listener) {
        Interface.MatchExpertRcmListRequest.Builder b = Interface.MatchExpertRcmListRequest.newBuilder();
        b.setMatchType(matchType);
        b.setPassword(password);
        b.setMatchId(matchID);
        b.setGeneralParam(generalParams);
        Interface.MatchExpertRcmListRequest request = b.build();

        MatchExpertRcmListParam param = new MatchExpertRcmListParam();
        param.listener = listener;
        param.request = request;
        new MatchExpertRcmListTask().execute(new MatchExpertRcmListParam[]{param});
    }

    /**
     * Fetches the progress list, caches it per match type, clears the swipe refresh if a layout is
     * given, and passes iWhere back.
     */
    public void requestMatchProgress(MatchType matchType, int iWhere, DataLoadListener listener,
                                         SwipeToLoadLayout swipeLayout) {
        MatchProgressListRequest.Builder b = MatchProgressListRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchType(matchType);
        b.setPassword(password);
        MatchProgressListRequest request = b.build();

        MatchProgressListParam param = new MatchProgressListParam();
        param.listener = listener;
        param.request = request;
        param.swipeLayout = swipeLayout;
        param.where = iWhere;
        new MatchProgressListTask().executeOnExecutor(executor, new MatchProgressListParam[]{param});
    }

    /**
     * Reuses MatchListsParam and MatchListsTask with the method GetRealTimeScoreList. The reply
     * goes to realTimeScoreLists, and the VIP-level step belongs only to the match-list branch of
     * the task.
     */
    public void requestRealTimeScores(MatchType matchType, int iWhere, DataLoadListener listener,
                                         boolean skipVipLevel, SwipeToLoadLayout swipeLayout) {
        RealTimeScoreListRequest.Builder b = RealTimeScoreListRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchType(matchType);
        RealTimeScoreListRequest request = b.build();

        MatchListsParam param = new MatchListsParam();
        param.listener = listener;
        param.request = request;
        param.swipeLayout = swipeLayout;
        param.method = "GetRealTimeScoreList";
        param.mode = 0;
        param.where = iWhere;
        param.skipVipLevel = skipVipLevel;
        new MatchListsTask().executeOnExecutor(executor, new MatchListsParam[]{param});
    }

    /**
     * Match list used for publishing a recommendation, fetched on the serial executor; the
     * listener gets a fixed where value of 160.
     */
    public void loadMatchListForRcmPublish(MatchType matchType, DataLoadListener listener) {
        ListForRcmPublishRequest.Builder b = ListForRcmPublishRequest.newBuilder();
        b.setMatchType(matchType);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        ListForRcmPublishRequest request = b.build();

        ListForRcmPublishParam param = new ListForRcmPublishParam();
        param.listener = listener;
        param.request = request;
        new ListForRcmPublishTask().execute(new ListForRcmPublishParam[]{param});
    }

    /**
     * Requests pick up the new value when they are built, so requests built earlier keep the old
     * one. The value must not be null, because the protobuf string setters reject null.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Searches experts by name on the serial executor; the listener gets a fixed where value of
     * 160.
     */
    public void searchExpert(String name, DataLoadListener listener) {
        ExpertSearchRequest.Builder b = ExpertSearchRequest.newBuilder();
        b.setName(name);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        ExpertSearchRequest request = b.build();

        ExpertSearchParam param = new ExpertSearchParam();
        param.listener = listener;
        param.request = request;
        new ExpertSearchTask().execute(new ExpertSearchParam[]{param});
    }

    /**
     * Fire and forget: CommitLogTask sends the log on the shared pool and drops the reply, and no
     * listener is involved. None of the four strings may be null.
     */
    public void commitActionLog(String action, String realOrderJson, String shareUrl, String shareTo) {
        CommitLogRequest.Builder b1 = CommitLogRequest.newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setAction(action);
        b1.setShareTo(shareTo);
        b1.setShareUrl(shareUrl);
        b1.setRealOrderJson(realOrderJson);
        CommitLogRequest request = b1.build();

        CommitLogParam param = new CommitLogParam();
        param.request = request;
        new CommitLogTask().executeOnExecutor(executor, new CommitLogParam[]{param});
    }

    /**
     * Same three-level lookup as getBetList, over the map that requestBetList fills.
     */
    public AsiaBetList getAsiaBetList(MatchType matchType, int matchID, int companyID) {
        if (asiaBetLists.containsKey(matchType) && asiaBetLists.get(matchType)
                .containsKey(matchID) && asiaBetLists.get(matchType).get(matchID)
                .containsKey(companyID))
            return asiaBetLists.get(matchType).get(matchID).get(companyID);
        else
            return null;
    }

    /**
     * Match ID only; null until FraudTask has stored a non-null reply.
     */
    public FraudResponse getFraud(int matchID) {
        if (fraudResponses.containsKey(matchID))
            return fraudResponses.get(matchID);
        else
            return null;
    }

    /**
     * Blocking and cache-first. It returns the stored list for the type and mode group, and
     * otherwise fetches on the calling thread and stores the reply.
     */
    public MatchLists loadMatchLists(MatchType matchType, int mode) {
        MatchLists lists = getMatchLists(matchType, mode);
        // A stored null also leads here, so a failed fetch is tried again on the next call instead
        // of being returned for good.
        if (lists == null) {
            MatchListsRequest.Builder builder = MatchListsRequest.newBuilder();
            builder.setGeneralParam(generalParams);
            builder.setMatchType(matchType);
            builder.setMode(mode);
            MatchListsRequest request = builder.build();

            // Unlike MatchListsTask, this path stores the reply even when it is null and never
            // touches the VIP level.
            lists = server.getMatchLists(request);
            // Mode 1 goes to matchListsMode1 and every other mode to matchLists, the same split
            // getMatchLists reads.
            if (request.getMode() == 1)
                matchListsMode1.put(request.getMatchType(), lists);
            else
                matchLists.put(request.getMatchType(), lists);
        }
        return lists;
    }

    /**
     * Filled only by the real-time branch of MatchListsTask.
     */
    public RealTimeScoreList getRealTimeScoreList(MatchType matchType) {
        if (realTimeScoreLists.containsKey(matchType))
            return realTimeScoreLists.get(matchType);
        else
            return null;
    }

    /**
     * Same request shape as requestSalt, but sent to the login-salt call.
     */
    public SaltResponse getLoginSalt(String phone, String randomStr) {
        CheckCode.Builder b = CheckCode.newBuilder();
        b.setValue(randomStr);
        CheckCode checkCode = b.build();

        LoginSaltRequest.Builder b2 = LoginSaltRequest.newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setPhoneNumber(phone);
        b2.setCheckCode(checkCode);
        LoginSaltRequest request = b2.build();

        return server.GetLoginSalt(request);
    }

    /**
     * Blocking call. It sends opType unchanged with the expert's uid and the current password; no
     * local follow state is kept.
     */
    public UserOPResponse followUser(int expertUid, int opType) {
        FollowExpertRequest.Builder b = FollowExpertRequest.newBuilder();
        b.setExpertUid(expertUid);
        b.setOpType(opType);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        FollowExpertRequest request = b.build();
        return server.followExpert(request);
    }

    /**
     * Blocking call that asks for a check code for the phone number; no password is sent.
     */
    public UserOPResponse getCheckCode(String phone) {
        CheckCodeRequest.Builder b = CheckCodeRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPhoneNumber(phone);
        CheckCodeRequest request = b.build();
        return server.GetCheckCode(request);
    }

    /**
     * Same UserInfo and CheckCode shape as register, without the user name. Nothing local changes,
     * including the password field.
     */
    public UserOPResponse resetPassword(String phone, String psw, String code, Salt salt) {
        CheckCode.Builder b1 = CheckCode.newBuilder();
        b1.setValue(code);
        CheckCode checkCode = b1.build();

        UserInfo.Builder b = UserInfo.newBuilder();
        b.setPhoneNumber(phone);
        b.setPassword(psw);
        b.setSalt(salt);
        UserInfo userInfo = b.build();

        ResetPassWordRequest.Builder b2 = ResetPassWordRequest.newBuilder();
        b2.setGeneralParam(generalParams);
        b2.setUserInfo(userInfo);
        b2.setCheckCode(checkCode);
        ResetPassWordRequest request = b2.build();

        return server.ResetPassWord(request);
    }

    /**
     * Like getVipPageInfo, but buyType is sent unchanged, so 1 stays 1.
     */
    public Interface.VIPPageInfoResponse getVipPageInfoBuyType(int vipLevel,
                                                               int buyType, String entrance,
                                                               Interface.PayEntranceInfo payEntrInfo) {
        VIPPageInfoRequest.Builder b = Interface.VIPPageInfoRequest
                .newBuilder();
        b.setGeneralParam(generalParams);
        b.setBuyType(buyType);
        b.setPassword(password);
        b.setPayEntrInfo(payEntrInfo);
        b.setVipLevel(vipLevel);
        b.setEntrance(entrance);
        b.setPayVersion(payVersion);
        b.setHasInsAlipay(MatchUtils.isAlipayInstalled());
        VIPPageInfoRequest request = b.build();
        VIPPageInfoResponse response = server.getVIPPageInfo(request);
        return response;
    }

    /**
     * Shuts the current stub down, then builds a new one from the same resources. If shutdown is
     * interrupted, control jumps to the catch before the new stub is made, and server keeps
     * pointing at the old stub.
     */
    public void reconnectServer() {
        try {
            // With a null server the shutdown is skipped and a new stub is still built.
            if (server != null) {
                server.shutdown();
            }
            int port = context.getResources().getInteger(R.integer.server_port);
            server = new GreeterStubWrapper(context.getResources().getString(R.string.server_host), port);
        } catch (InterruptedException e) {
            // The interruption is only logged; the caller is not told whether a new stub exists.
            Log.e("ERRRRRR", e.toString());
        }
    }

    /**
     * @param iMatchID  比赛ID
     * @param listener  接口回调
     * @param matchType 比赛类型
     */
    public void loadAvgTNCStats(int iMatchID, DataLoadListener listener,
                                         MatchType matchType) {
        // Unlike requestAvgTncStats, this sets the match type on the request; both replies are
        // cached under the match ID.
        AvgTNCStatsRequest.Builder requestBuilder = AvgTNCStatsRequest
                .newBuilder();
        requestBuilder.setGeneralParam(generalParams);
        requestBuilder.setMatchId(iMatchID);
        requestBuilder.setMatchType(matchType);
        requestBuilder.setPassword(password);

        AvgTNCStatsRequest request = requestBuilder.build();
        AvgTncStatsParam param = new AvgTncStatsParam();

        param.listener = listener;
        param.request = request;

        // Runs on the shared pool. The listener may be null, because AvgTncStatsTask checks it
        // before calling.
        new AvgTncStatsTask().executeOnExecutor(executor, new AvgTncStatsParam[]{param});
    }

    /**
     * No match type is set, so the request carries the default value of that enum field.
     */
    public void requestAvgTncStats(int iMatchID, DataLoadListener listener) {
        AvgTNCStatsRequest.Builder requestBuilder = AvgTNCStatsRequest
                .newBuilder();
        requestBuilder.setGeneralParam(generalParams);
        requestBuilder.setMatchId(iMatchID);
        requestBuilder.setPassword(password);

        AvgTNCStatsRequest request = requestBuilder.build();
        AvgTncStatsParam param = new AvgTncStatsParam();

        param.listener = listener;
        param.request = request;

        new AvgTncStatsTask().executeOnExecutor(executor, new AvgTncStatsParam[]{param});
    }

    /**
     * 获取所有赛事
     */
    public void requestLeaguesData(DataLoadListener listener) {
        // Runs on the serial executor; the listener gets the LeaguesData, or null after an
        // exception, with where 0.
        LeaguesDataRequest.Builder b1 = LeaguesDataRequest.newBuilder();

        b1.setGeneralParam(generalParams);

        LeaguesDataRequest request = b1.build();

        LeaguesDataParam param = new LeaguesDataParam();

        param.request = request;
        param.listener = listener;

        new LeaguesDataTask().execute(new LeaguesDataParam[]{param});
    }

    /**
     * Fetches real orders. iInitType 0 stores the reply for getRealOrders. Any other value moves
     * the latest snapshot to previous and stores the reply as latest for getOrderChangeState.
     * iWhere is passed back.
     */
    public void requestList(MatchType matchType, int iInitType,
                                  int iWhere, DataLoadListener listener) {
        RealOrdersRequest.Builder b1 = RealOrdersRequest.newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setMatchType(matchType);
        b1.setPassword(password);
        RealOrdersRequest request = b1.build();

        RealOrdersParam param = new RealOrdersParam();
        param.initType = iInitType;
        param.listener = listener;
        param.request = request;
        param.where = iWhere;

        new RealOrdersTask().executeOnExecutor(executor, new RealOrdersParam[]{param});
    }

    /**
     * Runs AsiaBetListTask, so the reply comes from GetAsiaBetList, lands in asiaBetLists and is
     * read through getAsiaBetList.
     */
    public void requestBetList(MatchType matchType, int iMatchID, int iCompanyID,
                               int iWhere, DataLoadListener listener) {
        BetListRequest.Builder b = BetListRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(iMatchID);
        b.setCompanyId(iCompanyID);
        b.setMatchType(matchType);
        BetListRequest request = b.build();

        AsiaBetListParam param = new AsiaBetListParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new AsiaBetListTask().executeOnExecutor(executor, new AsiaBetListParam[]{param});
    }

    /**
     * Match ID only; entries come from either avg-stats request or from putAvgTncStats.
     */
    public AvgTNCStatsResponse getAvgTncStats(int iMatchID) {
        if (avgTncStats.containsKey(iMatchID))
            return avgTncStats.get(iMatchID);
        else
            return null;
    }

    /**
     * Reads the map filled through requestBetListBigSmall; null if any key level is missing.
     */
    public BigSmallBetList getBigSmallBetList(MatchType matchType, int matchID, int companyID) {
        if (bigSmallBetLists.containsKey(matchType) && bigSmallBetLists.get(matchType)
                .containsKey(matchID) && bigSmallBetLists.get(matchType).get(matchID)
                .containsKey(companyID))
            return bigSmallBetLists.get(matchType).get(matchID).get(companyID);
        else
            return null;
    }

    /**
     * Blocking call that sends strLog in the log field and returns the reply, while
     * commitActionLog fills the action and share fields and drops its reply.
     */
    public CommitLogResponse submitLog(String strLog) {
        CommitLogRequest.Builder b1 = CommitLogRequest.newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setLog(strLog);
        CommitLogRequest request = b1.build();
        return server.commitLog(request);
    }

    /**
     * Blocking call that asks for iCount fans starting at iStart.
     */
    public Interface.FansListResponse getFansList(int iStart, int iCount) {
        FansListRequest.Builder b1 = FansListRequest.newBuilder();
        b1.setPassword(password);
        b1.setCount(iCount);
        b1.setStart(iStart);
        b1.setGeneralParam(generalParams);
        FansListRequest request = b1.build();
        return server.getFansList(request);
    }

    /**
     * Blocking call that sends a VIP code with the entrance; getFreeVipByEntrance sends the same
     * request without a code.
     */
    public FreeVIPResponse getFreeVip(String strFrom, String strCode) {
        FreeVIPRequest.Builder b1 = FreeVIPRequest.newBuilder();
        b1.setPassword(password);
        b1.setVipCode(strCode);
        b1.setEntrance(strFrom);
        b1.setGeneralParam(generalParams);
        FreeVIPRequest request = b1.build();
        return server.getFreeVip(request);
    }

    /**
     * Only fetches with initType 0 fill this map.
     */
    public RealOrders getRealOrders(MatchType matchType) {
        if (realOrders.containsKey(matchType))
            return realOrders.get(matchType);
        else
            return null;
    }

    /**
     * A null match type, or a mode outside 1 to 4, returns null without looking at any map.
     */
    public RecommendLists getRecommendLists(MatchType matchType, int mode) {
        RecommendLists lists = null;
        if (matchType != null) {
            if (mode == 1) {
                if (recommendListsMode1.containsKey(matchType))
                    lists = recommendListsMode1.get(matchType);
            } else if (mode == 2) {
                if (recommendListsMode2.containsKey(matchType))
                    lists = recommendListsMode2.get(matchType);
            } else if (mode == 3) {
                if (recommendListsMode3.containsKey(matchType))
                    lists = recommendListsMode3.get(matchType);
            } else if (mode == 4) {
                if (recommendListsMode4.containsKey(matchType))
                    lists = recommendListsMode4.get(matchType);
            }
        }
        return lists;
    }

    /**
     * Creates a stub only when server is null; an existing stub, even one that was shut down, is
     * kept.
     */
    public void ensureServer() {
        if (server == null) {
            int port = context.getResources().getInteger(R.integer.server_port);
            server = new GreeterStubWrapper(context.getResources().getString(R.string.server_host), port);
        }
    }

    /**
     * Same request shape as requestBetList, but BigSmallBetListTask sends it to GetBigSmallBetList
     * and stores the reply for getBigSmallBetList.
     */
    public void requestBetListBigSmall(MatchType matchType, int iMatchID,
                                       int iCompanyID, int iWhere, DataLoadListener listener) {
        BetListRequest.Builder b = BetListRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(iMatchID);
        b.setCompanyId(iCompanyID);
        b.setMatchType(matchType);
        BetListRequest request = b.build();
        BigSmallBetListParam param = new BigSmallBetListParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new BigSmallBetListTask().executeOnExecutor(executor, new BigSmallBetListParam[]{param});
    }

    /**
     * Sends a GqInfoRequest but runs GqPredictionTask, which calls getGqPrediction;
     * requestGqInfoByType sends the same request to getGqInfo. Neither reply is cached.
     */
    public void requestGqInfo(MatchType matchType, int iMatchID, int iWhere, DataLoadListener listener) {
        GqInfoRequest.Builder b = GqInfoRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);
        b.setMatchType(matchType);
        b.setMatchId(iMatchID);
        GqInfoRequest request = b.build();

        GqPredictionParam param = new GqPredictionParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new GqPredictionTask().executeOnExecutor(executor, new GqPredictionParam[]{param});
    }

    public FreeVIPResponse getFreeVipByEntrance(String strFrom) {
        FreeVIPRequest.Builder b1 = FreeVIPRequest.newBuilder();
        b1.setPassword(password);
        b1.setEntrance(strFrom);
        b1.setGeneralParam(generalParams);
        FreeVIPRequest request = b1.build();
        return server.getFreeVip(request);
    }

    public MatchProgressList getMatchProgress(MatchType matchType) {
        if (matchProgressLists.containsKey(matchType))
            return matchProgressLists.get(matchType);
        else
            return null;
    }

    /**
     * Blocking and cache-first, like loadMatchLists: returns the stored list for mode 1 to 4,
     * otherwise fetches on the calling thread.
     */
    public RecommendLists loadRecommendLists(MatchType matchType, int mode) {
        RecommendLists lists = getRecommendLists(matchType, mode);
        // A stored null leads here again. For a mode outside 1 to 4 nothing is ever cached, so
        // every call fetches and the reply is not kept.
        if (lists == null) {
            RecommendListsRequest.Builder builder = RecommendListsRequest
                    .newBuilder();
            builder.setGeneralParam(generalParams);
            builder.setMatchType(matchType);
            builder.setMode(mode);
            RecommendListsRequest request = builder.build();

            // A null reply is stored too, and getRecommendLists reads it as missing, so the next
            // call fetches again.
            lists = server.getRecommendLists(request);
            if (request.getMode() == 1)
                recommendListsMode1.put(request.getMatchType(), lists);
            else if (request.getMode() == 2)
                recommendListsMode2.put(request.getMatchType(), lists);
            else if (request.getMode() == 3)
                recommendListsMode3.put(request.getMatchType(), lists);
            else if (request.getMode() == 4)
                recommendListsMode4.put(request.getMatchType(), lists);
        }
        return lists;
    }

    /**
     * Null until a login succeeds. The stored object also holds the password value that was given
     * to login.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Blocking call that puts phone into the contact field; no password is sent.
     */
    public UserOPResponse submitFeedback(String content, String phone) {
        UserFeedBackRequest.Builder b = UserFeedBackRequest.newBuilder();
        b.setContent(content);
        b.setContactInfo(phone);
        b.setGeneralParam(generalParams);
        UserFeedBackRequest request = b.build();
        return server.userFeedBack(request);
    }

    /**
     * The request that fills betLists for getBetList; it runs on the shared pool and passes iWhere
     * back.
     */
    public void requestBetListForCompany(MatchType matchType,
                                         int iMatchID, int iCompanyID, int iWhere, DataLoadListener listener) {
        BetListRequest.Builder b = BetListRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(iMatchID);
        b.setCompanyId(iCompanyID);
        b.setMatchType(matchType);
        BetListRequest request = b.build();

        BetListParam param = new BetListParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new BetListTask().executeOnExecutor(executor, new BetListParam[]{param});
    }

    /**
     * Same request as requestGqInfo, but GqInfoTask sends it to getGqInfo; the reply is not cached
     * and iWhere is passed back.
     */
    public void requestGqInfoByType(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        GqInfoRequest.Builder b = GqInfoRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setPassword(password);
        b.setMatchType(matchType);
        b.setMatchId(matchID);
        GqInfoRequest request = b.build();

        GqInfoParam param = new GqInfoParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new GqInfoTask().executeOnExecutor(executor, new GqInfoParam[]{param});
    }

    /**
     * Null until a login succeeds; replaced on each later successful login.
     */
    public ExpertBaseInfo getExpertBaseInfo() {
        return expertInfo;
    }

    /**
     * Null until asyncGetAnalysisInfo has stored a non-null reply for this type and match.
     */
    public MatchAnalysisInfo getAnalysisInfo(MatchType matchType, int matchID) {
        if (matchAnalysisInfos.containsKey(matchType) && matchAnalysisInfos.get(matchType).containsKey(matchID))
            return matchAnalysisInfos.get(matchType).get(matchID);
        else
            return null;
    }

    /**
     * Blocking refund request for one order number with the current password.
     */
    public Interface.RefundVIPResponse getRefundVip(String orderId) {
        Interface.RefundVIPRequest.Builder b1 = Interface.RefundVIPRequest.newBuilder();
        b1.setOrderNo(orderId);
        b1.setPassword(password);
        b1.setGeneralParam(generalParams);
        Interface.RefundVIPRequest request = b1.build();
        return server.getRefundVIP(request);
    }

    /**
     *
     * @param matchType
     *            比赛类型
     * @param matchID
     *            比赛ID
     * @param iWhere
     *            回调时原样返回
     * @param listener
     *            回调接口
     */
    public void asyncGetAnalysisInfo(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        // The task caches a non-null reply before calling the listener, so the listener can read
        // it back through getAnalysisInfo.
        MatchAnalysisInfoRequest.Builder b1 = MatchAnalysisInfoRequest
                .newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setPassword(password);
        b1.setMatchType(matchType);
        b1.setMatchId(matchID);
        MatchAnalysisInfoRequest request = b1.build();

        MatchAnalysisInfoParam param = new MatchAnalysisInfoParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new MatchAnalysisInfoTask().executeOnExecutor(executor, new MatchAnalysisInfoParam[]{param});
    }

    /**
     * Null until a reply is stored, and again after clearCaches.
     */
    public MatchHisInfo getMatchHisInfo(MatchType matchType, int matchID) {
        if (matchHisInfos.containsKey(matchType) && matchHisInfos.get(matchType).containsKey(matchID))
            return matchHisInfos.get(matchType).get(matchID);
        else
            return null;
    }

    /**
     * MatchHisInfoTask stores a non-null reply for getMatchHisInfo before the listener gets it
     * with iWhere.
     */
    public void requestMatchHisInfo(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        MatchHisInfoRequest.Builder b1 = MatchHisInfoRequest.newBuilder();
        b1.setPassword(password);
        b1.setGeneralParam(generalParams);
        b1.setMatchId(matchID);
        b1.setMatchType(matchType);
        MatchHisInfoRequest request = b1.build();

        MatchHisInfoParam param = new MatchHisInfoParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new MatchHisInfoTask().executeOnExecutor(executor, new MatchHisInfoParam[]{param});
    }

    public MatchExclusiveInfo getMatchExclusiveInfo(MatchType matchType, int matchID) {
        if (matchExclusiveInfos.containsKey(matchType) && matchExclusiveInfos.get(matchType).containsKey(matchID))
            return matchExclusiveInfos.get(matchType).get(matchID);
        else
            return null;
    }

    /**
     * The reply is stored for getMatchExclusiveInfo before the listener gets it with iWhere.
     */
    public void requestMatchExclusiveInfo(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        MatchExclusiveInfoRequest.Builder b1 = MatchExclusiveInfoRequest
                .newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setMatchId(matchID);
        b1.setMatchType(matchType);

        MatchExclusiveInfoRequest request = b1.build();

        MatchExclusiveInfoParam param = new MatchExclusiveInfoParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new MatchExclusiveInfoTask().executeOnExecutor(executor, new MatchExclusiveInfoParam[]{param});
    }

    /**
     * Null until asyncGetBetsList has stored a non-null reply for this type and match.
     */
    public BetsList getBetsList(MatchType matchType, int matchID) {
        if (betsLists.containsKey(matchType) && betsLists.get(matchType).containsKey(matchID))
            return betsLists.get(matchType).get(matchID);
        else
            return null;
    }

    /**
     * BetsListTask stores a non-null reply for getBetsList and then passes iWhere back.
     */
    public void asyncGetBetsList(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        BetsListRequest.Builder b1 = BetsListRequest.newBuilder();
        b1.setGeneralParam(generalParams);
        b1.setMatchId(matchID);
        b1.setMatchType(matchType);
        BetsListRequest request = b1.build();

        BetsListParam param = new BetsListParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new BetsListTask().executeOnExecutor(executor, new BetsListParam[]{param});
    }

    /**
     * Null until requestProgressMsg has stored a non-null reply for this type and match.
     */
    public ProgressMsg getProgressMsg(MatchType matchType, int matchID) {
        if (progressMsgs.containsKey(matchType) && progressMsgs.get(matchType).containsKey(matchID))
            return progressMsgs.get(matchType).get(matchID);
        else
            return null;
    }

    /**
     * Returns a fixed fallback text when packageInfo is null.
     */
    public String getAppVersion() {
        if (packageInfo != null) {
            return packageInfo.versionName;
        } else {
            return "未知";
        }
    }

    /**
     * Fetches prediction history on the shared pool without caching it; iWhere is passed back.
     */
    public void requestGqPredictHis(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        GqPredictHisRequest.Builder b = GqPredictHisRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(matchID);
        b.setMatchType(matchType);
        GqPredictHisRequest request = b.build();

        GqPredictHisParam param = new GqPredictHisParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new GqPredictHisTask().executeOnExecutor(executor, new GqPredictHisParam[]{param});
    }

    /**
     * Blocking call; the description comes straight from the stub and is not cached.
     */
    public AutoRcmDesc getAutoRcmDesc(MatchType matchType, int matchID) {
        AutoRcmDescRequest.Builder b = AutoRcmDescRequest.newBuilder();
        b.setMatchType(matchType);
        b.setMatchId(matchID);
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        AutoRcmDescRequest request = b.build();
        return server.getAutoRcmDesc(request);
    }

    /**
     * Empties only the average-stats and match-history caches; all other maps keep their entries.
     */
    public void clearCaches() {
        if (avgTncStats != null) {
            avgTncStats.clear();
        }

        if (matchHisInfos != null) {
            matchHisInfos.clear();
        }
    }

    public void requestProgressMsg(MatchType matchType, int matchID, int iWhere, DataLoadListener listener) {
        ProgressMsgRequest.Builder b = ProgressMsgRequest.newBuilder();
        b.setGeneralParam(generalParams);
        b.setMatchId(matchID);
        b.setMatchType(matchType);

        ProgressMsgRequest request = b.build();

        ProgressMsgParam param = new ProgressMsgParam();
        param.listener = listener;
        param.request = request;
        param.where = iWhere;
        new ProgressMsgTask().executeOnExecutor(executor, new ProgressMsgParam[]{param});
    }

    /**
     * Cache for getAboutInfo; within this class only getAboutInfo assigns it.
     */
    AboutInfo aboutInfo = null;

    public AboutInfo getAboutInfo() {
        // A null reply is not kept, so the next call asks the server again.
        if (aboutInfo == null) {
            AboutInfoRequest.Builder b = AboutInfoRequest.newBuilder();
            b.setGeneralParam(generalParams);
            AboutInfoRequest request = b.build();

            aboutInfo = server.GetAboutInfo(request);
        }
        return aboutInfo;
    }

    /**
     * Blocking call and not cached, so each call reaches the server.
     */
    public CommonConfigResponse getCommonConfig() {
        CommonConfigRequest.Builder b = CommonConfigRequest.newBuilder();
        b.setGeneralParam(generalParams);
        CommonConfigRequest request = b.build();
        return server.getCommonConfig(request);
    }

    // 获取认证结果
    public AuthResult getAuthResult() {
        // Blocking call with the current password; the result is not cached.
        AuthResultRequest.Builder b = AuthResultRequest.newBuilder();
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        AuthResultRequest request = b.build();
        return server.getExpertAuthResult(request);
    }

    // 获取诊断信息
    public DiagnosisPriResponse getDiagnosisPriResponse() {
        // Blocking call with the current password; the result is not cached.
        DiagnosisPriRequest.Builder b = DiagnosisPriRequest.newBuilder();
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        DiagnosisPriRequest request = b.build();
        return server.getDiagnosisPri(request);
    }

    // 获取VIP订单历史信息
    public VIPOrderHistoryResponse getVipOrderHistory() {
        // Blocking call with the current password; the result is not cached.
        VIPOrderHistoryRequest.Builder b = VIPOrderHistoryRequest.newBuilder();
        b.setPassword(password);
        b.setGeneralParam(generalParams);
        VIPOrderHistoryRequest request = b.build();
        return server.GetVIPOrderHistory(request);
    }

    /**
     * The tasks below share one pattern. The raw doInBackground casts its Object[] to the typed
     * parameter array and calls runInBackground on a worker thread, and onPostExecute casts the
     * result back and calls deliverResult on the main thread. This task sends a log and drops the
     * reply.
     */
    class CommitLogTask extends AsyncTask {
        protected CommitLogResponse runInBackground(CommitLogParam... params) {
            return server.commitLog(params[0].request);
        }

        protected void deliverResult(CommitLogResponse response) {
            // The base onPostExecute does nothing, and no listener exists for logs.
            super.onPostExecute(response);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works only because callers pass a typed array such as new
            // CommitLogParam[]{param}; a plain Object[] would throw ClassCastException.
            return runInBackground((CommitLogParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((CommitLogResponse) result);
        }
    }

    /**
     * Carries the request in, and the reply out to deliverResult.
     */
    class FutureMatchsParam {
        int where;
        public FutureMatchsRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    class FutureMatchsTask extends AsyncTask {
        protected FutureMatchsParam runInBackground(FutureMatchsParam... params) {
            // Not cached; a null reply reaches the listener as null.
            FutureMatchsResponse response = server.getFutureData(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(FutureMatchsParam params) {
            super.onPostExecute(params);
            // getFutureMatchs never sets where, so the listener receives the int default 0.
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((FutureMatchsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((FutureMatchsParam) result);
        }
    }

    /**
     * Has no where field; AvgTncStatsTask reports 0.
     */
    class AvgTncStatsParam {
        public AvgTNCStatsRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    class AvgTncStatsTask extends AsyncTask {
        protected AvgTncStatsParam runInBackground(AvgTncStatsParam... params) {
            AvgTNCStatsResponse response = server.GetAvgTNCStats(params[0].request);

            if (response != null) {
                // Keyed by match ID only, so requestAvgTncStats and loadAvgTNCStats write
                // the same entry for a match regardless of type. Null replies are not cached.
                avgTncStats.put(params[0].request.getMatchId(), response);
            }

            // Set even when the reply is null, so the listener can see that the fetch failed.
            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(AvgTncStatsParam params) {
            super.onPostExecute(params);

            // The only task here that checks for a null listener, which lets callers fill the
            // cache without a callback.
            if (params.listener != null) {
                params.listener.onDataLoaded(params.result, 0);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((AvgTncStatsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((AvgTncStatsParam) result);
        }
    }

    class FraudParam {
        public FraudRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Caches a non-null fraud reply by match ID and reports with where 0.
     */
    class FraudTask extends AsyncTask {
        protected FraudParam runInBackground(FraudParam... params) {
            FraudResponse response = server.GetFraud(params[0].request);

            // A null reply is not stored, so getFraud keeps returning any earlier reply for the
            // match.
            if (response != null) {
                fraudResponses.put(params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(FraudParam params) {
            super.onPostExecute(params);

            // Called without a null check, so requestFraudData needs a non-null listener.
            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((FraudParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((FraudParam) result);
        }
    }

    class PatternParam {
        public PatternRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Caches a non-null pattern reply under match ID and start position, holding the map's
     * monitor, and then reports with where 0.
     */
    class PatternTask extends AsyncTask {
        protected PatternParam runInBackground(PatternParam... params) {
            PatternResponse response = server.GetPattern(params[0].request);

            if (response != null) {
                synchronized (patternResponses) {
                    // Creates the inner map on the first reply for a match. This happens inside
                    // the lock, so two workers cannot each create one and lose each other's
                    // entries.
                    if (!patternResponses.containsKey(params[0].request.getMatchId()))
                        patternResponses.put(params[0].request.getMatchId(), new HashMap<>());
                    // A later reply for the same match and start position replaces the earlier
                    // one.
                    patternResponses.get(params[0].request.getMatchId()).put(params[0].request.getStartPos(), response);
                }
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(PatternParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((PatternParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((PatternParam) result);
        }
    }

    // 请求比赛进展
    class ProgressMsgParam {
        /**
         * Copied from the caller's iWhere and passed back to the listener unchanged.
         */
        int where;
        public ProgressMsgRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Stores a non-null progress message under match type and match ID, then passes where back.
     */
    class ProgressMsgTask extends AsyncTask {
        protected ProgressMsgParam runInBackground(ProgressMsgParam... params) {
            ProgressMsg response = server.GetProgressMsg(params[0].request);

            if (response != null) {
                // Creates the map for a match type the first time a reply for it arrives.
                if (!progressMsgs.containsKey(params[0].request.getMatchType())) {
                    progressMsgs.put(params[0].request.getMatchType(),
                            new HashMap<Integer, ProgressMsg>());
                }

                progressMsgs.get(params[0].request.getMatchType()).put(
                        params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(ProgressMsgParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ProgressMsgParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ProgressMsgParam) result);
        }
    }

    class BetListParam {
        /**
         * Copied from the caller's iWhere and passed back unchanged.
         */
        int where;
        public BetListRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Creates any missing level of the three-level map, then stores the reply under match type,
     * match ID and company ID. A null reply leaves the map as it was but still reaches the
     * listener.
     */
    class BetListTask extends AsyncTask {
        protected BetListParam runInBackground(BetListParam... params) {
            BetList response = server.GetBetList(params[0].request);

            if (response != null) {
                if (!betLists.containsKey(params[0].request.getMatchType())) {
                    betLists.put(params[0].request.getMatchType(),
                            new HashMap<Integer, Map<Integer, BetList>>());
                }

                if (!betLists.get(params[0].request.getMatchType()).containsKey(
                        params[0].request.getMatchId())) {
                    betLists.get(params[0].request.getMatchType()).put(
                            params[0].request.getMatchId(),
                            new HashMap<Integer, BetList>());
                }

                // A newer reply for the same company replaces the older one.
                betLists.get(params[0].request.getMatchType())
                        .get(params[0].request.getMatchId())
                        .put(params[0].request.getCompanyId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(BetListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((BetListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((BetListParam) result);
        }
    }

    /**
     * Same fields as BetListParam; used only by requestBetListBigSmall.
     */
    class BigSmallBetListParam {
        int where;
        public BetListRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Only a request: the log task has no listener and keeps no result.
     */
    class CommitLogParam {
        public CommitLogRequest request;
    }

    class GetTextLiveParam {
        int where;
        public GetTextLiveRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches text live and hands it to the listener without caching it.
     */
    class GetTextLiveTask extends AsyncTask {
        protected GetTextLiveParam runInBackground(GetTextLiveParam... params) {
            GetTextLiveResponse response = server.getTextLive(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(GetTextLiveParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((GetTextLiveParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((GetTextLiveParam) result);
        }
    }

    // 请求比赛信息
    class MatchAnalysisInfoParam {
        /**
         * Copied from the caller's iWhere and passed back unchanged.
         */
        public int where;
        public MatchAnalysisInfoRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Stores a non-null analysis reply under match type and match ID before the listener gets it.
     */
    class MatchAnalysisInfoTask extends AsyncTask {
        protected MatchAnalysisInfoParam runInBackground(
                MatchAnalysisInfoParam... params) {
            MatchAnalysisInfo response = server
                    .getMatchAnalysisInfo(params[0].request);

            if (response != null) {
                if (!matchAnalysisInfos.containsKey(params[0].request.getMatchType())) {
                    matchAnalysisInfos.put(params[0].request.getMatchType(),
                            new HashMap<Integer, MatchAnalysisInfo>());
                }

                matchAnalysisInfos.get(params[0].request.getMatchType()).put(
                        params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        /**
         * The listener is called without a null check, so asyncGetAnalysisInfo needs a non-null
         * listener.
         */
        protected void deliverResult(MatchAnalysisInfoParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchAnalysisInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchAnalysisInfoParam) result);
        }
    }

    // 请求比赛历史信息
    class MatchHisInfoParam {
        /**
         * Copied from the caller's iWhere and passed back unchanged.
         */
        int where;
        public MatchHisInfoRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Stores a non-null history reply under match type and match ID; clearCaches removes these
     * entries again.
     */
    class MatchHisInfoTask extends AsyncTask {
        protected MatchHisInfoParam runInBackground(
                MatchHisInfoParam... params) {
            MatchHisInfo response = server.GetMatchHisInfo(params[0].request);

            if (response != null) {
                if (!matchHisInfos.containsKey(params[0].request.getMatchType())) {
                    matchHisInfos.put(params[0].request.getMatchType(),
                            new HashMap<Integer, MatchHisInfo>());
                }

                matchHisInfos.get(params[0].request.getMatchType()).put(
                        params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(MatchHisInfoParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchHisInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchHisInfoParam) result);
        }
    }

    // 请求比赛独家信息
    class MatchExclusiveInfoParam {
        /**
         * Copied from the caller's iWhere and passed back unchanged.
         */
        int where;
        public MatchExclusiveInfoRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Stores a non-null exclusive-info reply under match type and match ID before the listener
     * gets it.
     */
    class MatchExclusiveInfoTask extends AsyncTask {
        protected MatchExclusiveInfoParam runInBackground(
                MatchExclusiveInfoParam... params) {
            MatchExclusiveInfo response = server
                    .GetMatchExclusiveInfo(params[0].request);

            if (response != null) {
                if (!matchExclusiveInfos.containsKey(params[0].request.getMatchType())) {
                    matchExclusiveInfos.put(params[0].request.getMatchType(),
                            new HashMap<Integer, MatchExclusiveInfo>());
                }

                matchExclusiveInfos.get(params[0].request.getMatchType()).put(
                        params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(MatchExclusiveInfoParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchExclusiveInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchExclusiveInfoParam) result);
        }
    }

    // 请求比赛亚盘列表
    class AsiaBetListParam {
        /**
         * Copied from the caller's iWhere and passed back unchanged.
         */
        int where;
        public BetListRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Calls GetAsiaBetList and stores a non-null reply in asiaBetLists using the same three-level
     * key as BetListTask.
     */
    class AsiaBetListTask extends AsyncTask {
        protected AsiaBetListParam runInBackground(AsiaBetListParam... params) {
            AsiaBetList response = server.GetAsiaBetList(params[0].request);

            if (response != null) {
                if (!asiaBetLists.containsKey(params[0].request.getMatchType())) {
                    asiaBetLists.put(params[0].request.getMatchType(),
                            new HashMap<Integer, Map<Integer, AsiaBetList>>());
                }

                if (!asiaBetLists.get(params[0].request.getMatchType()).containsKey(
                        params[0].request.getMatchId())) {
                    asiaBetLists.get(params[0].request.getMatchType()).put(
                            params[0].request.getMatchId(),
                            new HashMap<Integer, AsiaBetList>());
                }

                asiaBetLists.get(params[0].request.getMatchType())
                        .get(params[0].request.getMatchId())
                        .put(params[0].request.getCompanyId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(AsiaBetListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((AsiaBetListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((AsiaBetListParam) result);
        }
    }

    // 请求比赛进球列表
    class BigSmallBetListTask extends AsyncTask {
        /**
         * Calls GetBigSmallBetList and stores a non-null reply in bigSmallBetLists using the
         * three-level key, creating missing levels first.
         */
        protected BigSmallBetListParam runInBackground(BigSmallBetListParam... params) {
            BigSmallBetList response = server.GetBigSmallBetList(params[0].request);

            if (response != null) {
                if (!bigSmallBetLists.containsKey(params[0].request.getMatchType())) {
                    bigSmallBetLists.put(params[0].request.getMatchType(),
                            new HashMap<Integer, Map<Integer, BigSmallBetList>>());
                }

                if (!bigSmallBetLists.get(params[0].request.getMatchType()).containsKey(
                        params[0].request.getMatchId())) {
                    bigSmallBetLists.get(params[0].request.getMatchType()).put(
                            params[0].request.getMatchId(),
                            new HashMap<Integer, BigSmallBetList>());
                }

                bigSmallBetLists.get(params[0].request.getMatchType())
                        .get(params[0].request.getMatchId())
                        .put(params[0].request.getCompanyId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(BigSmallBetListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((BigSmallBetListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((BigSmallBetListParam) result);
        }
    }

    class BetsListParam {
        int where;
        public BetsListRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Stores a non-null bets list under match type and match ID, then passes where back.
     */
    class BetsListTask extends AsyncTask {
        protected BetsListParam runInBackground(BetsListParam... params) {
            BetsList response = server.GetBetsList(params[0].request);

            if (response != null) {
                if (!betsLists.containsKey(params[0].request.getMatchType())) {
                    betsLists.put(params[0].request.getMatchType(),
                            new HashMap<Integer, BetsList>());
                }

                betsLists.get(params[0].request.getMatchType()).put(
                        params[0].request.getMatchId(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(BetsListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((BetsListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((BetsListParam) result);
        }
    }

    // 请求实单播报
    class RealOrdersParam {
        /**
         * 0 sends the reply to realOrders; any other value rotates the previous and latest
         * snapshots instead.
         */
        public int initType;
        public int where;
        public RealOrdersRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches real orders and, depending on initType, stores them for getRealOrders or rotates
     * them for getOrderChangeState.
     */
    class RealOrdersTask extends AsyncTask {
        protected RealOrdersParam runInBackground(RealOrdersParam... params) {
            RealOrders response = server.getRealOrders(params[0].request);

            // A null reply is neither stored nor rotated, so a failed fetch does not look like a
            // change.
            if (response != null) {
                MatchType matchType = params[0].request.getMatchType();
                // The initType 0 path does not touch the snapshots, so a fetch for display does
                // not affect getOrderChangeState.
                if (params[0].initType == 0) {
                    realOrders.put(params[0].request.getMatchType(), response);
                } else {
                    // 保存上一次的订单,用于比较变化
                    synchronized (latestRealOrders) {
                        // On the first rotating fetch for a type there is no latest yet, so
                        // previous stays absent and getOrderChangeState takes its first-appearance
                        // branch.
                        if (latestRealOrders.containsKey(matchType)) {
                            // Example: fetches R1 and then R2 leave previous R1 and latest R2; a
                            // third fetch R3 leaves previous R2 and latest R3.
                            previousRealOrders.put(matchType, latestRealOrders.get(matchType));
                        }
                        latestRealOrders.put(params[0].request.getMatchType(), response);
                    }
                }
            }

            // Set for both paths and for null replies alike.
            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(RealOrdersParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((RealOrdersParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((RealOrdersParam) result);
        }
    }

    // 请求推荐
    class RecommendListsParam {
        int where;
        public RecommendListsRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches recommendations and stores a non-null reply by mode 1 to 4 before the listener gets
     * it.
     */
    class RecommendListsTask extends AsyncTask {
        protected RecommendListsParam runInBackground(RecommendListsParam... params) {
            // Any exception is printed and swallowed. The result then stays null and the listener
            // is still called.
            try {
                RecommendLists response = server.getRecommendLists(params[0].request);

                if (response != null) {
                    // A mode outside 1 to 4 is delivered to the listener but not stored.
                    int mode = params[0].request.getMode();
                    if (mode == 1) {
                        recommendListsMode1.put(params[0].request.getMatchType(), response);
                    } else if (mode == 2) {
                        recommendListsMode2.put(params[0].request.getMatchType(), response);
                    } else if (mode == 3) {
                        recommendListsMode3.put(params[0].request.getMatchType(), response);
                    } else if (mode == 4) {
                        recommendListsMode4.put(params[0].request.getMatchType(), response);
                    }
                }

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(RecommendListsParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((RecommendListsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((RecommendListsParam) result);
        }
    }

    // 请求比赛列表
    class MatchListsParam {
        /**
         * When true, the match-list branch leaves the user center's minimum VIP level as it was.
         */
        public boolean skipVipLevel;
        public int where;
        /**
         * Declared as the base Message so one parameter type carries both request kinds; the
         * branch chosen by method casts it back.
         */
        public com.google.protobuf.Message request;
        public String method;
        /**
         * Copied by requestMatchLists; the task takes the mode from the request itself.
         */
        public int mode;
        /**
         * Optional; when set, its refreshing state is cleared after the reply arrives.
         */
        public SwipeToLoadLayout swipeLayout;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Serves both match lists and real-time scores, picked by the method text, and stores each
     * non-null reply in its own map.
     */
    class MatchListsTask extends AsyncTask {
        protected MatchListsParam runInBackground(MatchListsParam... params) {
            // Stays null when the reply is null or the method text matches neither branch.
            com.google.protobuf.Message response = null;

            if (params[0].method.equals("GetMatchLists")) {
                // The cast fits because requestMatchLists pairs this method name with a
                // MatchListsRequest; a mismatched pair would throw ClassCastException.
                MatchListsRequest request = (MatchListsRequest) params[0].request;
                response = server.getMatchLists(request);
                if (response != null) {
                    // Mode 1 lists are stored apart and never update the VIP level.
                    if (request.getMode() == 1) {
                        matchListsMode1.put(request.getMatchType(),
                                (MatchLists) response);
                    } else {
                        matchLists.put(request.getMatchType(),
                                (MatchLists) response);

                        // The VIP-level update runs here on the worker thread, before the listener
                        // is called.
                        if (!params[0].skipVipLevel && response != null
                                && MainActivity.getInstance() != null
                                && MainActivity.getInstance().userCenter != null) {
                            MainActivity.getInstance().userCenter.setMinVipLevel(((MatchLists) response)
                                    .getVipLevel());
                        }
                    }
                }
            } else if (params[0].method.equals("GetRealTimeScoreList")) {
                // Only requestRealTimeScores pairs this name with a RealTimeScoreListRequest.
                RealTimeScoreListRequest request = (RealTimeScoreListRequest) params[0].request;
                response = server.getRealTimeScoreList(request);
                if (response != null) {
                    realTimeScoreLists.put(request.getMatchType(),
                            (RealTimeScoreList) response);
                }
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(MatchListsParam params) {
            super.onPostExecute(params);

            if (params.swipeLayout != null) {
                // deliverResult already runs on the main thread, so this post only delays
                // setRefreshing(false) until after the listener call below has returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        params.swipeLayout.setRefreshing(false);
                    }
                });
            }

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchListsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchListsParam) result);
        }
    }

    // 请求专家推荐
    class ExpertRcmListParam {
        /**
         * Passed to getExpertMatchList; the reply is not cached.
         */
        public Interface.ERcmListRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches an expert recommendation page. An exception leaves the result null, and the listener
     * gets where 0 either way.
     */
    class ExpertRcmListTask extends AsyncTask {
        protected ExpertRcmListParam runInBackground(ExpertRcmListParam... params) {
            try {
                ExpertRcmList response = server.getExpertMatchList(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ExpertRcmListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertRcmListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertRcmListParam) result);
        }
    }

    // 请求赛事情况
    class LeaguesDataParam {
        /**
         * Holds the leagues request, the listener and the reply or null.
         */
        public LeaguesDataRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches all leagues. An exception is printed and the listener still gets null with where 0.
     */
    class LeaguesDataTask extends AsyncTask {
        protected LeaguesDataParam runInBackground(LeaguesDataParam... params) {
            try {
                LeaguesData response = server.getLeaguesData(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(LeaguesDataParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((LeaguesDataParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((LeaguesDataParam) result);
        }
    }

    /**
     * where is set to 200 by requestBetStats and passed back unchanged.
     */
    class BetStatsParam {
        public GetBetStatsRequest request;
        public int where;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches bet stats without caching them. An exception is printed, and the listener gets null
     * with where.
     */
    class BetStatsTask extends AsyncTask {
        protected BetStatsParam runInBackground(BetStatsParam... params) {
            try {
                GetBetStatsResponse response = server.getBetStats(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(BetStatsParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((BetStatsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((BetStatsParam) result);
        }
    }

    // 请求对阵
    class LeagueMatchsParam {
        /**
         * where is 100 or 200, depending on which league request built it.
         */
        public Interface.LeagueMatchsRequest request;
        public int where;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches league matches without caching them; the listener gets the reply or null with the
     * caller's where.
     */
    class LeagueMatchsTask extends AsyncTask {
        protected LeagueMatchsParam runInBackground(LeagueMatchsParam... params) {
            try {
                LeagueMatchs response = server.getLeagueMatch(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(LeagueMatchsParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((LeagueMatchsParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((LeagueMatchsParam) result);
        }
    }

    /**
     * Holds the expert-list request, the listener and the reply or null.
     */
    class ExpertListParam {
        public Interface.ExpertListRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches the expert list without caching it; the listener gets where 0.
     */
    class ExpertListTask extends AsyncTask {
        protected ExpertListParam runInBackground(ExpertListParam... params) {
            try {
                ExpertList response = server.getExpertList(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ExpertListParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertListParam) result);
        }
    }

    /**
     * Holds the followed-experts request, the listener and the reply or null.
     */
    class FollowExpertListParam {
        public Interface.FollowExpertListRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches followed experts without caching them; an exception leaves null, and the listener
     * gets where 0.
     */
    class FollowExpertListTask extends AsyncTask {
        protected FollowExpertListParam runInBackground(FollowExpertListParam... params) {
            try {
                ExpertList response = server.getFollowExpertList(params[0].request);
                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(FollowExpertListParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((FollowExpertListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((FollowExpertListParam) result);
        }
    }

    // 请求专家信息
    class ExpertInfoParam {
        /**
         * Holds the expert-info request, the listener and the reply or null.
         */
        public Interface.ExpertInfoRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches one expert's info with its recommendation page; the reply is not cached.
     */
    class ExpertInfoTask extends AsyncTask {
        protected ExpertInfoParam runInBackground(ExpertInfoParam... params) {
            try {
                ExpertInfoResponse response = server.getExpertInfo(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ExpertInfoParam params) {
            super.onPostExecute(params);

            // A fixed where value of 1, not a caller value.
            params.listener.onDataLoaded(params.result, 1);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertInfoParam) result);
        }
    }

    // 请求专家比赛信息
    class ExpertRcmInfoParam {
        /**
         * Holds the recommendation-info request, the listener and the reply or null.
         */
        public Interface.ExpertRcmInfoRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches one recommendation; the listener gets it, or null after an exception, with where 0.
     */
    class ExpertRcmInfoTask extends AsyncTask {
        protected ExpertRcmInfoParam runInBackground(ExpertRcmInfoParam... params) {
            try {
                ExpertRcmInfoReponse response = server
                        .getExpertRcmInfo(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ExpertRcmInfoParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 0);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertRcmInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertRcmInfoParam) result);
        }
    }

    // 请求专家比赛列表
    class MatchExpertRcmListParam {
        /**
         * Holds the per-match recommendation request, the listener and the reply or null.
         */
        public Interface.MatchExpertRcmListRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches recommendations for one match without caching them.
     */
    class MatchExpertRcmListTask extends AsyncTask {
        protected MatchExpertRcmListParam runInBackground(
                MatchExpertRcmListParam... params) {
            try {
                ExpertRcmList response = server
                        .getMatchExpertRcmList(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(MatchExpertRcmListParam params) {
            super.onPostExecute(params);

            // A fixed where value of 160, not a caller value.
            params.listener.onDataLoaded(params.result, 160);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchExpertRcmListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchExpertRcmListParam) result);
        }
    }

    /**
     * where is copied from the caller's iWhere and passed back unchanged.
     */
    class IntroductionParam {
        int where;
        public IntroductionRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches an introduction and hands it over without caching it.
     */
    class IntroductionTask extends AsyncTask {
        protected IntroductionParam runInBackground(IntroductionParam... params) {
            Introduction response = server.getIntroduction(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(IntroductionParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((IntroductionParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((IntroductionParam) result);
        }
    }



    /**
     * Carries an optional swipe layout, like MatchListsParam, so the refresh state can be cleared
     * after delivery.
     */
    class MatchProgressListParam {
        int where;
        public MatchProgressListRequest request;
        public DataLoadListener listener;
        public SwipeToLoadLayout swipeLayout;
        public Object result;
    }

    /**
     * Stores a non-null progress list per match type, then clears the optional refresh indicator
     * and reports.
     */
    class MatchProgressListTask extends AsyncTask {
        protected MatchProgressListParam runInBackground(MatchProgressListParam... params) {
            MatchProgressList response = server.GetMatchProgressList(params[0].request);

            if (response != null) {
                matchProgressLists.put(params[0].request.getMatchType(), response);
            }

            params[0].result = response;

            return params[0];
        }

        protected void deliverResult(MatchProgressListParam params) {
            super.onPostExecute(params);

            // The same posted deferral as in MatchListsTask, so the refresh state is cleared after
            // the listener returns.
            if (params.swipeLayout != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        params.swipeLayout.setRefreshing(false);
                    }
                });
            }

            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((MatchProgressListParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((MatchProgressListParam) result);
        }
    }

    /**
     * Holds the search request, the listener and the reply or null.
     */
    class ExpertSearchParam {
        public ExpertSearchRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Searches experts without caching the result; an exception leaves null.
     */
    class ExpertSearchTask extends AsyncTask {
        protected ExpertSearchParam runInBackground(ExpertSearchParam... params) {
            try {
                ExpertList response = server.searchExpert(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ExpertSearchParam params) {
            super.onPostExecute(params);

            // A fixed where value of 160, not a caller value.
            params.listener.onDataLoaded(params.result, 160);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertSearchParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertSearchParam) result);
        }
    }

    /**
     * Holds the publish-list request, the listener and the reply or null.
     */
    class ListForRcmPublishParam {
        public ListForRcmPublishRequest request;
        public DataLoadListener listener;
        public Object result;

    }

    /**
     * Fetches the list used for publishing; an exception leaves null, and the listener gets where
     * 160.
     */
    class ListForRcmPublishTask extends AsyncTask {
        protected ListForRcmPublishParam runInBackground(
                ListForRcmPublishParam... params) {
            try {
                ListForRcmPublish response = server
                        .getListForRcmPublish(params[0].request);

                params[0].result = response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return params[0];
        }

        protected void deliverResult(ListForRcmPublishParam params) {
            super.onPostExecute(params);

            params.listener.onDataLoaded(params.result, 160);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ListForRcmPublishParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ListForRcmPublishParam) result);
        }
    }

    /**
     * where is copied from the caller's iWhere and passed back unchanged.
     */
    class FeedbackParam {
        int where;
        public GetFeedbackRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches feedback and hands it over without caching it.
     */
    class FeedbackTask extends AsyncTask {
        protected FeedbackParam runInBackground(FeedbackParam... params) {
            GetFeedbackResponse response = server.getFeedback(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(FeedbackParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((FeedbackParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((FeedbackParam) result);
        }
    }

    /**
     * where is copied from the caller's iWhere and passed back unchanged.
     */
    class ExpertMoreStatParam {
        int where;
        public ExpertMoreStatRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches extra stats for one expert and hands them over without caching them.
     */
    class ExpertMoreStatTask extends AsyncTask {
        protected ExpertMoreStatParam runInBackground(ExpertMoreStatParam... params) {
            ExpertMoreStat response = server.getExpertMoreStat(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(ExpertMoreStatParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((ExpertMoreStatParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((ExpertMoreStatParam) result);
        }
    }

    /**
     * A public inner class that is not static, so each instance is tied to a DataCenter. Either
     * bitmap may be null when its URL was empty or its download failed.
     */
    public class LogoOfTwoClub {
        public Bitmap homeClubBmp;
        public Bitmap awayClubBmp;
    }

    /**
     * Carries the match ID and both URLs in, and the logo holder that the task fills.
     */
    class LogoDownloadParam {
        int matchId;
        String homeUrl;
        String awayUrl;
        /**
         * Created by requestLogo and filled in place, then stored under matchId.
         */
        LogoOfTwoClub logo;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Downloads both club logos on a worker thread and stores the pair for getLogo.
     */
    class LogoDownloadTask extends AsyncTask {

        /**
         * Returns the decoded bitmap, or null when the URL is malformed, the connection or read
         * fails, or the data cannot be decoded. URL and IO failures are printed and reported to
         * analytics.
         */
        Bitmap downloadBitmap(String strUrl) {
            URL url;
            try {
                url = new URL(strUrl);
            } catch (MalformedURLException e2) {
                e2.printStackTrace();
                MobclickAgent.reportError(context, e2);
                return null;
            }

            Bitmap bitmap = null;
            HttpURLConnection conn = null;

            try {
                conn = (HttpURLConnection) url
                        .openConnection();
                // doInput is already true by default on HttpURLConnection, so this only restates
                // reading from the connection.
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode, without throwing.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                MobclickAgent.reportError(context, e);
            } finally {
                // Runs on success and failure alike, so the connection is released either way.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return bitmap;
        }

        /**
         * Downloads home first, then away, one after the other on the same worker thread.
         */
        protected LogoDownloadParam runInBackground(LogoDownloadParam... params) {
            // An empty URL skips the download and leaves that bitmap null; equals would throw on a
            // null URL.
            if (!params[0].homeUrl.equals("")) {
                Log.e("DownLoad 1 ", params[0].homeUrl);
                params[0].logo.homeClubBmp = downloadBitmap(params[0].homeUrl);
            }

            if (!params[0].awayUrl.equals("")) {
                Log.e("DownLoad 2 ", params[0].awayUrl);
                params[0].logo.awayClubBmp = downloadBitmap(params[0].awayUrl);
            }

            // Stored before deliverResult runs, so the listener can read the pair through getLogo.
            // The pair is stored even when both downloads failed.
            logoOfTwoClubs.put(params[0].matchId, params[0].logo);

            return params[0];
        }

        protected void deliverResult(LogoDownloadParam params) {
            super.onPostExecute(params);

            // result is never assigned in this task, so the listener receives null and has to read
            // the logos through getLogo.
            params.listener.onDataLoaded(params.result, -1);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((LogoDownloadParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((LogoDownloadParam) result);
        }
    }

    /**
     * where is copied from the caller's iWhere and passed back unchanged.
     */
    class GqInfoParam {
        public int where;
        public GqInfoRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Calls getGqInfo and hands the reply over without caching it.
     */
    class GqInfoTask extends AsyncTask {
        protected GqInfoParam runInBackground(GqInfoParam... params) {
            GqInfo response = server.getGqInfo(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(GqInfoParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((GqInfoParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((GqInfoParam) result);
        }
    }

    /**
     * Carries a GqInfoRequest even though its task calls the prediction endpoint.
     */
    class GqPredictionParam {
        public int where;
        public GqInfoRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Calls getGqPrediction with the info request built by requestGqInfo; nothing is cached.
     */
    class GqPredictionTask extends AsyncTask {
        protected GqPredictionParam runInBackground(
                GqPredictionParam... params) {
            GqPredictionResponse response = server.getGqPrediction(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(GqPredictionParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((GqPredictionParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((GqPredictionParam) result);
        }
    }

    /**
     * where is copied from the caller's iWhere and passed back unchanged.
     */
    class GqPredictHisParam {
        int where;
        public GqPredictHisRequest request;
        public DataLoadListener listener;
        public Object result;
    }

    /**
     * Fetches prediction history and hands it over without caching it; a null reply reaches the
     * listener as null.
     */
    class GqPredictHisTask extends AsyncTask {
        protected GqPredictHisParam runInBackground(
                GqPredictHisParam... params) {
            GqPredictHis response = server.getGqPredictHis(params[0].request);
            params[0].result = response;
            return params[0];
        }

        protected void deliverResult(GqPredictHisParam params) {
            super.onPostExecute(params);
            params.listener.onDataLoaded(params.result, params.where);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((GqPredictHisParam[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((GqPredictHisParam) result);
        }
    }
}
