package com.garvevio.server;

import io.grpc.MethodDescriptor;
import io.grpc.MethodType;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractServiceDescriptor;
import io.grpc.stub.Calls;
import io.grpc.stub.Method;

import javax.annotation.a.Generated;

/**
 * Unary method definitions of the Greeter RPCs and the service descriptor
 * that binds them to the "garvevio.server.Greeter" service.
 */
public class GreeterGrpc {

  private static final Method<Interface.SplashScreenRequest,
      Interface.SplashScreenResponse> METHOD_GET_SPLASH_SCREEN = Method.create(
      MethodType.UNARY, "GetSplashScreen",
      ProtoUtils.marshaller(Interface.SplashScreenRequest.PARSER),
      ProtoUtils.marshaller(Interface.SplashScreenResponse.PARSER));

  private static final Method<Interface.MatchListsRequest,
      Interface.MatchLists> METHOD_GET_MATCH_LISTS = Method.create(
      MethodType.UNARY, "GetMatchLists",
      ProtoUtils.marshaller(Interface.MatchListsRequest.PARSER),
      ProtoUtils.marshaller(Interface.MatchLists.PARSER));

  private static final Method<Interface.RecommendListsRequest,
      Interface.RecommendLists> METHOD_GET_RECOMMEND_LISTS = Method.create(
      MethodType.UNARY, "GetRecommendLists",
      ProtoUtils.marshaller(Interface.RecommendListsRequest.PARSER),
      ProtoUtils.marshaller(Interface.RecommendLists.PARSER));

  private static final Method<Interface.RealOrdersRequest,
      Interface.RealOrders> METHOD_GET_REAL_ORDERS = Method.create(
      MethodType.UNARY, "GetRealOrders",
      ProtoUtils.marshaller(Interface.RealOrdersRequest.PARSER),
      ProtoUtils.marshaller(Interface.RealOrders.PARSER));

  private static final Method<Interface.SkillsRequest,
      Interface.Skills> METHOD_GET_SKILLS = Method.create(
      MethodType.UNARY, "GetSkills",
      ProtoUtils.marshaller(Interface.SkillsRequest.PARSER),
      ProtoUtils.marshaller(Interface.Skills.PARSER));

  private static final Method<Interface.RegularPatternRequest,
      Interface.RegularPattern> METHOD_GET_REGULAR_PATTERN = Method.create(
      MethodType.UNARY, "GetRegularPattern",
      ProtoUtils.marshaller(Interface.RegularPatternRequest.PARSER),
      ProtoUtils.marshaller(Interface.RegularPattern.PARSER));

  private static final Method<Interface.AboutInfoRequest,
      Interface.AboutInfo> METHOD_GET_ABOUT_INFO = Method.create(
      MethodType.UNARY, "GetAboutInfo",
      ProtoUtils.marshaller(Interface.AboutInfoRequest.PARSER),
      ProtoUtils.marshaller(Interface.AboutInfo.PARSER));

  private static final Method<Interface.DayMessageRequest,
      Interface.DayMessage> METHOD_GET_DAY_MESSAGE = Method.create(
      MethodType.UNARY, "GetDayMessage",
      ProtoUtils.marshaller(Interface.DayMessageRequest.PARSER),
      ProtoUtils.marshaller(Interface.DayMessage.PARSER));

  private static final Method<Interface.BetListRequest,
      Interface.BetList> METHOD_GET_BET_LIST = Method.create(
      MethodType.UNARY, "GetBetList",
      ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
      ProtoUtils.marshaller(Interface.BetList.PARSER));

  private static final Method<Interface.BetListRequest,
      Interface.AsiaBetList> METHOD_GET_ASIA_BET_LIST = Method.create(
      MethodType.UNARY, "GetAsiaBetList",
      ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
      ProtoUtils.marshaller(Interface.AsiaBetList.PARSER));

  private static final Method<Interface.BetListRequest,
      Interface.BigSmallBetList> METHOD_GET_BIG_SMALL_BET_LIST = Method.create(
      MethodType.UNARY, "GetBigSmallBetList",
      ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
      ProtoUtils.marshaller(Interface.BigSmallBetList.PARSER));

  private static final Method<Interface.BetsListRequest,
      Interface.BetsList> METHOD_GET_BETS_LIST = Method.create(
      MethodType.UNARY, "GetBetsList",
      ProtoUtils.marshaller(Interface.BetsListRequest.PARSER),
      ProtoUtils.marshaller(Interface.BetsList.PARSER));

  private static final Method<Interface.ProgressMsgRequest,
      Interface.ProgressMsg> METHOD_GET_PROGRESS_MSG = Method.create(
      MethodType.UNARY, "GetProgressMsg",
      ProtoUtils.marshaller(Interface.ProgressMsgRequest.PARSER),
      ProtoUtils.marshaller(Interface.ProgressMsg.PARSER));

  private static final Method<Interface.CheckCodeRequest,
      Interface.UserOPResponse> METHOD_GET_CHECK_CODE = Method.create(
      MethodType.UNARY, "GetCheckCode",
      ProtoUtils.marshaller(Interface.CheckCodeRequest.PARSER),
      ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));

  @Generated
  public static class GreeterServiceDescriptor extends
      AbstractServiceDescriptor<GreeterServiceDescriptor> {
    public final MethodDescriptor<Interface.SplashScreenRequest,
        Interface.SplashScreenResponse> getSplashScreen;

    private GreeterServiceDescriptor() {
      getSplashScreen = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_SPLASH_SCREEN);
      getMatchLists = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_LISTS);
      getMatchAnalysisInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_ANALYSIS_INFO);
      getMatchHisInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_HIS_INFO);
      getFutureMatchs = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FUTURE_MATCHS);
      getMatchExclusiveInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_EXCLUSIVE_INFO);
      getRecommendLists = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_RECOMMEND_LISTS);
      commitFavorMatchs = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_COMMIT_FAVOR_MATCHS);
      getFavorMathcs = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FAVOR_MATHCS);
      getRealOrders = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_REAL_ORDERS);
      getRealTimeScoreList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_REAL_TIME_SCORE_LIST);
      getSkills = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_SKILLS);
      getRegularPattern = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_REGULAR_PATTERN);
      getAboutInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_ABOUT_INFO);
      getDayMessage = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_DAY_MESSAGE);
      getBetList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_BET_LIST);
      getAsiaBetList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_ASIA_BET_LIST);
      getBigSmallBetList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_BIG_SMALL_BET_LIST);
      getBetsList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_BETS_LIST);
      getProgressMsg = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_PROGRESS_MSG);
      getMatchProgressList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_PROGRESS_LIST);
      getCheckCode = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_CHECK_CODE);
      getNewSalt = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_NEW_SALT);
      getLoginSalt = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_LOGIN_SALT);
      register = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_REGISTER);
      login = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_LOGIN);
      reLogin = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_RE_LOGIN);
      resetPassWord = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_RESET_PASS_WORD);
      getSystemHeadPics = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_SYSTEM_HEAD_PICS);
      updateHeadPic = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_UPDATE_HEAD_PIC);
      validateHeadPic = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_VALIDATE_HEAD_PIC);
      authExpert = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_AUTH_EXPERT);
      getExpertAuthResult = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_EXPERT_AUTH_RESULT);
      followExpert = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_FOLLOW_EXPERT);
      getExpertInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_EXPERT_INFO);
      getExpertRcmInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_EXPERT_RCM_INFO);
      getListForRcmPublish = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_LIST_FOR_RCM_PUBLISH);
      getAutoRcmDesc = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_AUTO_RCM_DESC);
      publishRcmInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_PUBLISH_RCM_INFO);
      getMatchExpertRcmList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_MATCH_EXPERT_RCM_LIST);
      getExpertList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_EXPERT_LIST);
      searchExpert = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_SEARCH_EXPERT);
      getFollowExpertList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FOLLOW_EXPERT_LIST);
      getERcmList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_ERCM_LIST);
      getFansList = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FANS_LIST);
      getExpertMoreStat = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_EXPERT_MORE_STAT);
      getPattern = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_PATTERN);
      getAvgTNCStats = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_AVG_TNCSTATS);
      getFraud = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FRAUD);
      getBetStats = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_BET_STATS);
      getVIPPageInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_VIPPAGE_INFO);
      getVIPPayInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_VIPPAY_INFO);
      getVIPCode = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_VIPCODE);
      getFreeVIP = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FREE_VIP);
      getVIPOrderHistory = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_VIPORDER_HISTORY);
      refundVIP = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_REFUND_VIP);
      getDiagnosisPri = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_DIAGNOSIS_PRI);
      diagnosis = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_DIAGNOSIS);
      getLeagueMatch = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_LEAGUE_MATCH);
      getCommonConfig = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_COMMON_CONFIG);
      commitLog = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_COMMIT_LOG);
      userFeedBack = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_USER_FEED_BACK);
      getIntroduction = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_INTRODUCTION);
      getGuessingPage = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_GUESSING_PAGE);
      commitOneGuessing = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_COMMIT_ONE_GUESSING);
      getActivityPage = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_ACTIVITY_PAGE);
      getLeaguesData = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_LEAGUES_DATA);
      getLeagueMatchs = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_LEAGUE_MATCHS);
      getGqInfo = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_GQ_INFO);
      getGqPrediction = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_GQ_PREDICTION);
      getGqPredictHis = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_GQ_PREDICT_HIS);
      showNews = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_SHOW_NEWS);
      addNewsComment = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_ADD_NEWS_COMMENT);
      getNewsComment = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_NEWS_COMMENT);
      likeNewsComment = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_LIKE_NEWS_COMMENT);
      getFeedback = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_FEEDBACK);
      getTextLive = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_TEXT_LIVE);
    }
  }
}
