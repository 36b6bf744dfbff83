/*
 * Declares a 77-method unary RPC service for both sides of a gRPC connection. Each static Method
 * pairs a wire name with protobuf marshallers made from the request and response PARSERs. The
 * descriptor's private constructor binds them all to one service name to form CONFIG. The three
 * stub factories hand CONFIG to a future-returning, a blocking and an observer-based client stub,
 * and each stub opens a new call on its channel per invocation. bindService registers the same
 * Methods on the server and sends each decoded request to the matching Greeter method. CONFIG is
 * built during class initialization, after the Method fields declared above it.
 */
package com.garvevio.server;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.MethodType;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractServiceDescriptor;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.Calls;
import io.grpc.stub.Method;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.Map;

import javax.annotation.concurrent.Immutable;

/**
 * Holds only static members and nested types. Static fields initialize from top to bottom, so
 * every METHOD_ constant already exists when CONFIG's constructor reads it. Placing CONFIG above
 * those constants would pass null Methods into Calls.createMethodDescriptor while the class is
 * still initializing.
 */
public class GreeterGrpc {

  // Static method descriptors: the unary method definitions of the Greeter RPCs; the service
  // descriptor below binds them to the "garvevio.server.Greeter" service.
  private static final Method<Interface.SplashScreenRequest,
      Interface.SplashScreenResponse> METHOD_GET_SPLASH_SCREEN =
      Method.create(MethodType.UNARY, "GetSplashScreen",
          ProtoUtils.marshaller(Interface.SplashScreenRequest.PARSER),
          ProtoUtils.marshaller(Interface.SplashScreenResponse.PARSER));
  /**
   * The first marshaller serializes what the client sends and parses it on the server; the second
   * does the same for the reply. Their order must follow the type arguments <request, response>,
   * and each marshaller is bound to one message type through its PARSER.
   */
  private static final Method<Interface.MatchListsRequest,
      Interface.MatchLists> METHOD_GET_MATCH_LISTS =
      Method.create(MethodType.UNARY, "GetMatchLists",
          ProtoUtils.marshaller(Interface.MatchListsRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchLists.PARSER));
  /**
   * MethodType.UNARY means exactly one request and one response per call. The stubs below use only
   * unary helpers, and bindService wraps each handler with asyncUnaryRequestCall. Marking a Method
   * with another type here would no longer agree with how either side drives the call.
   */
  private static final Method<Interface.MatchAnalysisInfoRequest,
      Interface.MatchAnalysisInfo> METHOD_GET_MATCH_ANALYSIS_INFO =
      Method.create(MethodType.UNARY, "GetMatchAnalysisInfo",
          ProtoUtils.marshaller(Interface.MatchAnalysisInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchAnalysisInfo.PARSER));
  /**
   * Like every Method here, this one is used twice. The descriptor constructor qualifies it with
   * the service name for CONFIG.getMatchHisInfo, and bindService registers it directly, so client
   * and server parse MatchHisInfo messages with the same marshallers.
   */
  private static final Method<Interface.MatchHisInfoRequest,
      Interface.MatchHisInfo> METHOD_GET_MATCH_HIS_INFO =
      Method.create(MethodType.UNARY, "GetMatchHisInfo",
          ProtoUtils.marshaller(Interface.MatchHisInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchHisInfo.PARSER));
  /**
   * The type arguments are the only link the compiler checks. The stubs' return types and the
   * Greeter signature for getFutureMatchs must name FutureMatchsResponse too. The naming pattern
   * of the message types, some ending in Response and some not, is not enforced anywhere.
   */
  private static final Method<Interface.FutureMatchsRequest,
      Interface.FutureMatchsResponse> METHOD_GET_FUTURE_MATCHS =
      Method.create(MethodType.UNARY, "GetFutureMatchs",
          ProtoUtils.marshaller(Interface.FutureMatchsRequest.PARSER),
          ProtoUtils.marshaller(Interface.FutureMatchsResponse.PARSER));
  /**
   * GetMatchExclusiveInfo's request and reply types belong to no other RPC, so this Method is the
   * only path they take onto the wire in this service.
   */
  private static final Method<Interface.MatchExclusiveInfoRequest,
      Interface.MatchExclusiveInfo> METHOD_GET_MATCH_EXCLUSIVE_INFO =
      Method.create(MethodType.UNARY, "GetMatchExclusiveInfo",
          ProtoUtils.marshaller(Interface.MatchExclusiveInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchExclusiveInfo.PARSER));
  private static final Method<Interface.RecommendListsRequest,
      Interface.RecommendLists> METHOD_GET_RECOMMEND_LISTS =
      Method.create(MethodType.UNARY, "GetRecommendLists",
          ProtoUtils.marshaller(Interface.RecommendListsRequest.PARSER),
          ProtoUtils.marshaller(Interface.RecommendLists.PARSER));
  private static final Method<Interface.CommitFMatchsRequest,
      Interface.UserOPResponse> METHOD_COMMIT_FAVOR_MATCHS =
      Method.create(MethodType.UNARY, "CommitFavorMatchs",
          ProtoUtils.marshaller(Interface.CommitFMatchsRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  private static final Method<Interface.FavorMatchsRequest,
      Interface.FavorMatchsResponse> METHOD_GET_FAVOR_MATHCS =
      Method.create(MethodType.UNARY, "GetFavorMathcs",
          ProtoUtils.marshaller(Interface.FavorMatchsRequest.PARSER),
          ProtoUtils.marshaller(Interface.FavorMatchsResponse.PARSER));
  /**
   * Each static Method is private. Outside code reaches these RPCs only through CONFIG's public
   * descriptors, the stubs, or bindService.
   */
  private static final Method<Interface.RealOrdersRequest,
      Interface.RealOrders> METHOD_GET_REAL_ORDERS =
      Method.create(MethodType.UNARY, "GetRealOrders",
          ProtoUtils.marshaller(Interface.RealOrdersRequest.PARSER),
          ProtoUtils.marshaller(Interface.RealOrders.PARSER));
  /**
   * Both client interfaces list this RPC first. A Method's position here decides only the order of
   * CONFIG's fields, methods() and bindService, never how calls are matched.
   */
  private static final Method<Interface.RealTimeScoreListRequest,
      Interface.RealTimeScoreList> METHOD_GET_REAL_TIME_SCORE_LIST =
      Method.create(MethodType.UNARY, "GetRealTimeScoreList",
          ProtoUtils.marshaller(Interface.RealTimeScoreListRequest.PARSER),
          ProtoUtils.marshaller(Interface.RealTimeScoreList.PARSER));
  /**
   * GetSkills is the twelfth Method. In methods() it is also the twelfth and last descriptor
   * passed to ImmutableList.of as a separate argument.
   */
  private static final Method<Interface.SkillsRequest,
      Interface.Skills> METHOD_GET_SKILLS =
      Method.create(MethodType.UNARY, "GetSkills",
          ProtoUtils.marshaller(Interface.SkillsRequest.PARSER),
          ProtoUtils.marshaller(Interface.Skills.PARSER));
  /**
   * GetRegularPattern, declared thirteenth, is the first descriptor that methods() places in its
   * varargs array.
   */
  private static final Method<Interface.RegularPatternRequest,
      Interface.RegularPattern> METHOD_GET_REGULAR_PATTERN =
      Method.create(MethodType.UNARY, "GetRegularPattern",
          ProtoUtils.marshaller(Interface.RegularPatternRequest.PARSER),
          ProtoUtils.marshaller(Interface.RegularPattern.PARSER));
  private static final Method<Interface.AboutInfoRequest,
      Interface.AboutInfo> METHOD_GET_ABOUT_INFO =
      Method.create(MethodType.UNARY, "GetAboutInfo",
          ProtoUtils.marshaller(Interface.AboutInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.AboutInfo.PARSER));
  private static final Method<Interface.DayMessageRequest,
      Interface.DayMessage> METHOD_GET_DAY_MESSAGE =
      Method.create(MethodType.UNARY, "GetDayMessage",
          ProtoUtils.marshaller(Interface.DayMessageRequest.PARSER),
          ProtoUtils.marshaller(Interface.DayMessage.PARSER));
  /**
   * GetBetList, GetAsiaBetList and GetBigSmallBetList all take BetListRequest. The same request
   * message yields BetList, AsiaBetList or BigSmallBetList depending only on which method name the
   * client calls; the server never inspects the request to choose.
   */
  private static final Method<Interface.BetListRequest,
      Interface.BetList> METHOD_GET_BET_LIST =
      Method.create(MethodType.UNARY, "GetBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.BetList.PARSER));
  /**
   * This is the second of the three BetListRequest methods. Apart from the wire name, only its
   * reply type AsiaBetList separates it from GetBetList on the client side.
   */
  private static final Method<Interface.BetListRequest,
      Interface.AsiaBetList> METHOD_GET_ASIA_BET_LIST =
      Method.create(MethodType.UNARY, "GetAsiaBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.AsiaBetList.PARSER));
  /**
   * This is the third of the BetListRequest trio. Because the request types are identical, a
   * mix-up among these three on the client shows only as a different reply type, which the
   * compiler catches through the stub's declared return.
   */
  private static final Method<Interface.BetListRequest,
      Interface.BigSmallBetList> METHOD_GET_BIG_SMALL_BET_LIST =
      Method.create(MethodType.UNARY, "GetBigSmallBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.BigSmallBetList.PARSER));
  /**
   * BetsListRequest is a different message type from BetListRequest above, one letter apart. The
   * typed stub methods reject one in place of the other at compile time.
   */
  private static final Method<Interface.BetsListRequest,
      Interface.BetsList> METHOD_GET_BETS_LIST =
      Method.create(MethodType.UNARY, "GetBetsList",
          ProtoUtils.marshaller(Interface.BetsListRequest.PARSER),
          ProtoUtils.marshaller(Interface.BetsList.PARSER));
  private static final Method<Interface.ProgressMsgRequest,
      Interface.ProgressMsg> METHOD_GET_PROGRESS_MSG =
      Method.create(MethodType.UNARY, "GetProgressMsg",
          ProtoUtils.marshaller(Interface.ProgressMsgRequest.PARSER),
          ProtoUtils.marshaller(Interface.ProgressMsg.PARSER));
  /**
   * GetProgressMsg and GetMatchProgressList have unrelated request and reply types, and each of
   * those message types appears in only one RPC.
   */
  private static final Method<Interface.MatchProgressListRequest,
      Interface.MatchProgressList> METHOD_GET_MATCH_PROGRESS_LIST =
      Method.create(MethodType.UNARY, "GetMatchProgressList",
          ProtoUtils.marshaller(Interface.MatchProgressListRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchProgressList.PARSER));
  /**
   * GetCheckCode answers with UserOPResponse rather than a type of its own, so its result has the
   * same shape as the results of Register and ResetPassWord.
   */
  private static final Method<Interface.CheckCodeRequest,
      Interface.UserOPResponse> METHOD_GET_CHECK_CODE =
      Method.create(MethodType.UNARY, "GetCheckCode",
          ProtoUtils.marshaller(Interface.CheckCodeRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  /**
   * GetNewSalt and GetLoginSalt take different request types but both reply with SaltResponse. The
   * two calls are told apart only by their method names.
   */
  private static final Method<Interface.NewSaltRequest,
      Interface.SaltResponse> METHOD_GET_NEW_SALT =
      Method.create(MethodType.UNARY, "GetNewSalt",
          ProtoUtils.marshaller(Interface.NewSaltRequest.PARSER),
          ProtoUtils.marshaller(Interface.SaltResponse.PARSER));
  /**
   * No state links this call with Login, because the stubs keep nothing between calls. Any value
   * from this reply that a later request needs has to be copied into that request by the caller.
   */
  private static final Method<Interface.LoginSaltRequest,
      Interface.SaltResponse> METHOD_GET_LOGIN_SALT =
      Method.create(MethodType.UNARY, "GetLoginSalt",
          ProtoUtils.marshaller(Interface.LoginSaltRequest.PARSER),
          ProtoUtils.marshaller(Interface.SaltResponse.PARSER));
  /**
   * UserOPResponse is the reply type of ten RPCs here: CommitFavorMatchs, GetCheckCode, Register,
   * ResetPassWord, UpdateHeadPic, ValidateHeadPic, AuthExpert, FollowExpert, PublishRcmInfo and
   * UserFeedBack. The reply does not say which call produced it, and a change to that message
   * affects all ten.
   */
  private static final Method<Interface.RegisterRequest,
      Interface.UserOPResponse> METHOD_REGISTER =
      Method.create(MethodType.UNARY, "Register",
          ProtoUtils.marshaller(Interface.RegisterRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  /**
   * Login and ReLogin take different request types but share LoginResponse as their reply.
   */
  private static final Method<Interface.LoginRequest,
      Interface.LoginResponse> METHOD_LOGIN =
      Method.create(MethodType.UNARY, "Login",
          ProtoUtils.marshaller(Interface.LoginRequest.PARSER),
          ProtoUtils.marshaller(Interface.LoginResponse.PARSER));
  private static final Method<Interface.ReLoginRequest,
      Interface.LoginResponse> METHOD_RE_LOGIN =
      Method.create(MethodType.UNARY, "ReLogin",
          ProtoUtils.marshaller(Interface.ReLoginRequest.PARSER),
          ProtoUtils.marshaller(Interface.LoginResponse.PARSER));
  /**
   * The wire name is ResetPassWord with a capital W. The descriptor field and the Greeter method
   * follow it as resetPassWord.
   */
  private static final Method<Interface.ResetPassWordRequest,
      Interface.UserOPResponse> METHOD_RESET_PASS_WORD =
      Method.create(MethodType.UNARY, "ResetPassWord",
          ProtoUtils.marshaller(Interface.ResetPassWordRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  /**
   * GetSystemHeadPics replies with HeadPics, a type no other RPC uses. UpdateHeadPic and
   * ValidateHeadPic below both reply with UserOPResponse.
   */
  private static final Method<Interface.SystemHeadPicsRequest,
      Interface.HeadPics> METHOD_GET_SYSTEM_HEAD_PICS =
      Method.create(MethodType.UNARY, "GetSystemHeadPics",
          ProtoUtils.marshaller(Interface.SystemHeadPicsRequest.PARSER),
          ProtoUtils.marshaller(Interface.HeadPics.PARSER));
  private static final Method<Interface.UpdateHeadPicRequest,
      Interface.UserOPResponse> METHOD_UPDATE_HEAD_PIC =
      Method.create(MethodType.UNARY, "UpdateHeadPic",
          ProtoUtils.marshaller(Interface.UpdateHeadPicRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  private static final Method<Interface.ValidateHeadPicRequest,
      Interface.UserOPResponse> METHOD_VALIDATE_HEAD_PIC =
      Method.create(MethodType.UNARY, "ValidateHeadPic",
          ProtoUtils.marshaller(Interface.ValidateHeadPicRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  /**
   * AuthExpert and GetExpertAuthResult are independent unary RPCs with separate descriptors.
   * Nothing in this class calls one before the other.
   */
  private static final Method<Interface.ExpertAuthRequest,
      Interface.UserOPResponse> METHOD_AUTH_EXPERT =
      Method.create(MethodType.UNARY, "AuthExpert",
          ProtoUtils.marshaller(Interface.ExpertAuthRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  private static final Method<Interface.AuthResultRequest,
      Interface.AuthResult> METHOD_GET_EXPERT_AUTH_RESULT =
      Method.create(MethodType.UNARY, "GetExpertAuthResult",
          ProtoUtils.marshaller(Interface.AuthResultRequest.PARSER),
          ProtoUtils.marshaller(Interface.AuthResult.PARSER));
  private static final Method<Interface.FollowExpertRequest,
      Interface.UserOPResponse> METHOD_FOLLOW_EXPERT =
      Method.create(MethodType.UNARY, "FollowExpert",
          ProtoUtils.marshaller(Interface.FollowExpertRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  private static final Method<Interface.ExpertInfoRequest,
      Interface.ExpertInfoResponse> METHOD_GET_EXPERT_INFO =
      Method.create(MethodType.UNARY, "GetExpertInfo",
          ProtoUtils.marshaller(Interface.ExpertInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertInfoResponse.PARSER));
  /**
   * The reply type is spelled ExpertRcmInfoReponse. The descriptor field, the Greeter signature
   * and both client interfaces name the type directly, so each must repeat that spelling.
   */
  private static final Method<Interface.ExpertRcmInfoRequest,
      Interface.ExpertRcmInfoReponse> METHOD_GET_EXPERT_RCM_INFO =
      Method.create(MethodType.UNARY, "GetExpertRcmInfo",
          ProtoUtils.marshaller(Interface.ExpertRcmInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertRcmInfoReponse.PARSER));
  private static final Method<Interface.ListForRcmPublishRequest,
      Interface.ListForRcmPublish> METHOD_GET_LIST_FOR_RCM_PUBLISH =
      Method.create(MethodType.UNARY, "GetListForRcmPublish",
          ProtoUtils.marshaller(Interface.ListForRcmPublishRequest.PARSER),
          ProtoUtils.marshaller(Interface.ListForRcmPublish.PARSER));
  private static final Method<Interface.AutoRcmDescRequest,
      Interface.AutoRcmDesc> METHOD_GET_AUTO_RCM_DESC =
      Method.create(MethodType.UNARY, "GetAutoRcmDesc",
          ProtoUtils.marshaller(Interface.AutoRcmDescRequest.PARSER),
          ProtoUtils.marshaller(Interface.AutoRcmDesc.PARSER));
  private static final Method<Interface.ExpertRcmPublishRequest,
      Interface.UserOPResponse> METHOD_PUBLISH_RCM_INFO =
      Method.create(MethodType.UNARY, "PublishRcmInfo",
          ProtoUtils.marshaller(Interface.ExpertRcmPublishRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  /**
   * GetMatchExpertRcmList and GetERcmList take different requests but both reply with
   * ExpertRcmList.
   */
  private static final Method<Interface.MatchExpertRcmListRequest,
      Interface.ExpertRcmList> METHOD_GET_MATCH_EXPERT_RCM_LIST =
      Method.create(MethodType.UNARY, "GetMatchExpertRcmList",
          ProtoUtils.marshaller(Interface.MatchExpertRcmListRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertRcmList.PARSER));
  /**
   * ExpertList is the reply of three RPCs: GetExpertList, SearchExpert and GetFollowExpertList.
   * Each has its own request type.
   */
  private static final Method<Interface.ExpertListRequest,
      Interface.ExpertList> METHOD_GET_EXPERT_LIST =
      Method.create(MethodType.UNARY, "GetExpertList",
          ProtoUtils.marshaller(Interface.ExpertListRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertList.PARSER));
  private static final Method<Interface.ExpertSearchRequest,
      Interface.ExpertList> METHOD_SEARCH_EXPERT =
      Method.create(MethodType.UNARY, "SearchExpert",
          ProtoUtils.marshaller(Interface.ExpertSearchRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertList.PARSER));
  private static final Method<Interface.FollowExpertListRequest,
      Interface.ExpertList> METHOD_GET_FOLLOW_EXPERT_LIST =
      Method.create(MethodType.UNARY, "GetFollowExpertList",
          ProtoUtils.marshaller(Interface.FollowExpertListRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertList.PARSER));
  /**
   * The constant is METHOD_GET_ERCM_LIST but the wire name is GetERcmList. Only the string matters
   * to peers.
   */
  private static final Method<Interface.ERcmListRequest,
      Interface.ExpertRcmList> METHOD_GET_ERCM_LIST =
      Method.create(MethodType.UNARY, "GetERcmList",
          ProtoUtils.marshaller(Interface.ERcmListRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertRcmList.PARSER));
  private static final Method<Interface.FansListRequest,
      Interface.FansListResponse> METHOD_GET_FANS_LIST =
      Method.create(MethodType.UNARY, "GetFansList",
          ProtoUtils.marshaller(Interface.FansListRequest.PARSER),
          ProtoUtils.marshaller(Interface.FansListResponse.PARSER));
  private static final Method<Interface.ExpertMoreStatRequest,
      Interface.ExpertMoreStat> METHOD_GET_EXPERT_MORE_STAT =
      Method.create(MethodType.UNARY, "GetExpertMoreStat",
          ProtoUtils.marshaller(Interface.ExpertMoreStatRequest.PARSER),
          ProtoUtils.marshaller(Interface.ExpertMoreStat.PARSER));
  private static final Method<Interface.PatternRequest,
      Interface.PatternResponse> METHOD_GET_PATTERN =
      Method.create(MethodType.UNARY, "GetPattern",
          ProtoUtils.marshaller(Interface.PatternRequest.PARSER),
          ProtoUtils.marshaller(Interface.PatternResponse.PARSER));
  /**
   * The constant name METHOD_GET_AVG_TNCSTATS drops a word boundary that the wire name
   * GetAvgTNCStats keeps. The descriptor field is getAvgTNCStats.
   */
  private static final Method<Interface.AvgTNCStatsRequest,
      Interface.AvgTNCStatsResponse> METHOD_GET_AVG_TNCSTATS =
      Method.create(MethodType.UNARY, "GetAvgTNCStats",
          ProtoUtils.marshaller(Interface.AvgTNCStatsRequest.PARSER),
          ProtoUtils.marshaller(Interface.AvgTNCStatsResponse.PARSER));
  private static final Method<Interface.FraudRequest,
      Interface.FraudResponse> METHOD_GET_FRAUD =
      Method.create(MethodType.UNARY, "GetFraud",
          ProtoUtils.marshaller(Interface.FraudRequest.PARSER),
          ProtoUtils.marshaller(Interface.FraudResponse.PARSER));
  /**
   * GetBetStats is the only RPC before ShowNews whose messages come from InterfaceBase instead of
   * Interface. ProtoUtils.marshaller needs only a PARSER, so messages from both containers mix
   * freely in one service.
   */
  private static final Method<InterfaceBase.GetBetStatsRequest,
      InterfaceBase.GetBetStatsResponse> METHOD_GET_BET_STATS =
      Method.create(MethodType.UNARY, "GetBetStats",
          ProtoUtils.marshaller(InterfaceBase.GetBetStatsRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.GetBetStatsResponse.PARSER));
  /**
   * From here through RefundVIP, the constant names run VIP into the next word, as in
   * METHOD_GET_VIPPAGE_INFO. The wire names keep the words apart, as in GetVIPPageInfo.
   */
  private static final Method<Interface.VIPPageInfoRequest,
      Interface.VIPPageInfoResponse> METHOD_GET_VIPPAGE_INFO =
      Method.create(MethodType.UNARY, "GetVIPPageInfo",
          ProtoUtils.marshaller(Interface.VIPPageInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.VIPPageInfoResponse.PARSER));
  private static final Method<Interface.VIPPayInfoRequest,
      Interface.VIPPayInfoResponse> METHOD_GET_VIPPAY_INFO =
      Method.create(MethodType.UNARY, "GetVIPPayInfo",
          ProtoUtils.marshaller(Interface.VIPPayInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.VIPPayInfoResponse.PARSER));
  private static final Method<Interface.VIPCodeRequest,
      Interface.VIPCodeResponse> METHOD_GET_VIPCODE =
      Method.create(MethodType.UNARY, "GetVIPCode",
          ProtoUtils.marshaller(Interface.VIPCodeRequest.PARSER),
          ProtoUtils.marshaller(Interface.VIPCodeResponse.PARSER));
  private static final Method<Interface.FreeVIPRequest,
      Interface.FreeVIPResponse> METHOD_GET_FREE_VIP =
      Method.create(MethodType.UNARY, "GetFreeVIP",
          ProtoUtils.marshaller(Interface.FreeVIPRequest.PARSER),
          ProtoUtils.marshaller(Interface.FreeVIPResponse.PARSER));
  private static final Method<Interface.VIPOrderHistoryRequest,
      Interface.VIPOrderHistoryResponse> METHOD_GET_VIPORDER_HISTORY =
      Method.create(MethodType.UNARY, "GetVIPOrderHistory",
          ProtoUtils.marshaller(Interface.VIPOrderHistoryRequest.PARSER),
          ProtoUtils.marshaller(Interface.VIPOrderHistoryResponse.PARSER));
  /**
   * RefundVIP closes the run of VIP RPCs. Each of them has its own request and reply type.
   */
  private static final Method<Interface.RefundVIPRequest,
      Interface.RefundVIPResponse> METHOD_REFUND_VIP =
      Method.create(MethodType.UNARY, "RefundVIP",
          ProtoUtils.marshaller(Interface.RefundVIPRequest.PARSER),
          ProtoUtils.marshaller(Interface.RefundVIPResponse.PARSER));
  private static final Method<Interface.DiagnosisPriRequest,
      Interface.DiagnosisPriResponse> METHOD_GET_DIAGNOSIS_PRI =
      Method.create(MethodType.UNARY, "GetDiagnosisPri",
          ProtoUtils.marshaller(Interface.DiagnosisPriRequest.PARSER),
          ProtoUtils.marshaller(Interface.DiagnosisPriResponse.PARSER));
  private static final Method<Interface.DiagnosisRequest,
      Interface.DiagnosisResponse> METHOD_DIAGNOSIS =
      Method.create(MethodType.UNARY, "Diagnosis",
          ProtoUtils.marshaller(Interface.DiagnosisRequest.PARSER),
          ProtoUtils.marshaller(Interface.DiagnosisResponse.PARSER));
  private static final Method<Interface.LeagueMatchRequest,
      Interface.LeagueMatchResponse> METHOD_GET_LEAGUE_MATCH =
      Method.create(MethodType.UNARY, "GetLeagueMatch",
          ProtoUtils.marshaller(Interface.LeagueMatchRequest.PARSER),
          ProtoUtils.marshaller(Interface.LeagueMatchResponse.PARSER));
  private static final Method<Interface.CommonConfigRequest,
      Interface.CommonConfigResponse> METHOD_GET_COMMON_CONFIG =
      Method.create(MethodType.UNARY, "GetCommonConfig",
          ProtoUtils.marshaller(Interface.CommonConfigRequest.PARSER),
          ProtoUtils.marshaller(Interface.CommonConfigResponse.PARSER));
  private static final Method<Interface.CommitLogRequest,
      Interface.CommitLogResponse> METHOD_COMMIT_LOG =
      Method.create(MethodType.UNARY, "CommitLog",
          ProtoUtils.marshaller(Interface.CommitLogRequest.PARSER),
          ProtoUtils.marshaller(Interface.CommitLogResponse.PARSER));
  /**
   * UserFeedBack replies with UserOPResponse, while GetFeedback near the end uses InterfaceBase
   * messages. They are separate RPCs with unrelated types.
   */
  private static final Method<Interface.UserFeedBackRequest,
      Interface.UserOPResponse> METHOD_USER_FEED_BACK =
      Method.create(MethodType.UNARY, "UserFeedBack",
          ProtoUtils.marshaller(Interface.UserFeedBackRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));
  private static final Method<Interface.IntroductionRequest,
      Interface.Introduction> METHOD_GET_INTRODUCTION =
      Method.create(MethodType.UNARY, "GetIntroduction",
          ProtoUtils.marshaller(Interface.IntroductionRequest.PARSER),
          ProtoUtils.marshaller(Interface.Introduction.PARSER));
  private static final Method<Interface.GuessingPageRequest,
      Interface.GuessingPage> METHOD_GET_GUESSING_PAGE =
      Method.create(MethodType.UNARY, "GetGuessingPage",
          ProtoUtils.marshaller(Interface.GuessingPageRequest.PARSER),
          ProtoUtils.marshaller(Interface.GuessingPage.PARSER));
  /**
   * CommitOneGuessing takes OneGuessing itself as its request, with no wrapper type, and replies
   * with OneGuessingCResult.
   */
  private static final Method<Interface.OneGuessing,
      Interface.OneGuessingCResult> METHOD_COMMIT_ONE_GUESSING =
      Method.create(MethodType.UNARY, "CommitOneGuessing",
          ProtoUtils.marshaller(Interface.OneGuessing.PARSER),
          ProtoUtils.marshaller(Interface.OneGuessingCResult.PARSER));
  private static final Method<Interface.ActivityPageRequest,
      Interface.ActivityPage> METHOD_GET_ACTIVITY_PAGE =
      Method.create(MethodType.UNARY, "GetActivityPage",
          ProtoUtils.marshaller(Interface.ActivityPageRequest.PARSER),
          ProtoUtils.marshaller(Interface.ActivityPage.PARSER));
  private static final Method<Interface.LeaguesDataRequest,
      Interface.LeaguesData> METHOD_GET_LEAGUES_DATA =
      Method.create(MethodType.UNARY, "GetLeaguesData",
          ProtoUtils.marshaller(Interface.LeaguesDataRequest.PARSER),
          ProtoUtils.marshaller(Interface.LeaguesData.PARSER));
  /**
   * GetLeagueMatchs differs from GetLeagueMatch above by one letter in the wire name. The server
   * matches each string exactly, so the two never collide.
   */
  private static final Method<Interface.LeagueMatchsRequest,
      Interface.LeagueMatchs> METHOD_GET_LEAGUE_MATCHS =
      Method.create(MethodType.UNARY, "GetLeagueMatchs",
          ProtoUtils.marshaller(Interface.LeagueMatchsRequest.PARSER),
          ProtoUtils.marshaller(Interface.LeagueMatchs.PARSER));
  /**
   * GetGqInfo and GetGqPrediction both accept GqInfoRequest. As with the BetListRequest trio, the
   * method name alone picks GqInfo or GqPredictionResponse as the reply.
   */
  private static final Method<Interface.GqInfoRequest,
      Interface.GqInfo> METHOD_GET_GQ_INFO =
      Method.create(MethodType.UNARY, "GetGqInfo",
          ProtoUtils.marshaller(Interface.GqInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.GqInfo.PARSER));
  private static final Method<Interface.GqInfoRequest,
      Interface.GqPredictionResponse> METHOD_GET_GQ_PREDICTION =
      Method.create(MethodType.UNARY, "GetGqPrediction",
          ProtoUtils.marshaller(Interface.GqInfoRequest.PARSER),
          ProtoUtils.marshaller(Interface.GqPredictionResponse.PARSER));
  private static final Method<Interface.GqPredictHisRequest,
      Interface.GqPredictHis> METHOD_GET_GQ_PREDICT_HIS =
      Method.create(MethodType.UNARY, "GetGqPredictHis",
          ProtoUtils.marshaller(Interface.GqPredictHisRequest.PARSER),
          ProtoUtils.marshaller(Interface.GqPredictHis.PARSER));
  /**
   * ShowNews begins the last block: six RPCs whose messages all come from InterfaceBase.
   */
  private static final Method<InterfaceBase.ShowNewsRequest,
      InterfaceBase.ShowNewsResponse> METHOD_SHOW_NEWS =
      Method.create(MethodType.UNARY, "ShowNews",
          ProtoUtils.marshaller(InterfaceBase.ShowNewsRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.ShowNewsResponse.PARSER));
  private static final Method<InterfaceBase.AddNewsCommentRequest,
      InterfaceBase.AddNewsCommentResponse> METHOD_ADD_NEWS_COMMENT =
      Method.create(MethodType.UNARY, "AddNewsComment",
          ProtoUtils.marshaller(InterfaceBase.AddNewsCommentRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.AddNewsCommentResponse.PARSER));
  private static final Method<InterfaceBase.GetNewsCommentRequest,
      InterfaceBase.GetNewsCommentResponse> METHOD_GET_NEWS_COMMENT =
      Method.create(MethodType.UNARY, "GetNewsComment",
          ProtoUtils.marshaller(InterfaceBase.GetNewsCommentRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.GetNewsCommentResponse.PARSER));
  private static final Method<InterfaceBase.LikeNewsCommentRequest,
      InterfaceBase.LikeNewsCommentResponse> METHOD_LIKE_NEWS_COMMENT =
      Method.create(MethodType.UNARY, "LikeNewsComment",
          ProtoUtils.marshaller(InterfaceBase.LikeNewsCommentRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.LikeNewsCommentResponse.PARSER));
  private static final Method<InterfaceBase.GetFeedbackRequest,
      InterfaceBase.GetFeedbackResponse> METHOD_GET_FEEDBACK =
      Method.create(MethodType.UNARY, "GetFeedback",
          ProtoUtils.marshaller(InterfaceBase.GetFeedbackRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.GetFeedbackResponse.PARSER));
  /**
   * GetTextLive is the last Method, and every listing below that follows service order also ends
   * with it. A new RPC needs a Method here, a descriptor field, assignments in both descriptor
   * constructors, an entry in methods(), declarations in Greeter and both client interfaces, a
   * method in each of the three stubs, and an addMethod in bindService. An entry left out of
   * methods() or bindService still compiles, but leaves that RPC out of the list or off the
   * server.
   */
  private static final Method<InterfaceBase.GetTextLiveRequest,
      InterfaceBase.GetTextLiveResponse> METHOD_GET_TEXT_LIVE =
      Method.create(MethodType.UNARY, "GetTextLive",
          ProtoUtils.marshaller(InterfaceBase.GetTextLiveRequest.PARSER),
          ProtoUtils.marshaller(InterfaceBase.GetTextLiveResponse.PARSER));

  /**
   * CONFIG supplies the lookup keys for every rebuilt copy, because the map constructor reads
   * CONFIG's descriptor names. So CONFIG must be fully built before build() runs on any
   * instance.
   */
  // Shared descriptor holding the method descriptors of the service
  public static final GreeterServiceDescriptor CONFIG =
      new GreeterServiceDescriptor();


  /**
   * Creates a new ListenableFuture-style stub for the service
   */
  public static GreeterFutureStub newFutureStub(
      Channel channel) {
    // All three factories start from the shared CONFIG, so every stub kind sends the same method
    // names. The stub constructors are private, which leaves these factories and each stub's build
    // override as the only ways to obtain a stub.
    return new GreeterFutureStub(channel, CONFIG);
  }

  /**
   * Creates a new async stub for the service
   */
  public static GreeterStub newStub(Channel channel) {
    // The async stub implements Greeter, the same interface that server code implements for
    // bindService. Its methods therefore return void and hand each result to the caller's
    // StreamObserver instead of returning it.
    return new GreeterStub(channel, CONFIG);
  }

  /**
   * Creates a new blocking-style stub for the service
   */
  public static GreeterBlockingStub newBlockingStub(
      Channel channel) {
    // A thread calling the blocking stub waits for each reply. newFutureStub offers the same RPCs
    // without waiting.
    return new GreeterBlockingStub(channel, CONFIG);
  }

  /**
   * Descriptor counterpart to Greeter. It holds one final MethodDescriptor per method, each
   * field named exactly as its Greeter method and typed with the same request and response
   * classes. The type argument to AbstractServiceDescriptor is this class itself.
   *
   * Every RPC of the service has one descriptor here. CONFIG is the reference copy, and other copies
   * are rebuilt from a name-to-descriptor map.
   *
   * Holds one descriptor per RPC method; a rebuilt copy looks each one up
   * by the method name taken from CONFIG.
   */
  @Immutable
  public static class GreeterServiceDescriptor extends AbstractServiceDescriptor<GreeterServiceDescriptor> {

    public final MethodDescriptor<Interface.SplashScreenRequest, Interface.SplashScreenResponse> getSplashScreen;
    public final MethodDescriptor<Interface.MatchListsRequest, Interface.MatchLists> getMatchLists;
    public final MethodDescriptor<Interface.MatchAnalysisInfoRequest, Interface.MatchAnalysisInfo> getMatchAnalysisInfo;
    public final MethodDescriptor<Interface.MatchHisInfoRequest, Interface.MatchHisInfo> getMatchHisInfo;
    public final MethodDescriptor<Interface.FutureMatchsRequest, Interface.FutureMatchsResponse> getFutureMatchs;
    public final MethodDescriptor<Interface.MatchExclusiveInfoRequest, Interface.MatchExclusiveInfo> getMatchExclusiveInfo;
    public final MethodDescriptor<Interface.RecommendListsRequest, Interface.RecommendLists> getRecommendLists;
    public final MethodDescriptor<Interface.CommitFMatchsRequest, Interface.UserOPResponse> commitFavorMatchs;
    /**
     * The field keeps the Mathcs spelling of its wire name, and the stubs refer to it by that
     * spelling.
     */
    public final MethodDescriptor<Interface.FavorMatchsRequest, Interface.FavorMatchsResponse> getFavorMathcs;
    public final MethodDescriptor<Interface.RealOrdersRequest, Interface.RealOrders> getRealOrders;
    public final MethodDescriptor<Interface.RealTimeScoreListRequest, Interface.RealTimeScoreList> getRealTimeScoreList;
    public final MethodDescriptor<Interface.SkillsRequest, Interface.Skills> getSkills;
    public final MethodDescriptor<Interface.RegularPatternRequest, Interface.RegularPattern> getRegularPattern;
    public final MethodDescriptor<Interface.AboutInfoRequest, Interface.AboutInfo> getAboutInfo;
    public final MethodDescriptor<Interface.DayMessageRequest, Interface.DayMessage> getDayMessage;
    /**
     * This field and the next two share BetListRequest as their first type argument; only the
     * second argument differs.
     */
    public final MethodDescriptor<Interface.BetListRequest, Interface.BetList> getBetList;
    public final MethodDescriptor<Interface.BetListRequest, Interface.AsiaBetList> getAsiaBetList;
    public final MethodDescriptor<Interface.BetListRequest, Interface.BigSmallBetList> getBigSmallBetList;
    public final MethodDescriptor<Interface.BetsListRequest, Interface.BetsList> getBetsList;
    public final MethodDescriptor<Interface.ProgressMsgRequest, Interface.ProgressMsg> getProgressMsg;
    public final MethodDescriptor<Interface.MatchProgressListRequest, Interface.MatchProgressList> getMatchProgressList;
    public final MethodDescriptor<Interface.CheckCodeRequest, Interface.UserOPResponse> getCheckCode;
    public final MethodDescriptor<Interface.NewSaltRequest, Interface.SaltResponse> getNewSalt;
    public final MethodDescriptor<Interface.LoginSaltRequest, Interface.SaltResponse> getLoginSalt;
    /**
     * Field names start in lower case while every wire name starts with a capital, so a map keyed
     * by field names would match nothing. The map constructor keys by getName() of CONFIG's fields
     * instead.
     */
    public final MethodDescriptor<Interface.RegisterRequest, Interface.UserOPResponse> register;
    public final MethodDescriptor<Interface.LoginRequest, Interface.LoginResponse> login;
    public final MethodDescriptor<Interface.ReLoginRequest, Interface.LoginResponse> reLogin;
    public final MethodDescriptor<Interface.ResetPassWordRequest, Interface.UserOPResponse> resetPassWord;
    public final MethodDescriptor<Interface.SystemHeadPicsRequest, Interface.HeadPics> getSystemHeadPics;
    public final MethodDescriptor<Interface.UpdateHeadPicRequest, Interface.UserOPResponse> updateHeadPic;
    public final MethodDescriptor<Interface.ValidateHeadPicRequest, Interface.UserOPResponse> validateHeadPic;
    public final MethodDescriptor<Interface.ExpertAuthRequest, Interface.UserOPResponse> authExpert;
    public final MethodDescriptor<Interface.AuthResultRequest, Interface.AuthResult> getExpertAuthResult;
    public final MethodDescriptor<Interface.FollowExpertRequest, Interface.UserOPResponse> followExpert;
    public final MethodDescriptor<Interface.ExpertInfoRequest, Interface.ExpertInfoResponse> getExpertInfo;
    public final MethodDescriptor<Interface.ExpertRcmInfoRequest, Interface.ExpertRcmInfoReponse> getExpertRcmInfo;
    public final MethodDescriptor<Interface.ListForRcmPublishRequest, Interface.ListForRcmPublish> getListForRcmPublish;
    public final MethodDescriptor<Interface.AutoRcmDescRequest, Interface.AutoRcmDesc> getAutoRcmDesc;
    public final MethodDescriptor<Interface.ExpertRcmPublishRequest, Interface.UserOPResponse> publishRcmInfo;
    public final MethodDescriptor<Interface.MatchExpertRcmListRequest, Interface.ExpertRcmList> getMatchExpertRcmList;
    public final MethodDescriptor<Interface.ExpertListRequest, Interface.ExpertList> getExpertList;
    public final MethodDescriptor<Interface.ExpertSearchRequest, Interface.ExpertList> searchExpert;
    public final MethodDescriptor<Interface.FollowExpertListRequest, Interface.ExpertList> getFollowExpertList;
    public final MethodDescriptor<Interface.ERcmListRequest, Interface.ExpertRcmList> getERcmList;
    public final MethodDescriptor<Interface.FansListRequest, Interface.FansListResponse> getFansList;
    public final MethodDescriptor<Interface.ExpertMoreStatRequest, Interface.ExpertMoreStat> getExpertMoreStat;
    public final MethodDescriptor<Interface.PatternRequest, Interface.PatternResponse> getPattern;
    public final MethodDescriptor<Interface.AvgTNCStatsRequest, Interface.AvgTNCStatsResponse> getAvgTNCStats;
    public final MethodDescriptor<Interface.FraudRequest, Interface.FraudResponse> getFraud;
    /**
     * getBetStats sits among Interface-typed fields but uses InterfaceBase messages, matching its
     * static Method.
     */
    public final MethodDescriptor<InterfaceBase.GetBetStatsRequest, InterfaceBase.GetBetStatsResponse> getBetStats;
    public final MethodDescriptor<Interface.VIPPageInfoRequest, Interface.VIPPageInfoResponse> getVIPPageInfo;
    public final MethodDescriptor<Interface.VIPPayInfoRequest, Interface.VIPPayInfoResponse> getVIPPayInfo;
    public final MethodDescriptor<Interface.VIPCodeRequest, Interface.VIPCodeResponse> getVIPCode;
    public final MethodDescriptor<Interface.FreeVIPRequest, Interface.FreeVIPResponse> getFreeVIP;
    public final MethodDescriptor<Interface.VIPOrderHistoryRequest, Interface.VIPOrderHistoryResponse> getVIPOrderHistory;
    public final MethodDescriptor<Interface.RefundVIPRequest, Interface.RefundVIPResponse> refundVIP;
    public final MethodDescriptor<Interface.DiagnosisPriRequest, Interface.DiagnosisPriResponse> getDiagnosisPri;
    public final MethodDescriptor<Interface.DiagnosisRequest, Interface.DiagnosisResponse> diagnosis;
    public final MethodDescriptor<Interface.LeagueMatchRequest, Interface.LeagueMatchResponse> getLeagueMatch;
    public final MethodDescriptor<Interface.CommonConfigRequest, Interface.CommonConfigResponse> getCommonConfig;
    public final MethodDescriptor<Interface.CommitLogRequest, Interface.CommitLogResponse> commitLog;
    public final MethodDescriptor<Interface.UserFeedBackRequest, Interface.UserOPResponse> userFeedBack;
    public final MethodDescriptor<Interface.IntroductionRequest, Interface.Introduction> getIntroduction;
    public final MethodDescriptor<Interface.GuessingPageRequest, Interface.GuessingPage> getGuessingPage;
    public final MethodDescriptor<Interface.OneGuessing, Interface.OneGuessingCResult> commitOneGuessing;
    public final MethodDescriptor<Interface.ActivityPageRequest, Interface.ActivityPage> getActivityPage;
    public final MethodDescriptor<Interface.LeaguesDataRequest, Interface.LeaguesData> getLeaguesData;
    public final MethodDescriptor<Interface.LeagueMatchsRequest, Interface.LeagueMatchs> getLeagueMatchs;
    public final MethodDescriptor<Interface.GqInfoRequest, Interface.GqInfo> getGqInfo;
    /**
     * getGqPrediction takes the same request type as getGqInfo just above it.
     */
    public final MethodDescriptor<Interface.GqInfoRequest, Interface.GqPredictionResponse> getGqPrediction;
    public final MethodDescriptor<Interface.GqPredictHisRequest, Interface.GqPredictHis> getGqPredictHis;

    /**
     * The InterfaceBase block, from showNews to getTextLive, closes the field list in the same
     * order as the static Methods.
     */
    public final MethodDescriptor<InterfaceBase.ShowNewsRequest, InterfaceBase.ShowNewsResponse> showNews;

    public final MethodDescriptor<InterfaceBase.AddNewsCommentRequest, InterfaceBase.AddNewsCommentResponse> addNewsComment;
    public final MethodDescriptor<InterfaceBase.GetNewsCommentRequest, InterfaceBase.GetNewsCommentResponse> getNewsComment;
    public final MethodDescriptor<InterfaceBase.LikeNewsCommentRequest, InterfaceBase.LikeNewsCommentResponse> likeNewsComment;
    public final MethodDescriptor<InterfaceBase.GetFeedbackRequest, InterfaceBase.GetFeedbackResponse> getFeedback;
    public final MethodDescriptor<InterfaceBase.GetTextLiveRequest, InterfaceBase.GetTextLiveResponse> getTextLive;

    /**
     * Builds CONFIG from the static method descriptors above.
     */
    private GreeterServiceDescriptor() {
      // Runs once, while the static CONFIG field is being initialized. Each assignment qualifies
      // one static Method with the service name. The fields are final, so Java requires each one
      // to be assigned exactly once here, and a field added above fails to compile until it is set
      // in this constructor too.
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
      // The field commitFavorMatchs pairs with METHOD_COMMIT_FAVOR_MATCHS. The compiler checks
      // each such pairing only through the two type arguments.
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
      // No two RPCs in this service share both request and response types. Wiring a field to the
      // wrong Method, such as getBetList to METHOD_GET_ASIA_BET_LIST, is therefore a type error;
      // that check would be lost if two RPCs ever had identical type pairs.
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
      // METHOD_GET_BET_STATS carries InterfaceBase types, which is why getBetStats is declared
      // with them.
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
      // showNews and the five assignments after it bind the InterfaceBase RPCs. Their wire names
      // come from the static Methods, not from these field names.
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
      // getTextLive is the last final field to be assigned. Once this constructor returns, CONFIG
      // is complete and the map constructor may read it.
      getTextLive = Calls.createMethodDescriptor("garvevio.server.Greeter",
          METHOD_GET_TEXT_LIVE);
    }

    /**
     * Builds a copy whose fields come from methodMap rather than from the static Methods, with
     * each key taken from the name the matching CONFIG field reports. Every cast is unchecked:
     * with generics erased, the runtime checks only that the value is a MethodDescriptor. A name
     * missing from the map leaves that field null.
     */
    private GreeterServiceDescriptor(
        Map<String, MethodDescriptor<?, ?>> methodMap) {
      // Example: if methodMap holds a descriptor under the name that CONFIG.getSplashScreen
      // reports, that object becomes this copy's getSplashScreen. The map's keys are never
      // iterated, so extra entries are ignored.
      getSplashScreen = (MethodDescriptor<Interface.SplashScreenRequest,
          Interface.SplashScreenResponse>)
          methodMap.get(
              CONFIG.getSplashScreen.getName());
      getMatchLists = (MethodDescriptor<Interface.MatchListsRequest,
          Interface.MatchLists>)
          methodMap.get(
              CONFIG.getMatchLists.getName());
      getMatchAnalysisInfo = (MethodDescriptor<
          Interface.MatchAnalysisInfoRequest,
          Interface.MatchAnalysisInfo>)
          methodMap.get(
              CONFIG.getMatchAnalysisInfo.getName());
      getMatchHisInfo = (MethodDescriptor<
          Interface.MatchHisInfoRequest,
          Interface.MatchHisInfo>)
          methodMap.get(
              CONFIG.getMatchHisInfo.getName());
      getFutureMatchs = (MethodDescriptor<
          Interface.FutureMatchsRequest,
          Interface.FutureMatchsResponse>)
          methodMap.get(
              CONFIG.getFutureMatchs.getName());
      getMatchExclusiveInfo = (MethodDescriptor<
          Interface.MatchExclusiveInfoRequest,
          Interface.MatchExclusiveInfo>)
          methodMap.get(
              CONFIG.getMatchExclusiveInfo.getName());
      getRecommendLists = (MethodDescriptor<
          Interface.RecommendListsRequest,
          Interface.RecommendLists>)
          methodMap.get(
              CONFIG.getRecommendLists.getName());
      commitFavorMatchs = (MethodDescriptor<
          Interface.CommitFMatchsRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.commitFavorMatchs.getName());
      // A copy may hold a different descriptor object than CONFIG under the same name. The stubs
      // then use that object, because they read fields of their own config rather than CONFIG.
      getFavorMathcs = (MethodDescriptor<Interface.FavorMatchsRequest,
          Interface.FavorMatchsResponse>)
          methodMap.get(
              CONFIG.getFavorMathcs.getName());
      getRealOrders = (MethodDescriptor<Interface.RealOrdersRequest,
          Interface.RealOrders>)
          methodMap.get(
              CONFIG.getRealOrders.getName());
      getRealTimeScoreList = (MethodDescriptor<
          Interface.RealTimeScoreListRequest,
          Interface.RealTimeScoreList>)
          methodMap.get(
              CONFIG.getRealTimeScoreList.getName());
      getSkills = (MethodDescriptor<Interface.SkillsRequest,
          Interface.Skills>)
          methodMap.get(
              CONFIG.getSkills.getName());
      getRegularPattern = (MethodDescriptor<
          Interface.RegularPatternRequest,
          Interface.RegularPattern>)
          methodMap.get(
              CONFIG.getRegularPattern.getName());
      getAboutInfo = (MethodDescriptor<
          Interface.AboutInfoRequest,
          Interface.AboutInfo>)
          methodMap.get(
              CONFIG.getAboutInfo.getName());
      getDayMessage = (MethodDescriptor<
          Interface.DayMessageRequest,
          Interface.DayMessage>)
          methodMap.get(
              CONFIG.getDayMessage.getName());

      // The three BetListRequest fields look up three different names, so sharing a request type
      // does not make their map entries collide.
      getBetList = (MethodDescriptor<
          Interface.BetListRequest,
          Interface.BetList>)
          methodMap.get(
              CONFIG.getBetList.getName());
      getAsiaBetList = (MethodDescriptor<
          Interface.BetListRequest,
          Interface.AsiaBetList>)
          methodMap.get(
              CONFIG.getAsiaBetList.getName());
      getBigSmallBetList = (MethodDescriptor<
          Interface.BetListRequest,
          Interface.BigSmallBetList>)
          methodMap.get(
              CONFIG.getBigSmallBetList.getName());

      getBetsList = (MethodDescriptor<
          Interface.BetsListRequest,
          Interface.BetsList>)
          methodMap.get(
              CONFIG.getBetsList.getName());
      getProgressMsg = (MethodDescriptor<
          Interface.ProgressMsgRequest,
          Interface.ProgressMsg>)
          methodMap.get(
              CONFIG.getProgressMsg.getName());
      getMatchProgressList = (MethodDescriptor<
          Interface.MatchProgressListRequest,
          Interface.MatchProgressList>)
          methodMap.get(
              CONFIG.getMatchProgressList.getName());

      getCheckCode = (MethodDescriptor<
          Interface.CheckCodeRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.getCheckCode.getName());
      getNewSalt = (MethodDescriptor<
          Interface.NewSaltRequest,
          Interface.SaltResponse>)
          methodMap.get(
              CONFIG.getNewSalt.getName());
      getLoginSalt = (MethodDescriptor<
          Interface.LoginSaltRequest,
          Interface.SaltResponse>)
          methodMap.get(
              CONFIG.getLoginSalt.getName());
      // Example: register is looked up under the name CONFIG.register reports, which was formed
      // from the string Register and the service name, never from the Java word register.
      register = (MethodDescriptor<Interface.RegisterRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.register.getName());
      login = (MethodDescriptor<Interface.LoginRequest,
          Interface.LoginResponse>)
          methodMap.get(
              CONFIG.login.getName());
      reLogin = (MethodDescriptor<Interface.ReLoginRequest,
          Interface.LoginResponse>)
          methodMap.get(
              CONFIG.reLogin.getName());
      resetPassWord = (MethodDescriptor<
          Interface.ResetPassWordRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.resetPassWord.getName());
      getSystemHeadPics = (MethodDescriptor<
          Interface.SystemHeadPicsRequest,
          Interface.HeadPics>)
          methodMap.get(
              CONFIG.getSystemHeadPics.getName());
      updateHeadPic = (MethodDescriptor<
          Interface.UpdateHeadPicRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.updateHeadPic.getName());
      validateHeadPic = (MethodDescriptor<
          Interface.ValidateHeadPicRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.validateHeadPic.getName());
      authExpert = (MethodDescriptor<
          Interface.ExpertAuthRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.authExpert.getName());
      getExpertAuthResult = (MethodDescriptor<
          Interface.AuthResultRequest,
          Interface.AuthResult>)
          methodMap.get(
              CONFIG.getExpertAuthResult.getName());
      followExpert = (MethodDescriptor<
          Interface.FollowExpertRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.followExpert.getName());
      getExpertInfo = (MethodDescriptor<
          Interface.ExpertInfoRequest,
          Interface.ExpertInfoResponse>)
          methodMap.get(
              CONFIG.getExpertInfo.getName());
      getExpertRcmInfo = (MethodDescriptor<
          Interface.ExpertRcmInfoRequest,
          Interface.ExpertRcmInfoReponse>)
          methodMap.get(
              CONFIG.getExpertRcmInfo.getName());
      getListForRcmPublish = (MethodDescriptor<
          Interface.ListForRcmPublishRequest,
          Interface.ListForRcmPublish>)
          methodMap.get(
              CONFIG.getListForRcmPublish.getName());
      getAutoRcmDesc = (MethodDescriptor<
          Interface.AutoRcmDescRequest,
          Interface.AutoRcmDesc>)
          methodMap.get(
              CONFIG.getAutoRcmDesc.getName());
      publishRcmInfo = (MethodDescriptor<
          Interface.ExpertRcmPublishRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.publishRcmInfo.getName());
      getMatchExpertRcmList = (MethodDescriptor<
          Interface.MatchExpertRcmListRequest,
          Interface.ExpertRcmList>)
          methodMap.get(
              CONFIG.getMatchExpertRcmList.getName());
      getExpertList = (MethodDescriptor<
          Interface.ExpertListRequest,
          Interface.ExpertList>)
          methodMap.get(
              CONFIG.getExpertList.getName());

      searchExpert = (MethodDescriptor<
          Interface.ExpertSearchRequest,
          Interface.ExpertList>)
          methodMap.get(
              CONFIG.searchExpert.getName());
      getFollowExpertList = (MethodDescriptor<
          Interface.FollowExpertListRequest,
          Interface.ExpertList>)
          methodMap.get(
              CONFIG.getFollowExpertList.getName());
      getERcmList = (MethodDescriptor<
          Interface.ERcmListRequest,
          Interface.ExpertRcmList>)
          methodMap.get(
              CONFIG.getERcmList.getName());
      getFansList = (MethodDescriptor<
          Interface.FansListRequest,
          Interface.FansListResponse>)
          methodMap.get(
              CONFIG.getFansList.getName());
      getExpertMoreStat = (MethodDescriptor<
          Interface.ExpertMoreStatRequest,
          Interface.ExpertMoreStat>)
          methodMap.get(
              CONFIG.getExpertMoreStat.getName());
      getPattern = (MethodDescriptor<
          Interface.PatternRequest,
          Interface.PatternResponse>)
          methodMap.get(
              CONFIG.getPattern.getName());
      getAvgTNCStats = (MethodDescriptor<
          Interface.AvgTNCStatsRequest,
          Interface.AvgTNCStatsResponse>)
          methodMap.get(
              CONFIG.getAvgTNCStats.getName());
      getFraud = (MethodDescriptor<
          Interface.FraudRequest,
          Interface.FraudResponse>)
          methodMap.get(
              CONFIG.getFraud.getName());
      // The cast names InterfaceBase types here. Because the cast is unchecked, a descriptor with
      // other types stored under this name would be accepted at this point and fail only when a
      // call marshals a message.
      getBetStats = (MethodDescriptor<
          InterfaceBase.GetBetStatsRequest,
          InterfaceBase.GetBetStatsResponse>)
          methodMap.get(
              CONFIG.getBetStats.getName());
      getVIPPageInfo = (MethodDescriptor<
          Interface.VIPPageInfoRequest,
          Interface.VIPPageInfoResponse>)
          methodMap.get(
              CONFIG.getVIPPageInfo.getName());

      getVIPPayInfo = (MethodDescriptor<
          Interface.VIPPayInfoRequest,
          Interface.VIPPayInfoResponse>)
          methodMap.get(
              CONFIG.getVIPPayInfo.getName());
      getVIPCode = (MethodDescriptor<
          Interface.VIPCodeRequest,
          Interface.VIPCodeResponse>)
          methodMap.get(
              CONFIG.getVIPCode.getName());
      getFreeVIP = (MethodDescriptor<
          Interface.FreeVIPRequest,
          Interface.FreeVIPResponse>)
          methodMap.get(
              CONFIG.getFreeVIP.getName());
      getVIPOrderHistory = (MethodDescriptor<
          Interface.VIPOrderHistoryRequest,
          Interface.VIPOrderHistoryResponse>)
          methodMap.get(
              CONFIG.getVIPOrderHistory.getName());
      refundVIP = (MethodDescriptor<
          Interface.RefundVIPRequest,
          Interface.RefundVIPResponse>)
          methodMap.get(
              CONFIG.refundVIP.getName());

      getDiagnosisPri = (MethodDescriptor<Interface.DiagnosisPriRequest,
          Interface.DiagnosisPriResponse>)
          methodMap.get(
              CONFIG.getDiagnosisPri.getName());
      diagnosis = (MethodDescriptor<Interface.DiagnosisRequest,
          Interface.DiagnosisResponse>)
          methodMap.get(
              CONFIG.diagnosis.getName());
      getLeagueMatch = (MethodDescriptor<
          Interface.LeagueMatchRequest,
          Interface.LeagueMatchResponse>)
          methodMap.get(
              CONFIG.getLeagueMatch.getName());

      getCommonConfig = (MethodDescriptor<Interface.CommonConfigRequest,
          Interface.CommonConfigResponse>)
          methodMap.get(
              CONFIG.getCommonConfig.getName());
      commitLog = (MethodDescriptor<Interface.CommitLogRequest,
          Interface.CommitLogResponse>)
          methodMap.get(
              CONFIG.commitLog.getName());

      userFeedBack = (MethodDescriptor<
          Interface.UserFeedBackRequest,
          Interface.UserOPResponse>)
          methodMap.get(
              CONFIG.userFeedBack.getName());
      getIntroduction = (MethodDescriptor<
          Interface.IntroductionRequest,
          Interface.Introduction>)
          methodMap.get(
              CONFIG.getIntroduction.getName());

      getGuessingPage = (MethodDescriptor<
          Interface.GuessingPageRequest,
          Interface.GuessingPage>)
          methodMap.get(
              CONFIG.getGuessingPage.getName());
      commitOneGuessing = (MethodDescriptor<
          Interface.OneGuessing,
          Interface.OneGuessingCResult>)
          methodMap.get(
              CONFIG.commitOneGuessing.getName());
      getActivityPage = (MethodDescriptor<
          Interface.ActivityPageRequest,
          Interface.ActivityPage>)
          methodMap.get(
              CONFIG.getActivityPage.getName());

      getLeaguesData = (MethodDescriptor<
          Interface.LeaguesDataRequest,
          Interface.LeaguesData>)
          methodMap.get(
              CONFIG.getLeaguesData.getName());
      getLeagueMatchs = (MethodDescriptor<
          Interface.LeagueMatchsRequest,
          Interface.LeagueMatchs>)
          methodMap.get(
              CONFIG.getLeagueMatchs.getName());
      getGqInfo = (MethodDescriptor<
          Interface.GqInfoRequest,
          Interface.GqInfo>)
          methodMap.get(
              CONFIG.getGqInfo.getName());
      // getGqPrediction shares GqInfoRequest with getGqInfo but is looked up under its own name.
      getGqPrediction = (MethodDescriptor<
          Interface.GqInfoRequest,
          Interface.GqPredictionResponse>)
          methodMap.get(
              CONFIG.getGqPrediction.getName());
      getGqPredictHis = (MethodDescriptor<
          Interface.GqPredictHisRequest,
          Interface.GqPredictHis>)
          methodMap.get(
              CONFIG.getGqPredictHis.getName());

      // The InterfaceBase RPCs are looked up the same way as the rest. Nothing here treats the two
      // message containers differently.
      showNews = (MethodDescriptor<
          InterfaceBase.ShowNewsRequest,
          InterfaceBase.ShowNewsResponse>)
          methodMap.get(
              CONFIG.showNews.getName());
      addNewsComment = (MethodDescriptor<
          InterfaceBase.AddNewsCommentRequest,
          InterfaceBase.AddNewsCommentResponse>)
          methodMap.get(
              CONFIG.addNewsComment.getName());
      getNewsComment = (MethodDescriptor<
          InterfaceBase.GetNewsCommentRequest,
          InterfaceBase.GetNewsCommentResponse>)
          methodMap.get(
              CONFIG.getNewsComment.getName());
      likeNewsComment = (MethodDescriptor<
          InterfaceBase.LikeNewsCommentRequest,
          InterfaceBase.LikeNewsCommentResponse>)
          methodMap.get(
              CONFIG.likeNewsComment.getName());

      getFeedback = (MethodDescriptor<
          InterfaceBase.GetFeedbackRequest,
          InterfaceBase.GetFeedbackResponse>)
          methodMap.get(
              CONFIG.getFeedback.getName());
      // After this last lookup every field is assigned, even if some hold null. This constructor
      // does not check for absent entries, so the first sign of one is a failure when methods()
      // runs or when a stub uses the field.
      getTextLive = (MethodDescriptor<
          InterfaceBase.GetTextLiveRequest,
          InterfaceBase.GetTextLiveResponse>)
          methodMap.get(
              CONFIG.getTextLive.getName());
    }

    /**
     * Overrides AbstractServiceDescriptor's map-based hook. It only forwards to the private map
     * constructor, so a copy is always a GreeterServiceDescriptor with the same 77 public fields
     * as CONFIG.
     */
    @Override
    protected GreeterServiceDescriptor build(
        Map<String, MethodDescriptor<?, ?>> methodMap) {
      return new GreeterServiceDescriptor(methodMap);
    }

    /**
     * Returns all 77 descriptors in field declaration order. Guava's ImmutableList.of takes up to
     * 12 separate elements followed by a varargs array, so the first 12 fields are passed one by
     * one and the remaining 65 go into the array. Guava rejects null elements, so on a copy with
     * an absent map entry this throws NullPointerException.
     */
    @Override
    public ImmutableList<MethodDescriptor<?, ?>> methods() {
      // Example of the split: getSkills is the twelfth separate argument and getRegularPattern
      // opens the array. A field left out of this list stays usable by the stubs but is absent
      // from whatever consumes methods().
      return ImmutableList.of(
          getSplashScreen,
          getMatchLists,
          getMatchAnalysisInfo,
          getMatchHisInfo,
          getFutureMatchs,
          getMatchExclusiveInfo,
          getRecommendLists,
          commitFavorMatchs,
          getFavorMathcs,
          getRealOrders,
          getRealTimeScoreList,
          getSkills,
          new MethodDescriptor[]{
          getRegularPattern,
          getAboutInfo,
          getDayMessage,
          getBetList,
          getAsiaBetList,
          getBigSmallBetList,
          getBetsList,
          getProgressMsg,
          getMatchProgressList,
          getCheckCode,
          getNewSalt,
          getLoginSalt,
          register,
          login,
          reLogin,
          resetPassWord,
          getSystemHeadPics,
          updateHeadPic,
          validateHeadPic,
          authExpert,
          getExpertAuthResult,
          followExpert,
          getExpertInfo,
          getExpertRcmInfo,
          getListForRcmPublish,
          getAutoRcmDesc,
          publishRcmInfo,
          getMatchExpertRcmList,
          getExpertList,
          searchExpert,
          getFollowExpertList,
          getERcmList,
          getFansList,
          getExpertMoreStat,
          getPattern,
          getAvgTNCStats,
          getFraud,
          getBetStats,
          getVIPPageInfo,
          getVIPPayInfo,
          getVIPCode,
          getFreeVIP,
          getVIPOrderHistory,
          refundVIP,
          getDiagnosisPri,
          diagnosis,
          getLeagueMatch,
          getCommonConfig,
          commitLog,
          userFeedBack,
          getIntroduction,
          getGuessingPage,
          commitOneGuessing,
          getActivityPage,
          getLeaguesData,
          getLeagueMatchs,
          getGqInfo,
          getGqPrediction,
          getGqPredictHis,
          showNews,
          addNewsComment,
          getNewsComment,
          likeNewsComment,
          getFeedback,
          getTextLive});
    }
  }

  /**
   * Describes the service once for both sides. bindService calls these methods on the object it is
   * given, and GreeterStub implements them by forwarding to a channel. Each method returns void
   * and replies through responseObserver, so an implementation may answer after the method has
   * returned.
   */
  public interface Greeter {

      /**
       * The InterfaceBase methods come first in this interface, while the service order puts them
       * last. Member order in an interface has no effect, because bindService ties each RPC to its
       * method by name in code.
       */
      public abstract void showNews(InterfaceBase.ShowNewsRequest request,
              StreamObserver<InterfaceBase.ShowNewsResponse> responseObserver);

      public abstract void addNewsComment(InterfaceBase.AddNewsCommentRequest request,
                                       StreamObserver<InterfaceBase.AddNewsCommentResponse> responseObserver);

      public abstract void getNewsComment(InterfaceBase.GetNewsCommentRequest request,
                               StreamObserver<InterfaceBase.GetNewsCommentResponse> responseObserver);

      public abstract void likeNewsComment(InterfaceBase.LikeNewsCommentRequest request,
                                       StreamObserver<InterfaceBase.LikeNewsCommentResponse> responseObserver);

      public abstract void getFeedback(InterfaceBase.GetFeedbackRequest request,
                                       StreamObserver<InterfaceBase.GetFeedbackResponse> responseObserver);

      /**
       * For a unary RPC, the implementation is expected either to send one response with onNext
       * and then call onCompleted, or to call onError instead. The client-side unary helpers wait
       * for exactly that.
       */
      public abstract void getSplashScreen(Interface.SplashScreenRequest request,
                                           StreamObserver<Interface.SplashScreenResponse> responseObserver);

      public abstract void getMatchLists(Interface.MatchListsRequest request,
              StreamObserver<Interface.MatchLists> responseObserver);
      
      public abstract void getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest request,
              StreamObserver<Interface.MatchAnalysisInfo> responseObserver);
      
      public abstract void getMatchHisInfo(Interface.MatchHisInfoRequest request,
              StreamObserver<Interface.MatchHisInfo> responseObserver);
      
      public abstract void getFutureMatchs(Interface.FutureMatchsRequest request,
              StreamObserver<Interface.FutureMatchsResponse> responseObserver);
      
      public abstract void getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest request,
              StreamObserver<Interface.MatchExclusiveInfo> responseObserver);
      
      public abstract void getRecommendLists(Interface.RecommendListsRequest request,
              StreamObserver<Interface.RecommendLists> responseObserver);
      
      /**
       * The Java method uses the Favor spelling while its request type is CommitFMatchsRequest.
       * Implementations must use these exact types, or they no longer implement Greeter.
       */
      public abstract void commitFavorMatchs(Interface.CommitFMatchsRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      /**
       * Spelled getFavorMathcs to match the wire name and the descriptor field. Implementations
       * must override this exact spelling.
       */
      public abstract void getFavorMathcs(Interface.FavorMatchsRequest request,
              StreamObserver<Interface.FavorMatchsResponse> responseObserver);
      
      public abstract void getRealOrders(Interface.RealOrdersRequest request,
              StreamObserver<Interface.RealOrders> responseObserver);
      
      public abstract void getRealTimeScoreList(Interface.RealTimeScoreListRequest request,
              StreamObserver<Interface.RealTimeScoreList> responseObserver);
      
      public abstract void getSkills(Interface.SkillsRequest request,
              StreamObserver<Interface.Skills> responseObserver);
      
      public abstract void getRegularPattern(Interface.RegularPatternRequest request,
              StreamObserver<Interface.RegularPattern> responseObserver);
      
      public abstract void getAboutInfo(Interface.AboutInfoRequest request,
              StreamObserver<Interface.AboutInfo> responseObserver);
      
      public abstract void getDayMessage(Interface.DayMessageRequest request,
              StreamObserver<Interface.DayMessage> responseObserver);
      
      /**
       * getBetList, getAsiaBetList and getBigSmallBetList receive the same request type. The
       * server tells them apart because bindService binds each one to its own wire name.
       */
      public abstract void getBetList(Interface.BetListRequest request,
              StreamObserver<Interface.BetList> responseObserver);
      
      public abstract void getAsiaBetList(Interface.BetListRequest request,
              StreamObserver<Interface.AsiaBetList> responseObserver);
      
      public abstract void getBigSmallBetList(Interface.BetListRequest request,
              StreamObserver<Interface.BigSmallBetList> responseObserver);
      
      public abstract void getBetsList(Interface.BetsListRequest request,
              StreamObserver<Interface.BetsList> responseObserver);
      
      public abstract void getProgressMsg(Interface.ProgressMsgRequest request,
              StreamObserver<Interface.ProgressMsg> responseObserver);
      
      public abstract void getMatchProgressList(Interface.MatchProgressListRequest request,
              StreamObserver<Interface.MatchProgressList> responseObserver);
      
      public abstract void getCheckCode(Interface.CheckCodeRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      /**
       * getNewSalt and getLoginSalt take different requests but both answer with SaltResponse.
       */
      public abstract void getNewSalt(Interface.NewSaltRequest request,
              StreamObserver<Interface.SaltResponse> responseObserver);
      
      public abstract void getLoginSalt(Interface.LoginSaltRequest request,
              StreamObserver<Interface.SaltResponse> responseObserver);
      
      /**
       * register answers through the observer with UserOPResponse, as nine other methods here do.
       */
      public abstract void register(Interface.RegisterRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      /**
       * login and reLogin both reply with LoginResponse.
       */
      public abstract void login(Interface.LoginRequest request,
              StreamObserver<Interface.LoginResponse> responseObserver);
      
      public abstract void reLogin(Interface.ReLoginRequest request,
              StreamObserver<Interface.LoginResponse> responseObserver);
      
      public abstract void resetPassWord(Interface.ResetPassWordRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void getSystemHeadPics(Interface.SystemHeadPicsRequest request,
              StreamObserver<Interface.HeadPics> responseObserver);
      
      public abstract void updateHeadPic(Interface.UpdateHeadPicRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void validateHeadPic(Interface.ValidateHeadPicRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void authExpert(Interface.ExpertAuthRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void getExpertAuthResult(Interface.AuthResultRequest request,
              StreamObserver<Interface.AuthResult> responseObserver);
      
      public abstract void followExpert(Interface.FollowExpertRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void getExpertInfo(Interface.ExpertInfoRequest request,
              StreamObserver<Interface.ExpertInfoResponse> responseObserver);
      
      public abstract void getExpertRcmInfo(Interface.ExpertRcmInfoRequest request,
              StreamObserver<Interface.ExpertRcmInfoReponse> responseObserver);
      
      public abstract void getListForRcmPublish(Interface.ListForRcmPublishRequest request,
              StreamObserver<Interface.ListForRcmPublish> responseObserver);
      
      public abstract void getAutoRcmDesc(Interface.AutoRcmDescRequest request,
              StreamObserver<Interface.AutoRcmDesc> responseObserver);
      
      public abstract void publishRcmInfo(Interface.ExpertRcmPublishRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void getMatchExpertRcmList(Interface.MatchExpertRcmListRequest request,
              StreamObserver<Interface.ExpertRcmList> responseObserver);
      
      public abstract void getExpertList(Interface.ExpertListRequest request,
              StreamObserver<Interface.ExpertList> responseObserver);
      
      public abstract void searchExpert(Interface.ExpertSearchRequest request,
              StreamObserver<Interface.ExpertList> responseObserver);
      
      public abstract void getFollowExpertList(Interface.FollowExpertListRequest request,
              StreamObserver<Interface.ExpertList> responseObserver);
      
      public abstract void getERcmList(Interface.ERcmListRequest request,
              StreamObserver<Interface.ExpertRcmList> responseObserver);
      
      public abstract void getFansList(Interface.FansListRequest request,
              StreamObserver<Interface.FansListResponse> responseObserver);
      
      public abstract void getExpertMoreStat(Interface.ExpertMoreStatRequest request,
              StreamObserver<Interface.ExpertMoreStat> responseObserver);
      
      public abstract void getPattern(Interface.PatternRequest request,
              StreamObserver<Interface.PatternResponse> responseObserver);
      
      public abstract void getAvgTNCStats(Interface.AvgTNCStatsRequest request,
              StreamObserver<Interface.AvgTNCStatsResponse> responseObserver);
      
      public abstract void getFraud(Interface.FraudRequest request,
              StreamObserver<Interface.FraudResponse> responseObserver);
      
      /**
       * getBetStats and getTextLive sit among the Interface methods but use InterfaceBase
       * messages. getTextLive appears here rather than with the other InterfaceBase methods at the
       * top.
       */
      public abstract void getBetStats(InterfaceBase.GetBetStatsRequest request,
              StreamObserver<InterfaceBase.GetBetStatsResponse> responseObserver);
      
      public abstract void getTextLive(InterfaceBase.GetTextLiveRequest request,
                                        StreamObserver<InterfaceBase.GetTextLiveResponse> responseObserver);
      
      public abstract void getVIPPageInfo(Interface.VIPPageInfoRequest request,
              StreamObserver<Interface.VIPPageInfoResponse> responseObserver);
      
      public abstract void getVIPPayInfo(Interface.VIPPayInfoRequest request,
              StreamObserver<Interface.VIPPayInfoResponse> responseObserver);
      
      public abstract void getVIPCode(Interface.VIPCodeRequest request,
              StreamObserver<Interface.VIPCodeResponse> responseObserver);
      
      public abstract void getFreeVIP(Interface.FreeVIPRequest request,
              StreamObserver<Interface.FreeVIPResponse> responseObserver);
      
      public abstract void getVIPOrderHistory(Interface.VIPOrderHistoryRequest request,
              StreamObserver<Interface.VIPOrderHistoryResponse> responseObserver);
      
      public abstract void refundVIP(Interface.RefundVIPRequest request,
              StreamObserver<Interface.RefundVIPResponse> responseObserver);
      
      public abstract void getDiagnosisPri(Interface.DiagnosisPriRequest request,
              StreamObserver<Interface.DiagnosisPriResponse> responseObserver);
      
      public abstract void diagnosis(Interface.DiagnosisRequest request,
              StreamObserver<Interface.DiagnosisResponse> responseObserver);
      
      public abstract void getLeagueMatch(Interface.LeagueMatchRequest request,
              StreamObserver<Interface.LeagueMatchResponse> responseObserver);
      
      public abstract void getCommonConfig(Interface.CommonConfigRequest request,
              StreamObserver<Interface.CommonConfigResponse> responseObserver);
      
      public abstract void commitLog(Interface.CommitLogRequest request,
              StreamObserver<Interface.CommitLogResponse> responseObserver);
      
      public abstract void userFeedBack(Interface.UserFeedBackRequest request,
              StreamObserver<Interface.UserOPResponse> responseObserver);
      
      public abstract void getIntroduction(Interface.IntroductionRequest request,
              StreamObserver<Interface.Introduction> responseObserver);
      
      public abstract void getGuessingPage(Interface.GuessingPageRequest request,
              StreamObserver<Interface.GuessingPage> responseObserver);
      
      /**
       * The request parameter is a OneGuessing message itself, not a wrapper.
       */
      public abstract void commitOneGuessing(Interface.OneGuessing request,
              StreamObserver<Interface.OneGuessingCResult> responseObserver);
      
      public abstract void getActivityPage(Interface.ActivityPageRequest request,
              StreamObserver<Interface.ActivityPage> responseObserver);
      
      public abstract void getLeaguesData(Interface.LeaguesDataRequest request,
              StreamObserver<Interface.LeaguesData> responseObserver);
      
      public abstract void getLeagueMatchs(Interface.LeagueMatchsRequest request,
              StreamObserver<Interface.LeagueMatchs> responseObserver);
      
      public abstract void getGqInfo(Interface.GqInfoRequest request,
              StreamObserver<Interface.GqInfo> responseObserver);
      
      /**
       * Takes the same GqInfoRequest as getGqInfo above.
       */
      public abstract void getGqPrediction(Interface.GqInfoRequest request,
              StreamObserver<Interface.GqPredictionResponse> responseObserver);
      
      /**
       * This is the last method. A concrete Greeter implementation must provide every one of them,
       * and bindService calls each from its own handler.
       */
      public abstract void getGqPredictHis(Interface.GqPredictHisRequest request,
              StreamObserver<Interface.GqPredictHis> responseObserver);
      
  }

  // Future-based and blocking client interfaces that declare the service's RPC methods.
  
  public interface GreeterBlockingClient {
      /**
       * Implemented by GreeterBlockingStub. Each method returns the decoded reply, so the calling
       * thread waits for the server. The methods are listed in an order that differs from the
       * service order, which has no effect.
       */
      public Interface.RealTimeScoreList getRealTimeScoreList(Interface.RealTimeScoreListRequest req);

              /**
               * reLogin and login both return LoginResponse. Their different names and request
               * types keep the two calls apart.
               */
              public Interface.LoginResponse reLogin(Interface.ReLoginRequest req);

              public Interface.LoginResponse login(Interface.LoginRequest req);

              public Interface.UserOPResponse getCheckCode(Interface.CheckCodeRequest req);

              public Interface.UserOPResponse register(Interface.RegisterRequest req);

              public Interface.UserOPResponse resetPassWord(Interface.ResetPassWordRequest req);

              public Interface.AuthResult getExpertAuthResult(Interface.AuthResultRequest req);

              public Interface.UserOPResponse updateHeadPic(Interface.UpdateHeadPicRequest req);

              public Interface.UserOPResponse validateHeadPic(Interface.ValidateHeadPicRequest req);

              public Interface.VIPPageInfoResponse getVIPPageInfo(Interface.VIPPageInfoRequest req);

              public Interface.VIPCodeResponse getVIPCode(Interface.VIPCodeRequest req);

              public Interface.VIPPayInfoResponse getVIPPayInfo(Interface.VIPPayInfoRequest req);

              public Interface.VIPOrderHistoryResponse getVIPOrderHistory(Interface.VIPOrderHistoryRequest req);

              public Interface.RefundVIPResponse refundVIP(Interface.RefundVIPRequest req);

              public Interface.FreeVIPResponse getFreeVIP(Interface.FreeVIPRequest req);

              public Interface.UserOPResponse userFeedBack(Interface.UserFeedBackRequest req);

              /**
               * These three take BetListRequest under different names. The return type tells the
               * caller which reply was requested.
               */
              public Interface.BetList getBetList(Interface.BetListRequest req);

              public Interface.BigSmallBetList getBigSmallBetList(Interface.BetListRequest req);

              public Interface.AsiaBetList getAsiaBetList(Interface.BetListRequest req);

              public Interface.FutureMatchsResponse getFutureMatchs(Interface.FutureMatchsRequest req);

              public Interface.DayMessage getDayMessage(Interface.DayMessageRequest req);

              public Interface.FraudResponse getFraud(Interface.FraudRequest req);

              public Interface.CommonConfigResponse getCommonConfig(Interface.CommonConfigRequest req);

              public Interface.PatternResponse getPattern(Interface.PatternRequest req);

              public Interface.RegularPattern getRegularPattern(Interface.RegularPatternRequest req);

              public Interface.ExpertRcmList getERcmList(Interface.ERcmListRequest req);

              public Interface.ExpertMoreStat getExpertMoreStat(Interface.ExpertMoreStatRequest req);

              public Interface.ProgressMsg getProgressMsg(Interface.ProgressMsgRequest req);

              public Interface.RecommendLists getRecommendLists(Interface.RecommendListsRequest req);

              public Interface.LeaguesData getLeaguesData(Interface.LeaguesDataRequest req);

              public Interface.MatchLists getMatchLists(Interface.MatchListsRequest req);

              public Interface.ActivityPage getActivityPage(Interface.ActivityPageRequest req);

              public Interface.ExpertList getFollowExpertList(Interface.FollowExpertListRequest req);

              public Interface.HeadPics getSystemHeadPics(Interface.SystemHeadPicsRequest req);

              public Interface.AboutInfo getAboutInfo(Interface.AboutInfoRequest req);

              public Interface.Introduction getIntroduction(Interface.IntroductionRequest req);

              public Interface.FavorMatchsResponse getFavorMathcs(Interface.FavorMatchsRequest req);

              public Interface.UserOPResponse commitFavorMatchs(Interface.CommitFMatchsRequest req);

              public Interface.FansListResponse getFansList(Interface.FansListRequest req);

              public Interface.LeagueMatchResponse getLeagueMatch(Interface.LeagueMatchRequest req);

              public Interface.LeagueMatchs getLeagueMatchs(Interface.LeagueMatchsRequest req);

              public Interface.UserOPResponse followExpert(Interface.FollowExpertRequest req);

              public Interface.UserOPResponse authExpert(Interface.ExpertAuthRequest req);

              public Interface.CommitLogResponse commitLog(Interface.CommitLogRequest req);

              public Interface.ExpertInfoResponse getExpertInfo(Interface.ExpertInfoRequest req);

              public Interface.ExpertRcmInfoReponse getExpertRcmInfo(Interface.ExpertRcmInfoRequest req);

              public Interface.ExpertRcmList getMatchExpertRcmList(Interface.MatchExpertRcmListRequest req);

              public Interface.AutoRcmDesc getAutoRcmDesc(Interface.AutoRcmDescRequest req);

              public Interface.UserOPResponse publishRcmInfo(Interface.ExpertRcmPublishRequest req);

              public Interface.MatchAnalysisInfo getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest req);

              public Interface.MatchProgressList getMatchProgressList(Interface.MatchProgressListRequest req);

              public Interface.MatchHisInfo getMatchHisInfo(Interface.MatchHisInfoRequest req);

              public Interface.MatchExclusiveInfo getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest req);

              public Interface.DiagnosisPriResponse getDiagnosisPri(Interface.DiagnosisPriRequest req);

              public Interface.DiagnosisResponse diagnosis(Interface.DiagnosisRequest req);

              public Interface.ListForRcmPublish getListForRcmPublish(Interface.ListForRcmPublishRequest req);

              public Interface.SplashScreenResponse getSplashScreen(Interface.SplashScreenRequest req);

              public Interface.ExpertList getExpertList(Interface.ExpertListRequest req);

              public Interface.AvgTNCStatsResponse getAvgTNCStats(Interface.AvgTNCStatsRequest req);

              public Interface.ExpertList searchExpert(Interface.ExpertSearchRequest req);

              public Interface.Skills getSkills(Interface.SkillsRequest req);
      
              public Interface.RealOrders getRealOrders(Interface.RealOrdersRequest req);

              public  Interface.GuessingPage getGuessingPage(Interface.GuessingPageRequest req);

              public  Interface.BetsList getBetsList(Interface.BetsListRequest req);

              public  Interface.GqInfo getGqInfo(Interface.GqInfoRequest req);

              public  Interface.GqPredictHis getGqPredictHis(Interface.GqPredictHisRequest req);

              /**
               * getGqPrediction and getGqInfo both take GqInfoRequest.
               */
              public Interface.GqPredictionResponse getGqPrediction(Interface.GqInfoRequest req);

              public Interface.OneGuessingCResult commitOneGuessing(Interface.OneGuessing req);

              /**
               * The salt methods sit at the end of this listing, apart from login. The stub keeps
               * no state, so nothing returned by getNewSalt or getLoginSalt is remembered for
               * later calls.
               */
              public Interface.SaltResponse getNewSalt(Interface.NewSaltRequest req);

              public Interface.SaltResponse getLoginSalt(Interface.LoginSaltRequest req);


          /**
           * The InterfaceBase methods close this interface, after the Interface ones.
           */
          public  InterfaceBase.AddNewsCommentResponse addNewsComment(InterfaceBase.AddNewsCommentRequest req);

          public  InterfaceBase.GetTextLiveResponse getTextLive(InterfaceBase.GetTextLiveRequest req);

          public  InterfaceBase.GetNewsCommentResponse getNewsComment(InterfaceBase.GetNewsCommentRequest req);

          public  InterfaceBase.GetFeedbackResponse getFeedback(InterfaceBase.GetFeedbackRequest req);

          public  InterfaceBase.GetBetStatsResponse getBetStats(InterfaceBase.GetBetStatsRequest req);

          public  InterfaceBase.LikeNewsCommentResponse likeNewsComment(InterfaceBase.LikeNewsCommentRequest req);

          /**
           * This is the last member. GreeterBlockingStub must implement every method declared
           * here, or it fails to compile as a concrete class.
           */
          public  InterfaceBase.ShowNewsResponse showNews(InterfaceBase.ShowNewsRequest req);

  }
  
  /**
   * Declares the same RPCs as GreeterBlockingClient, with the same names and request types, but
   * each returns a ListenableFuture wrapper instead of the message. Since only the return types
   * differ, one class cannot implement both interfaces: Java rejects two inherited methods with equal
   * signatures and unrelated return types. An RPC added here must also be added to the blocking
   * interface, or the two sets drift apart.
   */
  public interface GreeterFutureClient {
      /**
       * Implemented by GreeterFutureStub. Each method returns as soon as the call has started. The
       * ListenableFuture later completes with the reply or fails with the call's error.
       */
      public ListenableFuture<Interface.RealTimeScoreList> getRealTimeScoreList(Interface.RealTimeScoreListRequest req);

              public ListenableFuture<Interface.LoginResponse> login(Interface.LoginRequest req);

              public ListenableFuture<Interface.LoginResponse> reLogin(Interface.ReLoginRequest req);

              public ListenableFuture<Interface.UserOPResponse> getCheckCode(Interface.CheckCodeRequest req);

              public ListenableFuture<Interface.UserOPResponse> register(Interface.RegisterRequest req);

              public ListenableFuture<Interface.UserOPResponse> resetPassWord(Interface.ResetPassWordRequest req);

              public ListenableFuture<Interface.AuthResult> getExpertAuthResult(Interface.AuthResultRequest req);

              public ListenableFuture<Interface.UserOPResponse> updateHeadPic(Interface.UpdateHeadPicRequest req);

              public ListenableFuture<Interface.UserOPResponse> validateHeadPic(Interface.ValidateHeadPicRequest req);

              public ListenableFuture<Interface.VIPPageInfoResponse> getVIPPageInfo(Interface.VIPPageInfoRequest req);

              public ListenableFuture<Interface.VIPCodeResponse> getVIPCode(Interface.VIPCodeRequest req);

              public ListenableFuture<Interface.VIPPayInfoResponse> getVIPPayInfo(Interface.VIPPayInfoRequest req);

              public ListenableFuture<Interface.VIPOrderHistoryResponse> getVIPOrderHistory(Interface.VIPOrderHistoryRequest req);

              public ListenableFuture<Interface.RefundVIPResponse> refundVIP(Interface.RefundVIPRequest req);

              public ListenableFuture<Interface.FreeVIPResponse> getFreeVIP(Interface.FreeVIPRequest req);

              public ListenableFuture<Interface.UserOPResponse> userFeedBack(Interface.UserFeedBackRequest req);

              /**
               * getBetList, getBigSmallBetList and getAsiaBetList take the same request and return
               * futures of different reply types.
               */
              public ListenableFuture<Interface.BetList> getBetList(Interface.BetListRequest req);

              public ListenableFuture<Interface.BigSmallBetList> getBigSmallBetList(Interface.BetListRequest req);

              public ListenableFuture<Interface.AsiaBetList> getAsiaBetList(Interface.BetListRequest req);

              public ListenableFuture<Interface.FutureMatchsResponse> getFutureMatchs(Interface.FutureMatchsRequest req);

              public ListenableFuture<Interface.DayMessage> getDayMessage(Interface.DayMessageRequest req);

              public ListenableFuture<Interface.FraudResponse> getFraud(Interface.FraudRequest req);

              public ListenableFuture<Interface.PatternResponse> getPattern(Interface.PatternRequest req);

              public ListenableFuture<Interface.RegularPattern> getRegularPattern(Interface.RegularPatternRequest req);

              public ListenableFuture<Interface.ExpertRcmList> getERcmList(Interface.ERcmListRequest req);

              public ListenableFuture<Interface.ExpertMoreStat> getExpertMoreStat(Interface.ExpertMoreStatRequest req);

              public ListenableFuture<Interface.ProgressMsg> getProgressMsg(Interface.ProgressMsgRequest req);

              public ListenableFuture<Interface.RecommendLists> getRecommendLists(Interface.RecommendListsRequest req);

              public ListenableFuture<Interface.LeaguesData> getLeaguesData(Interface.LeaguesDataRequest req);

              public ListenableFuture<Interface.MatchLists> getMatchLists(Interface.MatchListsRequest req);

              public ListenableFuture<Interface.ActivityPage> getActivityPage(Interface.ActivityPageRequest req);

              public ListenableFuture<Interface.ExpertList> getFollowExpertList(Interface.FollowExpertListRequest req);

              public ListenableFuture<Interface.HeadPics> getSystemHeadPics(Interface.SystemHeadPicsRequest req);

              public ListenableFuture<Interface.AboutInfo> getAboutInfo(Interface.AboutInfoRequest req);

              public ListenableFuture<Interface.Introduction> getIntroduction(Interface.IntroductionRequest req);

              public ListenableFuture<Interface.FavorMatchsResponse> getFavorMathcs(Interface.FavorMatchsRequest req);

              public ListenableFuture<Interface.UserOPResponse> commitFavorMatchs(Interface.CommitFMatchsRequest req);

              public ListenableFuture<Interface.FansListResponse> getFansList(Interface.FansListRequest req);

              public ListenableFuture<Interface.LeagueMatchResponse> getLeagueMatch(Interface.LeagueMatchRequest req);

              public ListenableFuture<Interface.LeagueMatchs> getLeagueMatchs(Interface.LeagueMatchsRequest req);

              public ListenableFuture<Interface.UserOPResponse> followExpert(Interface.FollowExpertRequest req);

              public ListenableFuture<Interface.UserOPResponse> authExpert(Interface.ExpertAuthRequest req);

              public ListenableFuture<Interface.CommitLogResponse> commitLog(Interface.CommitLogRequest req);

              public ListenableFuture<Interface.ExpertInfoResponse> getExpertInfo(Interface.ExpertInfoRequest req);

              public ListenableFuture<Interface.ExpertRcmInfoReponse> getExpertRcmInfo(Interface.ExpertRcmInfoRequest req);

              public ListenableFuture<Interface.ExpertRcmList> getMatchExpertRcmList(Interface.MatchExpertRcmListRequest req);

              public ListenableFuture<Interface.AutoRcmDesc> getAutoRcmDesc(Interface.AutoRcmDescRequest req);

              public ListenableFuture<Interface.UserOPResponse> publishRcmInfo(Interface.ExpertRcmPublishRequest req);

              public ListenableFuture<Interface.MatchAnalysisInfo> getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest req);

              public ListenableFuture<Interface.MatchProgressList> getMatchProgressList(Interface.MatchProgressListRequest req);

              public ListenableFuture<Interface.MatchHisInfo> getMatchHisInfo(Interface.MatchHisInfoRequest req);

              public ListenableFuture<Interface.MatchExclusiveInfo> getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest req);

              public ListenableFuture<Interface.DiagnosisPriResponse> getDiagnosisPri(Interface.DiagnosisPriRequest req);

              public ListenableFuture<Interface.DiagnosisResponse> diagnosis(Interface.DiagnosisRequest req);

              public ListenableFuture<Interface.ListForRcmPublish> getListForRcmPublish(Interface.ListForRcmPublishRequest req);

              public ListenableFuture<Interface.SplashScreenResponse> getSplashScreen(Interface.SplashScreenRequest req);

              public ListenableFuture<Interface.ExpertList> getExpertList(Interface.ExpertListRequest req);

              public ListenableFuture<Interface.AvgTNCStatsResponse> getAvgTNCStats(Interface.AvgTNCStatsRequest req);

              public ListenableFuture<Interface.ExpertList> searchExpert(Interface.ExpertSearchRequest req);

              public ListenableFuture<Interface.CommonConfigResponse> getCommonConfig(Interface.CommonConfigRequest req);

              public ListenableFuture<Interface.BetsList> getBetsList(Interface.BetsListRequest req);

              public ListenableFuture<Interface.RealOrders> getRealOrders(Interface.RealOrdersRequest req);

              public ListenableFuture<Interface.GuessingPage> getGuessingPage(Interface.GuessingPageRequest req);

              public ListenableFuture<Interface.GqInfo> getGqInfo(Interface.GqInfoRequest req);

              public ListenableFuture<Interface.GqPredictHis> getGqPredictHis(Interface.GqPredictHisRequest req);

              /**
               * Takes the same GqInfoRequest as getGqInfo but returns a future of a different
               * reply type.
               */
              public ListenableFuture<Interface.GqPredictionResponse> getGqPrediction(Interface.GqInfoRequest req);

              /**
               * The future resolves to OneGuessingCResult for a OneGuessing request.
               */
              public ListenableFuture<Interface.OneGuessingCResult> commitOneGuessing(Interface.OneGuessing req);

              public ListenableFuture<Interface.Skills> getSkills(Interface.SkillsRequest req);

              /**
               * Both salt methods return futures of SaltResponse.
               */
              public ListenableFuture<Interface.SaltResponse> getNewSalt(Interface.NewSaltRequest req);

              public ListenableFuture<Interface.SaltResponse> getLoginSalt(Interface.LoginSaltRequest req);

          /**
           * The InterfaceBase methods close this interface.
           */
          public  ListenableFuture<InterfaceBase.AddNewsCommentResponse> addNewsComment(InterfaceBase.AddNewsCommentRequest req);

          public  ListenableFuture<InterfaceBase.GetTextLiveResponse> getTextLive(InterfaceBase.GetTextLiveRequest req);

          public  ListenableFuture<InterfaceBase.GetNewsCommentResponse> getNewsComment(InterfaceBase.GetNewsCommentRequest req);

          public  ListenableFuture<InterfaceBase.GetFeedbackResponse> getFeedback(InterfaceBase.GetFeedbackRequest req);

          public  ListenableFuture<InterfaceBase.GetBetStatsResponse> getBetStats(InterfaceBase.GetBetStatsRequest req);

          public  ListenableFuture<InterfaceBase.LikeNewsCommentResponse> likeNewsComment(InterfaceBase.LikeNewsCommentRequest req);

          /**
           * This is the last member. GreeterFutureStub must override each method listed here.
           */
          public  ListenableFuture<InterfaceBase.ShowNewsResponse> showNews(InterfaceBase.ShowNewsRequest req);

  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Greeter
   */
  public static class GreeterFutureStub extends AbstractStub<GreeterFutureStub, GreeterServiceDescriptor>
      implements GreeterFutureClient {
    /**
     * Private, so instances come only from newFutureStub or from this class's build. The channel
     * and descriptor go to AbstractStub and are read back below through its channel and config
     * fields.
     */
    private GreeterFutureStub(Channel channel,
        GreeterServiceDescriptor config) {
      super(channel, config);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> getCheckCode(Interface.CheckCodeRequest request) {
      // Every method here follows one pattern. channel.newCall opens a new call for one descriptor
      // of this stub's config, and Calls.unaryFutureCall sends the single request and returns a
      // ListenableFuture at once. Nothing is cached between calls, so each invocation is an
      // independent RPC.
      return Calls.unaryFutureCall(
          channel.newCall(config.getCheckCode), request);
    }

    @Override
    public ListenableFuture<Interface.LoginResponse> login(Interface.LoginRequest request) {
      // login and reLogin both yield LoginResponse futures but use separate descriptors, so the
      // server routes them to different Greeter methods.
      return Calls.unaryFutureCall(
          channel.newCall(config.login), request);
    }

    @Override
    public ListenableFuture<Interface.LoginResponse> reLogin(Interface.ReLoginRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.reLogin), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> register(Interface.RegisterRequest request) {
      // The reply is UserOPResponse, a type shared with several other RPCs. Callers know what it
      // answers only because they called register.
      return Calls.unaryFutureCall(
          channel.newCall(config.register), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> updateHeadPic(Interface.UpdateHeadPicRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.updateHeadPic), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> userFeedBack(Interface.UserFeedBackRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.userFeedBack), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> validateHeadPic(Interface.ValidateHeadPicRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.validateHeadPic), request);
    }

    @Override
    public ListenableFuture<Interface.FreeVIPResponse> getFreeVIP(Interface.FreeVIPRequest request) {
      // config is the descriptor this stub was built with. That is CONFIG when the stub came from
      // newFutureStub, or whatever descriptor build was given, so the same code can run against a
      // rebuilt descriptor copy.
      return Calls.unaryFutureCall(
          channel.newCall(config.getFreeVIP), request);
    }

    @Override
    public ListenableFuture<Interface.VIPCodeResponse> getVIPCode(Interface.VIPCodeRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getVIPCode), request);
    }

    @Override
    public ListenableFuture<Interface.VIPOrderHistoryResponse> getVIPOrderHistory(Interface.VIPOrderHistoryRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getVIPOrderHistory), request);
    }

    @Override
    public ListenableFuture<Interface.VIPPageInfoResponse> getVIPPageInfo(Interface.VIPPageInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getVIPPageInfo), request);
    }

    @Override
    public ListenableFuture<Interface.VIPPayInfoResponse> getVIPPayInfo(Interface.VIPPayInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getVIPPayInfo), request);
    }

    @Override
    public ListenableFuture<Interface.RefundVIPResponse> refundVIP(Interface.RefundVIPRequest request) {
      // refundVIP has its own descriptor and reply type. The future completes after the server
      // replies, not when the request is sent.
      return Calls.unaryFutureCall(
          channel.newCall(config.refundVIP), request);
    }

    @Override
    public ListenableFuture<Interface.LeagueMatchResponse> getLeagueMatch(Interface.LeagueMatchRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getLeagueMatch), request);
    }

    @Override
    public ListenableFuture<Interface.LeagueMatchs> getLeagueMatchs(Interface.LeagueMatchsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getLeagueMatchs), request);
    }

    @Override
    public ListenableFuture<Interface.MatchLists> getMatchLists(Interface.MatchListsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchLists), request);
    }

    @Override
    public ListenableFuture<Interface.RealTimeScoreList> getRealTimeScoreList(Interface.RealTimeScoreListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getRealTimeScoreList), request);
    }

    @Override
    public ListenableFuture<Interface.FutureMatchsResponse> getFutureMatchs(Interface.FutureMatchsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getFutureMatchs), request);
    }

    @Override
    public ListenableFuture<Interface.LeaguesData> getLeaguesData(Interface.LeaguesDataRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getLeaguesData), request);
    }

    @Override
    public ListenableFuture<Interface.FavorMatchsResponse> getFavorMathcs(Interface.FavorMatchsRequest request) {
      // The Java method, the descriptor field and the wire name all use the Mathcs spelling.
      // Renaming just this method would stop it overriding GreeterFutureClient.
      return Calls.unaryFutureCall(
          channel.newCall(config.getFavorMathcs), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> commitFavorMatchs(Interface.CommitFMatchsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.commitFavorMatchs), request);
    }

    @Override
    public ListenableFuture<Interface.SplashScreenResponse> getSplashScreen(Interface.SplashScreenRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getSplashScreen), request);
    }

    @Override
    public ListenableFuture<Interface.RealOrders> getRealOrders(Interface.RealOrdersRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getRealOrders), request);
    }

    @Override
    public ListenableFuture<Interface.HeadPics> getSystemHeadPics(Interface.SystemHeadPicsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getSystemHeadPics), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertInfoResponse> getExpertInfo(Interface.ExpertInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getExpertInfo), request);
    }

    @Override
    public ListenableFuture<Interface.RecommendLists> getRecommendLists(Interface.RecommendListsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getRecommendLists), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertList> getExpertList(Interface.ExpertListRequest request) {
      // getExpertList, searchExpert and getFollowExpertList all produce ExpertList futures. The
      // descriptor passed to newCall decides which RPC runs.
      return Calls.unaryFutureCall(
          channel.newCall(config.getExpertList), request);
    }

    @Override
    public ListenableFuture<Interface.MatchProgressList> getMatchProgressList(Interface.MatchProgressListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchProgressList), request);
    }

    @Override
    public ListenableFuture<Interface.ProgressMsg> getProgressMsg(Interface.ProgressMsgRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getProgressMsg), request);
    }

    @Override
    public ListenableFuture<Interface.MatchAnalysisInfo> getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchAnalysisInfo), request);
    }

    @Override
    public ListenableFuture<Interface.MatchHisInfo> getMatchHisInfo(Interface.MatchHisInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchHisInfo), request);
    }

    @Override
    public ListenableFuture<Interface.MatchExclusiveInfo> getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchExclusiveInfo), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertRcmList> getMatchExpertRcmList(Interface.MatchExpertRcmListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getMatchExpertRcmList), request);
    }

    @Override
    public ListenableFuture<Interface.Skills> getSkills(Interface.SkillsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getSkills), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertRcmList> getERcmList(Interface.ERcmListRequest request) {
      // getERcmList and getMatchExpertRcmList both produce ExpertRcmList futures from different
      // requests.
      return Calls.unaryFutureCall(
          channel.newCall(config.getERcmList), request);
    }

    @Override
    public ListenableFuture<Interface.ListForRcmPublish> getListForRcmPublish(Interface.ListForRcmPublishRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getListForRcmPublish), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> publishRcmInfo(Interface.ExpertRcmPublishRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.publishRcmInfo), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertRcmInfoReponse> getExpertRcmInfo(Interface.ExpertRcmInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getExpertRcmInfo), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertList> getFollowExpertList(Interface.FollowExpertListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getFollowExpertList), request);
    }

    @Override
    public ListenableFuture<Interface.SaltResponse> getLoginSalt(Interface.LoginSaltRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getLoginSalt), request);
    }

    /**
     * getLoginSalt and getNewSalt return futures of the same SaltResponse type from different
     * descriptors.
     */
    @Override
    public ListenableFuture<Interface.SaltResponse> getNewSalt(Interface.NewSaltRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getNewSalt), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertMoreStat> getExpertMoreStat(Interface.ExpertMoreStatRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getExpertMoreStat), request);
    }

    @Override
    public ListenableFuture<Interface.GuessingPage> getGuessingPage(Interface.GuessingPageRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getGuessingPage), request);
    }

    @Override
    public ListenableFuture<Interface.GqInfo> getGqInfo(Interface.GqInfoRequest request) {
      // getGqInfo and getGqPrediction accept the same GqInfoRequest. The descriptor passed to
      // newCall decides which RPC the server runs.
      return Calls.unaryFutureCall(
          channel.newCall(config.getGqInfo), request);
    }

    @Override
    public ListenableFuture<Interface.GqPredictionResponse> getGqPrediction(Interface.GqInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getGqPrediction), request);
    }

    @Override
    public ListenableFuture<Interface.DayMessage> getDayMessage(Interface.DayMessageRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getDayMessage), request);
    }

    @Override
    public ListenableFuture<Interface.ExpertList> searchExpert(Interface.ExpertSearchRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.searchExpert), request);
    }

    @Override
    public ListenableFuture<Interface.FansListResponse> getFansList(Interface.FansListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getFansList), request);
    }

    @Override
    public ListenableFuture<Interface.AuthResult> getExpertAuthResult(Interface.AuthResultRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getExpertAuthResult), request);
    }

    @Override
    public ListenableFuture<Interface.PatternResponse> getPattern(Interface.PatternRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getPattern), request);
    }

    @Override
    public ListenableFuture<Interface.FraudResponse> getFraud(Interface.FraudRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getFraud), request);
    }

    @Override
    public ListenableFuture<Interface.Introduction> getIntroduction(Interface.IntroductionRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getIntroduction), request);
    }

    @Override
    public ListenableFuture<Interface.BetList> getBetList(Interface.BetListRequest request) {
      // Sends BetListRequest under GetBetList's descriptor. The next two methods send the same
      // request type under the other two names.
      return Calls.unaryFutureCall(
          channel.newCall(config.getBetList), request);
    }

    @Override
    public ListenableFuture<Interface.AsiaBetList> getAsiaBetList(Interface.BetListRequest request) {
      // This takes the same request type as getBetList. The future's type, AsiaBetList, follows
      // from the second type argument of config.getAsiaBetList.
      return Calls.unaryFutureCall(
          channel.newCall(config.getAsiaBetList), request);
    }

    @Override
    public ListenableFuture<Interface.BigSmallBetList> getBigSmallBetList(Interface.BetListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getBigSmallBetList), request);
    }

    @Override
    public ListenableFuture<Interface.RegularPattern> getRegularPattern(Interface.RegularPatternRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getRegularPattern), request);
    }

    @Override
    public ListenableFuture<Interface.GqPredictHis> getGqPredictHis(Interface.GqPredictHisRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getGqPredictHis), request);
    }

    @Override
    public ListenableFuture<Interface.BetsList> getBetsList(Interface.BetsListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getBetsList), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> followExpert(Interface.FollowExpertRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.followExpert), request);
    }

    @Override
    public ListenableFuture<Interface.AboutInfo> getAboutInfo(Interface.AboutInfoRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getAboutInfo), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> authExpert(Interface.ExpertAuthRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.authExpert), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.GetNewsCommentResponse> getNewsComment(InterfaceBase.GetNewsCommentRequest request) {
      // InterfaceBase messages travel the same path, since the descriptor's marshallers already
      // carry their PARSERs.
      return Calls.unaryFutureCall(
          channel.newCall(config.getNewsComment), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.ShowNewsResponse> showNews(InterfaceBase.ShowNewsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.showNews), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.GetTextLiveResponse> getTextLive(InterfaceBase.GetTextLiveRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getTextLive), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.GetFeedbackResponse> getFeedback(InterfaceBase.GetFeedbackRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getFeedback), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.GetBetStatsResponse> getBetStats(InterfaceBase.GetBetStatsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getBetStats), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.AddNewsCommentResponse> addNewsComment(InterfaceBase.AddNewsCommentRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.addNewsComment), request);
    }

    @Override
    public ListenableFuture<InterfaceBase.LikeNewsCommentResponse> likeNewsComment(InterfaceBase.LikeNewsCommentRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.likeNewsComment), request);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> resetPassWord(Interface.ResetPassWordRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.resetPassWord), request);
    }

    @Override
    public ListenableFuture<Interface.AutoRcmDesc> getAutoRcmDesc(Interface.AutoRcmDescRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getAutoRcmDesc), request);
    }

    @Override
    public ListenableFuture<Interface.AvgTNCStatsResponse> getAvgTNCStats(Interface.AvgTNCStatsRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getAvgTNCStats), request);
    }

    @Override
    public ListenableFuture<Interface.DiagnosisPriResponse> getDiagnosisPri(Interface.DiagnosisPriRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getDiagnosisPri), request);
    }

    @Override
    public ListenableFuture<Interface.DiagnosisResponse> diagnosis(Interface.DiagnosisRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.diagnosis), request);
    }

    @Override
    public ListenableFuture<Interface.CommonConfigResponse> getCommonConfig(Interface.CommonConfigRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getCommonConfig), request);
    }

    @Override
    public ListenableFuture<Interface.CommitLogResponse> commitLog(Interface.CommitLogRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.commitLog), request);
    }

    @Override
    public ListenableFuture<Interface.OneGuessingCResult> commitOneGuessing(Interface.OneGuessing request) {
      // The request is a OneGuessing message, sent as it is as the single request of the call.
      return Calls.unaryFutureCall(
          channel.newCall(config.commitOneGuessing), request);
    }

    @Override
    public ListenableFuture<Interface.ActivityPage> getActivityPage(Interface.ActivityPageRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getActivityPage), request);
    }

    @Override
    protected GreeterFutureStub build(Channel channel,
        GreeterServiceDescriptor config) {
      // Keeps copies future-returning: it wraps the given channel and descriptor in a new
      // GreeterFutureStub rather than changing this one.
      return new GreeterFutureStub(channel, config);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service Greeter.
   */
  public static class GreeterBlockingStub extends io.grpc.stub.AbstractStub<GreeterBlockingStub, GreeterServiceDescriptor> implements GreeterBlockingClient {
    /**
     * Private like the other stub constructors; reached only through newBlockingStub or build.
     */
    private GreeterBlockingStub(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      super(channel, config);
    }

    @java.lang.Override
    protected GreeterBlockingStub build(io.grpc.Channel channel,
        GreeterServiceDescriptor config) {
      // Returns a new stub with the given channel and descriptor and leaves this one unchanged, so
      // copies keep the blocking method set.
      return new GreeterBlockingStub(channel, config);
    }

    /**
     * 得到登陆紧用到的盐
     */
    @java.lang.Override
    public Interface.SaltResponse getLoginSalt(Interface.LoginSaltRequest request) {
      // Calls.blockingUnaryCall opens one call with this descriptor, sends the request and waits
      // for the single reply before returning. The stub stores nothing between calls, so the
      // caller has to carry the salt returned here into any later request that needs it.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLoginSalt), request);
    }

    /**
     * 登陆
     */
    @java.lang.Override
    public Interface.LoginResponse login(Interface.LoginRequest request) {
      // Blocks until LoginResponse arrives. reLogin below returns the same type through a
      // different descriptor.
      return Calls.blockingUnaryCall(
          channel.newCall(config.login), request);
    }

    /**
     * 断线重联
     */
    @java.lang.Override
    public Interface.LoginResponse reLogin(Interface.ReLoginRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.reLogin), request);
    }

    /**
     * 修改密码紧用到的盐
     */
    @java.lang.Override
    public Interface.SaltResponse getNewSalt(Interface.NewSaltRequest request) {
      // Returns the same SaltResponse type as getLoginSalt, but it is a separate RPC with its own
      // request type.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getNewSalt), request);
    }

    /**
     * 修改密码
     */
    @java.lang.Override
    public Interface.UserOPResponse resetPassWord(Interface.ResetPassWordRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.resetPassWord), request);
    }

    /**
     * 得到某方案的历史数据
     */
    @java.lang.Override
    public Interface.PatternResponse getPattern(Interface.PatternRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getPattern), request);
    }

    /**
     * 得到变盘历史数据
     */
    @java.lang.Override
    public Interface.GqInfo getGqInfo(Interface.GqInfoRequest request) {
      // getGqInfo and getGqPrediction send the same request type; only the chosen descriptor
      // differs.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getGqInfo), request);
    }

    /**
     * 得到变盘预测数据
     */
    @java.lang.Override
    public Interface.GqPredictionResponse getGqPrediction(Interface.GqInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getGqPrediction), request);
    }

    /**
     * 未开赛赛程
     */
    @java.lang.Override
    public Interface.FutureMatchsResponse getFutureMatchs(Interface.FutureMatchsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFutureMatchs), request);
    }

    /**
     * 收藏比赛提交
     */
    @java.lang.Override
    public Interface.UserOPResponse commitFavorMatchs(Interface.CommitFMatchsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.commitFavorMatchs), request);
    }

    /**
     * 已关注比赛信息请求
     */
    @java.lang.Override
    public Interface.FavorMatchsResponse getFavorMathcs(Interface.FavorMatchsRequest request) {
      // Uses the Mathcs spelling shared by the interface, the descriptor field and the wire name.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFavorMathcs), request);
    }

    /**
     * 用户修改头像
     */
    @java.lang.Override
    public Interface.UserOPResponse updateHeadPic(Interface.UpdateHeadPicRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.updateHeadPic), request);
    }

    /**
     * 验证头像信息
     */
    @java.lang.Override
    public Interface.UserOPResponse validateHeadPic(Interface.ValidateHeadPicRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.validateHeadPic), request);
    }

    /**
     * 注册
     */
    @java.lang.Override
    public Interface.UserOPResponse register(Interface.RegisterRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.register), request);
    }

    /**
     * 用户反馈
     */
    @java.lang.Override
    public Interface.UserOPResponse userFeedBack(Interface.UserFeedBackRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.userFeedBack), request);
    }

    /**
     * 取得反馈
     */
    @java.lang.Override
    public InterfaceBase.GetFeedbackResponse getFeedback(InterfaceBase.GetFeedbackRequest request) {
      // getFeedback uses InterfaceBase messages while userFeedBack above uses Interface ones. They
      // are two distinct RPCs with separate descriptors.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFeedback), request);
    }

    /**
     * 关于界面资讯更新请求
     */
    @java.lang.Override
    public Interface.AboutInfo getAboutInfo(Interface.AboutInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getAboutInfo), request);
    }

    /**
     * 介绍
     */
    @java.lang.Override
    public Interface.Introduction getIntroduction(Interface.IntroductionRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getIntroduction), request);
    }

    /**
     * 手机验证码
     */
    @java.lang.Override
    public Interface.UserOPResponse getCheckCode(Interface.CheckCodeRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getCheckCode), request);
    }

    /**
     * 推荐请求列表
     */
    @java.lang.Override
    public Interface.RecommendLists getRecommendLists(Interface.RecommendListsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getRecommendLists), request);
    }

    /**
     * 启动画面
     */
    @java.lang.Override
    public Interface.SplashScreenResponse getSplashScreen(Interface.SplashScreenRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getSplashScreen), request);
    }

    /**
     * 比赛球队历史
     */
    @java.lang.Override
    public Interface.MatchHisInfo getMatchHisInfo(Interface.MatchHisInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchHisInfo), request);
    }

    /**
     * 内线资讯
     */
    @java.lang.Override
    public Interface.MatchExclusiveInfo getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchExclusiveInfo), request);
    }

    /**
     * 比赛分析
     */
    @java.lang.Override
    public Interface.MatchAnalysisInfo getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchAnalysisInfo), request);
    }

    /**
     * 比赛专家推荐列表信息
     */
    @java.lang.Override
    public Interface.ExpertRcmList getMatchExpertRcmList(Interface.MatchExpertRcmListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchExpertRcmList), request);
    }

    /**
     * 战绩统计
     */
    @java.lang.Override
    public Interface.ProgressMsg getProgressMsg(Interface.ProgressMsgRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getProgressMsg), request);
    }

    /**
     * 比赛列表
     */
    @java.lang.Override
    public Interface.MatchLists getMatchLists(Interface.MatchListsRequest request) {
      // Each blocking method holds the calling thread for the full round trip. Several of these
      // called in sequence therefore take the sum of their round trips.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchLists), request);
    }

    /**
     * 规律方案列表
     */
    @java.lang.Override
    public Interface.RegularPattern getRegularPattern(Interface.RegularPatternRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getRegularPattern), request);
    }

    /**
     * 可发表推荐的列表
     */
    @java.lang.Override
    public Interface.ListForRcmPublish getListForRcmPublish(Interface.ListForRcmPublishRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getListForRcmPublish), request);
    }

    /**
     * 推荐信息内容
     */
    @java.lang.Override
    public Interface.ExpertRcmInfoReponse getExpertRcmInfo(Interface.ExpertRcmInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getExpertRcmInfo), request);
    }

    /**
     * 实时比分列表
     */
    @java.lang.Override
    public Interface.RealTimeScoreList getRealTimeScoreList(Interface.RealTimeScoreListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getRealTimeScoreList), request);
    }

    /**
     * 发表推荐
     */
    @java.lang.Override
    public Interface.UserOPResponse publishRcmInfo(Interface.ExpertRcmPublishRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.publishRcmInfo), request);
    }

    /**
     * 取出自动推荐描述
     */
    @java.lang.Override
    public Interface.AutoRcmDesc getAutoRcmDesc(Interface.AutoRcmDescRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getAutoRcmDesc), request);
    }

    /**
     * 专家榜
     */
    @java.lang.Override
    public Interface.ExpertList getExpertList(Interface.ExpertListRequest request) {
      // getExpertList, getFollowExpertList and searchExpert all return ExpertList. Each one goes
      // out under its own descriptor.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getExpertList), request);
    }

    /**
     * 关注榜
     */
    @java.lang.Override
    public Interface.ExpertList getFollowExpertList(Interface.FollowExpertListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFollowExpertList), request);
    }

    /**
     * 专家关注
     */
    @java.lang.Override
    public Interface.UserOPResponse followExpert(Interface.FollowExpertRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.followExpert), request);
    }

    /**
     * 查询专家列表
     */
    @java.lang.Override
    public Interface.ExpertList searchExpert(Interface.ExpertSearchRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.searchExpert), request);
    }

    /**
     * 推荐榜
     */
    @java.lang.Override
    public Interface.ExpertRcmList getERcmList(Interface.ERcmListRequest request) {
      // getERcmList and getMatchExpertRcmList both return ExpertRcmList.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getERcmList), request);
    }

    /**
     * 专家信息
     */
    @java.lang.Override
    public Interface.ExpertInfoResponse getExpertInfo(Interface.ExpertInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getExpertInfo), request);
    }

    /**
     * 取出粉丝列表
     */
    @java.lang.Override
    public Interface.FansListResponse getFansList(Interface.FansListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFansList), request);
    }

    /**
     * 取出专家统计信息
     */
    @java.lang.Override
    public Interface.ExpertMoreStat getExpertMoreStat(Interface.ExpertMoreStatRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getExpertMoreStat), request);
    }

    /**
     * 数据比对
     */
    @java.lang.Override
    public Interface.AvgTNCStatsResponse getAvgTNCStats(Interface.AvgTNCStatsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getAvgTNCStats), request);
    }

    /**
     * 防骗信息
     */
    @java.lang.Override
    public Interface.FraudResponse getFraud(Interface.FraudRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFraud), request);
    }

    /**
     * 取出赔率统计
     */
    @java.lang.Override
    public InterfaceBase.GetBetStatsResponse getBetStats(InterfaceBase.GetBetStatsRequest request) {
      // This is one of the InterfaceBase RPCs. Blocking works the same way for both message
      // containers.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getBetStats), request);
    }

    /**
     * 情景剖析
     */
    @java.lang.Override
    public Interface.DiagnosisPriResponse getDiagnosisPri(Interface.DiagnosisPriRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getDiagnosisPri), request);
    }

    /**
     * 诊断
     */
    @java.lang.Override
    public Interface.DiagnosisResponse diagnosis(Interface.DiagnosisRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.diagnosis), request);
    }

    /**
     * 取出Skills
     */
    @java.lang.Override
    public Interface.Skills getSkills(Interface.SkillsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getSkills), request);
    }

    /**
     * 取出每日说
     */
    @java.lang.Override
    public Interface.DayMessage getDayMessage(Interface.DayMessageRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getDayMessage), request);
    }

    /**
     * 取出赔率过关信息,推荐,建议投注
     */
    @java.lang.Override
    public Interface.BetList getBetList(Interface.BetListRequest request) {
      // getBetList, getAsiaBetList and getBigSmallBetList all send BetListRequest. The descriptor
      // picks which reply the server produces.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getBetList), request);
    }

    /**
     * 取出亚盘赔率信息
     */
    @java.lang.Override
    public Interface.AsiaBetList getAsiaBetList(Interface.BetListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getAsiaBetList), request);
    }

    /**
     * 取出大小赔率信息
     */
    @java.lang.Override
    public Interface.BigSmallBetList getBigSmallBetList(Interface.BetListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getBigSmallBetList), request);
    }

    /**
     * 取出用户投注情况信息
     */
    @java.lang.Override
    public Interface.BetsList getBetsList(Interface.BetsListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getBetsList), request);
    }

    /**
     * 专家身份认证
     */
    @java.lang.Override
    public Interface.UserOPResponse authExpert(Interface.ExpertAuthRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.authExpert), request);
    }

    /**
     * 查询专家身份认证结果
     */
    @java.lang.Override
    public Interface.AuthResult getExpertAuthResult(Interface.AuthResultRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getExpertAuthResult), request);
    }

    /**
     * 真实订单
     */
    @java.lang.Override
    public Interface.RealOrders getRealOrders(Interface.RealOrdersRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getRealOrders), request);
    }

    /**
     * 比赛进程列表
     */
    @java.lang.Override
    public Interface.MatchProgressList getMatchProgressList(Interface.MatchProgressListRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getMatchProgressList), request);
    }

    /**
     * 得到新闻
     */
    @java.lang.Override
    public InterfaceBase.ShowNewsResponse showNews(InterfaceBase.ShowNewsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.showNews), request);
    }

    /**
     * 得到新闻评论
     */
    @java.lang.Override
    public InterfaceBase.GetNewsCommentResponse getNewsComment(InterfaceBase.GetNewsCommentRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getNewsComment), request);
    }

    /**
     * 新增新闻评论
     */
    @java.lang.Override
    public InterfaceBase.AddNewsCommentResponse addNewsComment(InterfaceBase.AddNewsCommentRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.addNewsComment), request);
    }

    /**
     * 评论点赞
     */
    @java.lang.Override
    public InterfaceBase.LikeNewsCommentResponse likeNewsComment(InterfaceBase.LikeNewsCommentRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.likeNewsComment), request);
    }

    /**
     * VIP码
     */
    @java.lang.Override
    public Interface.VIPCodeResponse getVIPCode(Interface.VIPCodeRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getVIPCode), request);
    }

    /**
     * 取得贵宾充值页面的信息
     */
    @java.lang.Override
    public Interface.VIPPageInfoResponse getVIPPageInfo(Interface.VIPPageInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getVIPPageInfo), request);
    }

    /**
     * 返回支付信息
     */
    @java.lang.Override
    public Interface.VIPPayInfoResponse getVIPPayInfo(Interface.VIPPayInfoRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getVIPPayInfo), request);
    }

    /**
     * VIP退款
     */
    @java.lang.Override
    public Interface.RefundVIPResponse refundVIP(Interface.RefundVIPRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.refundVIP), request);
    }

    /**
     * 免费VIP查询
     */
    @java.lang.Override
    public Interface.FreeVIPResponse getFreeVIP(Interface.FreeVIPRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getFreeVIP), request);
    }

    /**
     * 查询过去充值记录
     */
    @java.lang.Override
    public Interface.VIPOrderHistoryResponse getVIPOrderHistory(Interface.VIPOrderHistoryRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getVIPOrderHistory), request);
    }

    /**
     * 取得通用配置
     */
    @java.lang.Override
    public Interface.CommonConfigResponse getCommonConfig(Interface.CommonConfigRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getCommonConfig), request);
    }

    /**
     * 提交log
     */
    @java.lang.Override
    public Interface.CommitLogResponse commitLog(Interface.CommitLogRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.commitLog), request);
    }

    /**
     * 竞猜提交
     */
    @java.lang.Override
    public Interface.OneGuessingCResult commitOneGuessing(Interface.OneGuessing request) {
      // Sends a OneGuessing message as the request itself.
      return Calls.blockingUnaryCall(
          channel.newCall(config.commitOneGuessing), request);
    }

    /**
     * 竞猜页面
     */
    @java.lang.Override
    public Interface.GuessingPage getGuessingPage(Interface.GuessingPageRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getGuessingPage), request);
    }

    /**
     * 活动页面
     */
    @java.lang.Override
    public Interface.ActivityPage getActivityPage(Interface.ActivityPageRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getActivityPage), request);
    }

    /**
     * 直播
     */
    @java.lang.Override
    public InterfaceBase.GetTextLiveResponse getTextLive(InterfaceBase.GetTextLiveRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getTextLive), request);
    }

    /**
     * 系统头像
     */
    @java.lang.Override
    public Interface.HeadPics getSystemHeadPics(Interface.SystemHeadPicsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getSystemHeadPics), request);
    }

    /**
     * 变盘预测历史
     */
    @java.lang.Override
    public Interface.GqPredictHis getGqPredictHis(Interface.GqPredictHisRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getGqPredictHis), request);
    }

    /**
     * 联赛筛选的赛程
     */
    @java.lang.Override
    public Interface.LeagueMatchs getLeagueMatchs(Interface.LeagueMatchsRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLeagueMatchs), request);
    }

    /**
     * 联赛筛选以后的赛程数据
     */
    @java.lang.Override
    public Interface.LeaguesData getLeaguesData(Interface.LeaguesDataRequest request) {
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLeaguesData), request);
    }

    /**
     * 联赛比赛
     */
    @java.lang.Override
    public Interface.LeagueMatchResponse getLeagueMatch(Interface.LeagueMatchRequest request) {
      // This is the last blocking method. The order of methods in this class follows no fixed rule
      // and does not affect dispatch.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLeagueMatch), request);
    }
  }


  /*
   * Client stub: forwards each Greeter call to its matching method descriptor
   * through an asynchronous unary call.
   */
  public static class GreeterStub extends AbstractStub<GreeterStub, GreeterServiceDescriptor>
      implements Greeter {
    /**
     * Private; instances come only from newStub or build.
     */
    private GreeterStub(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      super(channel, config);
    }

    @java.lang.Override
    protected GreeterStub build(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      // Returns a new async stub for the given channel and descriptor, so copies still implement
      // Greeter.
      return new GreeterStub(channel, config);
    }

    @java.lang.Override
    public void register(Interface.RegisterRequest request,
                         io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      // Calls.asyncUnaryCall opens one call with this stub's descriptor, sends the request and
      // returns without waiting. responseObserver later gets the reply and completion, or an
      // error. The observer belongs to the caller, and the stub itself stores nothing about the
      // call.
      Calls.asyncUnaryCall(
          channel.newCall(config.register), request, responseObserver);
    }

    @java.lang.Override
    public void login(Interface.LoginRequest request,
                      io.grpc.stub.StreamObserver<Interface.LoginResponse> responseObserver) {
      // login and reLogin deliver LoginResponse to their observers through separate descriptors.
      Calls.asyncUnaryCall(
          channel.newCall(config.login), request, responseObserver);
    }

    @java.lang.Override
    public void getNewSalt(Interface.NewSaltRequest request,
                           io.grpc.stub.StreamObserver<Interface.SaltResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getNewSalt), request, responseObserver);
    }

    @java.lang.Override
    public void getLoginSalt(Interface.LoginSaltRequest request,
                             io.grpc.stub.StreamObserver<Interface.SaltResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getLoginSalt), request, responseObserver);
    }

    @java.lang.Override
    public void reLogin(Interface.ReLoginRequest request,
                        io.grpc.stub.StreamObserver<Interface.LoginResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.reLogin), request, responseObserver);
    }

    @java.lang.Override
    public void getCommonConfig(Interface.CommonConfigRequest request,
                                io.grpc.stub.StreamObserver<Interface.CommonConfigResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getCommonConfig), request, responseObserver);
    }

    @java.lang.Override
    public void getNewsComment(InterfaceBase.GetNewsCommentRequest request,
                               io.grpc.stub.StreamObserver<InterfaceBase.GetNewsCommentResponse> responseObserver) {
      // InterfaceBase RPCs use the same async path; only the message types differ.
      Calls.asyncUnaryCall(
          channel.newCall(config.getNewsComment), request, responseObserver);
    }

    @java.lang.Override
    public void getRealTimeScoreList(Interface.RealTimeScoreListRequest request,
                                     io.grpc.stub.StreamObserver<Interface.RealTimeScoreList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getRealTimeScoreList), request, responseObserver);
    }

    @java.lang.Override
    public void getTextLive(InterfaceBase.GetTextLiveRequest request,
                            io.grpc.stub.StreamObserver<InterfaceBase.GetTextLiveResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getTextLive), request, responseObserver);
    }

    @java.lang.Override
    public void getFeedback(InterfaceBase.GetFeedbackRequest request,
                            io.grpc.stub.StreamObserver<InterfaceBase.GetFeedbackResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFeedback), request, responseObserver);
    }

    @java.lang.Override
    public void showNews(InterfaceBase.ShowNewsRequest request,
                         io.grpc.stub.StreamObserver<InterfaceBase.ShowNewsResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.showNews), request, responseObserver);
    }

    @java.lang.Override
    public void likeNewsComment(InterfaceBase.LikeNewsCommentRequest request,
                                io.grpc.stub.StreamObserver<InterfaceBase.LikeNewsCommentResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.likeNewsComment), request, responseObserver);
    }

    @java.lang.Override
    public void addNewsComment(InterfaceBase.AddNewsCommentRequest request,
                               io.grpc.stub.StreamObserver<InterfaceBase.AddNewsCommentResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.addNewsComment), request, responseObserver);
    }

    @java.lang.Override
    public void getBetStats(InterfaceBase.GetBetStatsRequest request,
                            io.grpc.stub.StreamObserver<InterfaceBase.GetBetStatsResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getBetStats), request, responseObserver);
    }

    @java.lang.Override
    public void getAvgTNCStats(Interface.AvgTNCStatsRequest request,
                               io.grpc.stub.StreamObserver<Interface.AvgTNCStatsResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getAvgTNCStats), request, responseObserver);
    }

    @java.lang.Override
    public void getPattern(Interface.PatternRequest request,
                           io.grpc.stub.StreamObserver<Interface.PatternResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getPattern), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchHisInfo(Interface.MatchHisInfoRequest request,
                                io.grpc.stub.StreamObserver<Interface.MatchHisInfo> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchHisInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest request,
                                     io.grpc.stub.StreamObserver<Interface.MatchAnalysisInfo> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchAnalysisInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getRegularPattern(Interface.RegularPatternRequest request,
                                  io.grpc.stub.StreamObserver<Interface.RegularPattern> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getRegularPattern), request, responseObserver);
    }

    @java.lang.Override
    public void getDiagnosisPri(Interface.DiagnosisPriRequest request,
                                io.grpc.stub.StreamObserver<Interface.DiagnosisPriResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getDiagnosisPri), request, responseObserver);
    }

    @java.lang.Override
    public void diagnosis(Interface.DiagnosisRequest request,
                          io.grpc.stub.StreamObserver<Interface.DiagnosisResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.diagnosis), request, responseObserver);
    }

    @java.lang.Override
    public void getCheckCode(Interface.CheckCodeRequest request,
                             io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getCheckCode), request, responseObserver);
    }

    @java.lang.Override
    public void resetPassWord(Interface.ResetPassWordRequest request,
                              io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.resetPassWord), request, responseObserver);
    }

    @java.lang.Override
    public void getBetList(Interface.BetListRequest request,
                           io.grpc.stub.StreamObserver<Interface.BetList> responseObserver) {
      // The three BetListRequest methods here differ only in their descriptor and observer type.
      Calls.asyncUnaryCall(
          channel.newCall(config.getBetList), request, responseObserver);
    }

    @java.lang.Override
    public void getAsiaBetList(Interface.BetListRequest request,
                               io.grpc.stub.StreamObserver<Interface.AsiaBetList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getAsiaBetList), request, responseObserver);
    }

    @java.lang.Override
    public void getBigSmallBetList(Interface.BetListRequest request,
                                   io.grpc.stub.StreamObserver<Interface.BigSmallBetList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getBigSmallBetList), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchLists(Interface.MatchListsRequest request,
                              io.grpc.stub.StreamObserver<Interface.MatchLists> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchLists), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest request,
                                      io.grpc.stub.StreamObserver<Interface.MatchExclusiveInfo> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchExclusiveInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getDayMessage(Interface.DayMessageRequest request,
                              io.grpc.stub.StreamObserver<Interface.DayMessage> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getDayMessage), request, responseObserver);
    }

    @java.lang.Override
    public void userFeedBack(Interface.UserFeedBackRequest request,
                             io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.userFeedBack), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchProgressList(Interface.MatchProgressListRequest request,
                                     io.grpc.stub.StreamObserver<Interface.MatchProgressList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchProgressList), request, responseObserver);
    }

    @java.lang.Override
    public void getLeaguesData(Interface.LeaguesDataRequest request,
                               io.grpc.stub.StreamObserver<Interface.LeaguesData> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getLeaguesData), request, responseObserver);
    }

    @java.lang.Override
    public void getLeagueMatch(Interface.LeagueMatchRequest request,
                               io.grpc.stub.StreamObserver<Interface.LeagueMatchResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getLeagueMatch), request, responseObserver);
    }

    @java.lang.Override
    public void searchExpert(Interface.ExpertSearchRequest request,
                             io.grpc.stub.StreamObserver<Interface.ExpertList> responseObserver) {
      // searchExpert, getExpertList and getFollowExpertList all deliver ExpertList to their
      // observers.
      Calls.asyncUnaryCall(
          channel.newCall(config.searchExpert), request, responseObserver);
    }

    @java.lang.Override
    public void getIntroduction(Interface.IntroductionRequest request,
                                io.grpc.stub.StreamObserver<Interface.Introduction> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getIntroduction), request, responseObserver);
    }

    @java.lang.Override
    public void getExpertList(Interface.ExpertListRequest request,
                              io.grpc.stub.StreamObserver<Interface.ExpertList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getExpertList), request, responseObserver);
    }

    @java.lang.Override
    public void getExpertMoreStat(Interface.ExpertMoreStatRequest request,
                                  io.grpc.stub.StreamObserver<Interface.ExpertMoreStat> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getExpertMoreStat), request, responseObserver);
    }

    @java.lang.Override
    public void getExpertRcmInfo(Interface.ExpertRcmInfoRequest request,
                                 io.grpc.stub.StreamObserver<Interface.ExpertRcmInfoReponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getExpertRcmInfo), request, responseObserver);
    }

    @java.lang.Override
    public void followExpert(Interface.FollowExpertRequest request,
                             io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.followExpert), request, responseObserver);
    }

    @java.lang.Override
    public void getFollowExpertList(Interface.FollowExpertListRequest request,
                                    io.grpc.stub.StreamObserver<Interface.ExpertList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFollowExpertList), request, responseObserver);
    }

    @java.lang.Override
    public void authExpert(Interface.ExpertAuthRequest request,
                           io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.authExpert), request, responseObserver);
    }

    @java.lang.Override
    public void getExpertAuthResult(Interface.AuthResultRequest request,
                                    io.grpc.stub.StreamObserver<Interface.AuthResult> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getExpertAuthResult), request, responseObserver);
    }

    @java.lang.Override
    public void getFansList(Interface.FansListRequest request,
                            io.grpc.stub.StreamObserver<Interface.FansListResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFansList), request, responseObserver);
    }

    @java.lang.Override
    public void getActivityPage(Interface.ActivityPageRequest request,
                                io.grpc.stub.StreamObserver<Interface.ActivityPage> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getActivityPage), request, responseObserver);
    }

    @java.lang.Override
    public void getAboutInfo(Interface.AboutInfoRequest request,
                             io.grpc.stub.StreamObserver<Interface.AboutInfo> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getAboutInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getGuessingPage(Interface.GuessingPageRequest request,
                                io.grpc.stub.StreamObserver<Interface.GuessingPage> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getGuessingPage), request, responseObserver);
    }

    @java.lang.Override
    public void commitOneGuessing(Interface.OneGuessing request,
                                  io.grpc.stub.StreamObserver<Interface.OneGuessingCResult> responseObserver) {
      // A OneGuessing message is the request itself.
      Calls.asyncUnaryCall(
          channel.newCall(config.commitOneGuessing), request, responseObserver);
    }

    @java.lang.Override
    public void getBetsList(Interface.BetsListRequest request,
                            io.grpc.stub.StreamObserver<Interface.BetsList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getBetsList), request, responseObserver);
    }

    @java.lang.Override
    public void getSystemHeadPics(Interface.SystemHeadPicsRequest request,
                                  io.grpc.stub.StreamObserver<Interface.HeadPics> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getSystemHeadPics), request, responseObserver);
    }

    @java.lang.Override
    public void updateHeadPic(Interface.UpdateHeadPicRequest request,
                              io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.updateHeadPic), request, responseObserver);
    }

    @java.lang.Override
    public void validateHeadPic(Interface.ValidateHeadPicRequest request,
                                io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.validateHeadPic), request, responseObserver);
    }

    @java.lang.Override
    public void getMatchExpertRcmList(Interface.MatchExpertRcmListRequest request,
                                      io.grpc.stub.StreamObserver<Interface.ExpertRcmList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getMatchExpertRcmList), request, responseObserver);
    }

    @java.lang.Override
    public void getRealOrders(Interface.RealOrdersRequest request,
                              io.grpc.stub.StreamObserver<Interface.RealOrders> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getRealOrders), request, responseObserver);
    }

    @java.lang.Override
    public void getFraud(Interface.FraudRequest request,
                         io.grpc.stub.StreamObserver<Interface.FraudResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFraud), request, responseObserver);
    }

    @java.lang.Override
    public void getAutoRcmDesc(Interface.AutoRcmDescRequest request,
                               io.grpc.stub.StreamObserver<Interface.AutoRcmDesc> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getAutoRcmDesc), request, responseObserver);
    }

    @java.lang.Override
    public void getVIPCode(Interface.VIPCodeRequest request,
                           io.grpc.stub.StreamObserver<Interface.VIPCodeResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getVIPCode), request, responseObserver);
    }

    @java.lang.Override
    public void getVIPPageInfo(Interface.VIPPageInfoRequest request,
                               io.grpc.stub.StreamObserver<Interface.VIPPageInfoResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getVIPPageInfo), request, responseObserver);
    }

    @java.lang.Override
    public void publishRcmInfo(Interface.ExpertRcmPublishRequest request,
                               io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.publishRcmInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getListForRcmPublish(Interface.ListForRcmPublishRequest request,
                                     io.grpc.stub.StreamObserver<Interface.ListForRcmPublish> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getListForRcmPublish), request, responseObserver);
    }

    @java.lang.Override
    public void getERcmList(Interface.ERcmListRequest request,
                            io.grpc.stub.StreamObserver<Interface.ExpertRcmList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getERcmList), request, responseObserver);
    }

    @java.lang.Override
    public void getSkills(Interface.SkillsRequest request,
                          io.grpc.stub.StreamObserver<Interface.Skills> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getSkills), request, responseObserver);
    }

    @java.lang.Override
    public void getProgressMsg(Interface.ProgressMsgRequest request,
                               io.grpc.stub.StreamObserver<Interface.ProgressMsg> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getProgressMsg), request, responseObserver);
    }

    @java.lang.Override
    public void getVIPPayInfo(Interface.VIPPayInfoRequest request,
                              io.grpc.stub.StreamObserver<Interface.VIPPayInfoResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getVIPPayInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getVIPOrderHistory(Interface.VIPOrderHistoryRequest request,
                                   io.grpc.stub.StreamObserver<Interface.VIPOrderHistoryResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getVIPOrderHistory), request, responseObserver);
    }

    @java.lang.Override
    public void refundVIP(Interface.RefundVIPRequest request,
                          io.grpc.stub.StreamObserver<Interface.RefundVIPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.refundVIP), request, responseObserver);
    }

    @java.lang.Override
    public void getGqInfo(Interface.GqInfoRequest request,
                          io.grpc.stub.StreamObserver<Interface.GqInfo> responseObserver) {
      // getGqInfo and getGqPrediction take the same request. The observer type fixes which reply
      // each one expects.
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getGqPredictHis(Interface.GqPredictHisRequest request,
                                io.grpc.stub.StreamObserver<Interface.GqPredictHis> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqPredictHis), request, responseObserver);
    }

    @java.lang.Override
    public void commitLog(Interface.CommitLogRequest request,
                          io.grpc.stub.StreamObserver<Interface.CommitLogResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.commitLog), request, responseObserver);
    }

    @java.lang.Override
    public void getGqPrediction(Interface.GqInfoRequest request,
                                io.grpc.stub.StreamObserver<Interface.GqPredictionResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqPrediction), request, responseObserver);
    }

    @java.lang.Override
    public void commitFavorMatchs(Interface.CommitFMatchsRequest request,
                                  io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.commitFavorMatchs), request, responseObserver);
    }

    @java.lang.Override
    public void getFavorMathcs(Interface.FavorMatchsRequest request,
                               io.grpc.stub.StreamObserver<Interface.FavorMatchsResponse> responseObserver) {
      // Uses the Mathcs spelling of the Greeter method it implements.
      Calls.asyncUnaryCall(
          channel.newCall(config.getFavorMathcs), request, responseObserver);
    }

    @java.lang.Override
    public void getFutureMatchs(Interface.FutureMatchsRequest request,
                                io.grpc.stub.StreamObserver<Interface.FutureMatchsResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFutureMatchs), request, responseObserver);
    }

    @java.lang.Override
    public void getSplashScreen(Interface.SplashScreenRequest request,
                                io.grpc.stub.StreamObserver<Interface.SplashScreenResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getSplashScreen), request, responseObserver);
    }

    @java.lang.Override
    public void getFreeVIP(Interface.FreeVIPRequest request,
                           io.grpc.stub.StreamObserver<Interface.FreeVIPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getFreeVIP), request, responseObserver);
    }

    @java.lang.Override
    public void getRecommendLists(Interface.RecommendListsRequest request,
                                  io.grpc.stub.StreamObserver<Interface.RecommendLists> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getRecommendLists), request, responseObserver);
    }

    @java.lang.Override
    public void getExpertInfo(Interface.ExpertInfoRequest request,
                              io.grpc.stub.StreamObserver<Interface.ExpertInfoResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getExpertInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getLeagueMatchs(Interface.LeagueMatchsRequest request,
                                io.grpc.stub.StreamObserver<Interface.LeagueMatchs> responseObserver) {
      // This is the last method of the async stub. GreeterStub is a concrete class implementing
      // Greeter, so the compiler checks that it overrides every Greeter method.
      Calls.asyncUnaryCall(
          channel.newCall(config.getLeagueMatchs), request, responseObserver);
    }
  }

  /**
   * Builds the server-side registration for every RPC. Each addMethod pairs a static Method with a
   * handler that passes the decoded request and the response observer to serviceImpl. The static
   * Methods are used directly here, so server routing and the client's CONFIG share the same names
   * and marshallers. serviceImpl is final so the anonymous handlers can capture it.
   */
  public static ServerServiceDefinition bindService(final Greeter serviceImpl) {
    // The service name given to builder must equal the one the descriptor constructor uses.
    // Otherwise client calls and these handlers would name different services.
    return ServerServiceDefinition.builder("garvevio.server.Greeter")
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_SPLASH_SCREEN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.SplashScreenRequest,
                Interface.SplashScreenResponse>() {
              // invoke runs once per incoming call, after the request has been parsed with the
              // Method's request marshaller. The handler adds nothing and forwards straight to
              // serviceImpl.
              @Override
              public void invoke(
                  Interface.SplashScreenRequest request,
                  StreamObserver<Interface.SplashScreenResponse> responseObserver) {
                // Whatever serviceImpl does with responseObserver is the whole reply. If it never
                // completes the observer, the call stays open.
                serviceImpl.getSplashScreen(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_LISTS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchListsRequest,
                Interface.MatchLists>() {
              @Override
              public void invoke(
                  Interface.MatchListsRequest request,
                  StreamObserver<Interface.MatchLists> responseObserver) {
                serviceImpl.getMatchLists(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_ANALYSIS_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchAnalysisInfoRequest,
                Interface.MatchAnalysisInfo>() {
              @Override
              public void invoke(
                  Interface.MatchAnalysisInfoRequest request,
                  StreamObserver<Interface.MatchAnalysisInfo> responseObserver) {
                serviceImpl.getMatchAnalysisInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_HIS_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchHisInfoRequest,
                Interface.MatchHisInfo>() {
              @Override
              public void invoke(
                  Interface.MatchHisInfoRequest request,
                  StreamObserver<Interface.MatchHisInfo> responseObserver) {
                serviceImpl.getMatchHisInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FUTURE_MATCHS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FutureMatchsRequest,
                Interface.FutureMatchsResponse>() {
              @Override
              public void invoke(
                  Interface.FutureMatchsRequest request,
                  StreamObserver<Interface.FutureMatchsResponse> responseObserver) {
                serviceImpl.getFutureMatchs(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_EXCLUSIVE_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchExclusiveInfoRequest,
                Interface.MatchExclusiveInfo>() {
              @Override
              public void invoke(
                  Interface.MatchExclusiveInfoRequest request,
                  StreamObserver<Interface.MatchExclusiveInfo> responseObserver) {
                serviceImpl.getMatchExclusiveInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_RECOMMEND_LISTS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RecommendListsRequest,
                Interface.RecommendLists>() {
              @Override
              public void invoke(
                  Interface.RecommendListsRequest request,
                  StreamObserver<Interface.RecommendLists> responseObserver) {
                serviceImpl.getRecommendLists(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_COMMIT_FAVOR_MATCHS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.CommitFMatchsRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.CommitFMatchsRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                // Routes to commitFavorMatchs. The wire name and the Java name line up here, while
                // the request type is CommitFMatchsRequest.
                serviceImpl.commitFavorMatchs(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FAVOR_MATHCS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FavorMatchsRequest,
                Interface.FavorMatchsResponse>() {
              @Override
              public void invoke(
                  Interface.FavorMatchsRequest request,
                  StreamObserver<Interface.FavorMatchsResponse> responseObserver) {
                // Routed by the GetFavorMathcs name of its Method. The Greeter implementation's
                // method needs the same spelling.
                serviceImpl.getFavorMathcs(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_REAL_ORDERS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RealOrdersRequest,
                Interface.RealOrders>() {
              @Override
              public void invoke(
                  Interface.RealOrdersRequest request,
                  StreamObserver<Interface.RealOrders> responseObserver) {
                serviceImpl.getRealOrders(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_REAL_TIME_SCORE_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RealTimeScoreListRequest,
                Interface.RealTimeScoreList>() {
              @Override
              public void invoke(
                  Interface.RealTimeScoreListRequest request,
                  StreamObserver<Interface.RealTimeScoreList> responseObserver) {
                serviceImpl.getRealTimeScoreList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_SKILLS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.SkillsRequest,
                Interface.Skills>() {
              @Override
              public void invoke(
                  Interface.SkillsRequest request,
                  StreamObserver<Interface.Skills> responseObserver) {
                serviceImpl.getSkills(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_REGULAR_PATTERN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RegularPatternRequest,
                Interface.RegularPattern>() {
              @Override
              public void invoke(
                  Interface.RegularPatternRequest request,
                  StreamObserver<Interface.RegularPattern> responseObserver) {
                serviceImpl.getRegularPattern(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_ABOUT_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.AboutInfoRequest,
                Interface.AboutInfo>() {
              @Override
              public void invoke(
                  Interface.AboutInfoRequest request,
                  StreamObserver<Interface.AboutInfo> responseObserver) {
                serviceImpl.getAboutInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_DAY_MESSAGE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.DayMessageRequest,
                Interface.DayMessage>() {
              @Override
              public void invoke(
                  Interface.DayMessageRequest request,
                  StreamObserver<Interface.DayMessage> responseObserver) {
                serviceImpl.getDayMessage(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_BET_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.BetListRequest,
                Interface.BetList>() {
              @Override
              public void invoke(
                  Interface.BetListRequest request,
                  StreamObserver<Interface.BetList> responseObserver) {
                // GetBetList, GetAsiaBetList and GetBigSmallBetList each get their own entry even
                // though they share a request type. The incoming method name selects the handler,
                // and so the marshaller, before the request is parsed.
                serviceImpl.getBetList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_ASIA_BET_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.BetListRequest,
                Interface.AsiaBetList>() {
              @Override
              public void invoke(
                  Interface.BetListRequest request,
                  StreamObserver<Interface.AsiaBetList> responseObserver) {
                serviceImpl.getAsiaBetList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_BIG_SMALL_BET_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.BetListRequest,
                Interface.BigSmallBetList>() {
              @Override
              public void invoke(
                  Interface.BetListRequest request,
                  StreamObserver<Interface.BigSmallBetList> responseObserver) {
                serviceImpl.getBigSmallBetList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_BETS_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.BetsListRequest,
                Interface.BetsList>() {
              @Override
              public void invoke(
                  Interface.BetsListRequest request,
                  StreamObserver<Interface.BetsList> responseObserver) {
                serviceImpl.getBetsList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_PROGRESS_MSG,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ProgressMsgRequest,
                Interface.ProgressMsg>() {
              @Override
              public void invoke(
                  Interface.ProgressMsgRequest request,
                  StreamObserver<Interface.ProgressMsg> responseObserver) {
                serviceImpl.getProgressMsg(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_PROGRESS_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchProgressListRequest,
                Interface.MatchProgressList>() {
              @Override
              public void invoke(
                  Interface.MatchProgressListRequest request,
                  StreamObserver<Interface.MatchProgressList> responseObserver) {
                serviceImpl.getMatchProgressList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_CHECK_CODE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.CheckCodeRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.CheckCodeRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.getCheckCode(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_NEW_SALT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.NewSaltRequest,
                Interface.SaltResponse>() {
              @Override
              public void invoke(
                  Interface.NewSaltRequest request,
                  StreamObserver<Interface.SaltResponse> responseObserver) {
                serviceImpl.getNewSalt(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_LOGIN_SALT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.LoginSaltRequest,
                Interface.SaltResponse>() {
              @Override
              public void invoke(
                  Interface.LoginSaltRequest request,
                  StreamObserver<Interface.SaltResponse> responseObserver) {
                // GetLoginSalt and GetNewSalt both reply with SaltResponse through separate
                // entries.
                serviceImpl.getLoginSalt(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_REGISTER,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RegisterRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.RegisterRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.register(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_LOGIN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.LoginRequest,
                Interface.LoginResponse>() {
              @Override
              public void invoke(
                  Interface.LoginRequest request,
                  StreamObserver<Interface.LoginResponse> responseObserver) {
                serviceImpl.login(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_RE_LOGIN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ReLoginRequest,
                Interface.LoginResponse>() {
              @Override
              public void invoke(
                  Interface.ReLoginRequest request,
                  StreamObserver<Interface.LoginResponse> responseObserver) {
                serviceImpl.reLogin(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_RESET_PASS_WORD,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ResetPassWordRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.ResetPassWordRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.resetPassWord(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_SYSTEM_HEAD_PICS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.SystemHeadPicsRequest,
                Interface.HeadPics>() {
              @Override
              public void invoke(
                  Interface.SystemHeadPicsRequest request,
                  StreamObserver<Interface.HeadPics> responseObserver) {
                serviceImpl.getSystemHeadPics(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_UPDATE_HEAD_PIC,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.UpdateHeadPicRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.UpdateHeadPicRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.updateHeadPic(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_VALIDATE_HEAD_PIC,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ValidateHeadPicRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.ValidateHeadPicRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.validateHeadPic(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_AUTH_EXPERT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertAuthRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.ExpertAuthRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.authExpert(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_EXPERT_AUTH_RESULT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.AuthResultRequest,
                Interface.AuthResult>() {
              @Override
              public void invoke(
                  Interface.AuthResultRequest request,
                  StreamObserver<Interface.AuthResult> responseObserver) {
                serviceImpl.getExpertAuthResult(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_FOLLOW_EXPERT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FollowExpertRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.FollowExpertRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.followExpert(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_EXPERT_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertInfoRequest,
                Interface.ExpertInfoResponse>() {
              @Override
              public void invoke(
                  Interface.ExpertInfoRequest request,
                  StreamObserver<Interface.ExpertInfoResponse> responseObserver) {
                serviceImpl.getExpertInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_EXPERT_RCM_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertRcmInfoRequest,
                Interface.ExpertRcmInfoReponse>() {
              @Override
              public void invoke(
                  Interface.ExpertRcmInfoRequest request,
                  StreamObserver<Interface.ExpertRcmInfoReponse> responseObserver) {
                serviceImpl.getExpertRcmInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_LIST_FOR_RCM_PUBLISH,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ListForRcmPublishRequest,
                Interface.ListForRcmPublish>() {
              @Override
              public void invoke(
                  Interface.ListForRcmPublishRequest request,
                  StreamObserver<Interface.ListForRcmPublish> responseObserver) {
                serviceImpl.getListForRcmPublish(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_AUTO_RCM_DESC,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.AutoRcmDescRequest,
                Interface.AutoRcmDesc>() {
              @Override
              public void invoke(
                  Interface.AutoRcmDescRequest request,
                  StreamObserver<Interface.AutoRcmDesc> responseObserver) {
                serviceImpl.getAutoRcmDesc(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_PUBLISH_RCM_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertRcmPublishRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.ExpertRcmPublishRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                serviceImpl.publishRcmInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_EXPERT_RCM_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchExpertRcmListRequest,
                Interface.ExpertRcmList>() {
              @Override
              public void invoke(
                  Interface.MatchExpertRcmListRequest request,
                  StreamObserver<Interface.ExpertRcmList> responseObserver) {
                serviceImpl.getMatchExpertRcmList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_EXPERT_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertListRequest,
                Interface.ExpertList>() {
              @Override
              public void invoke(
                  Interface.ExpertListRequest request,
                  StreamObserver<Interface.ExpertList> responseObserver) {
                serviceImpl.getExpertList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_SEARCH_EXPERT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertSearchRequest,
                Interface.ExpertList>() {
              @Override
              public void invoke(
                  Interface.ExpertSearchRequest request,
                  StreamObserver<Interface.ExpertList> responseObserver) {
                // SearchExpert, GetExpertList and GetFollowExpertList reply with ExpertList. Each
                // has its own entry and its own Greeter method.
                serviceImpl.searchExpert(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FOLLOW_EXPERT_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FollowExpertListRequest,
                Interface.ExpertList>() {
              @Override
              public void invoke(
                  Interface.FollowExpertListRequest request,
                  StreamObserver<Interface.ExpertList> responseObserver) {
                serviceImpl.getFollowExpertList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_ERCM_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ERcmListRequest,
                Interface.ExpertRcmList>() {
              @Override
              public void invoke(
                  Interface.ERcmListRequest request,
                  StreamObserver<Interface.ExpertRcmList> responseObserver) {
                serviceImpl.getERcmList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FANS_LIST,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FansListRequest,
                Interface.FansListResponse>() {
              @Override
              public void invoke(
                  Interface.FansListRequest request,
                  StreamObserver<Interface.FansListResponse> responseObserver) {
                serviceImpl.getFansList(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_EXPERT_MORE_STAT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ExpertMoreStatRequest,
                Interface.ExpertMoreStat>() {
              @Override
              public void invoke(
                  Interface.ExpertMoreStatRequest request,
                  StreamObserver<Interface.ExpertMoreStat> responseObserver) {
                serviceImpl.getExpertMoreStat(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_PATTERN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.PatternRequest,
                Interface.PatternResponse>() {
              @Override
              public void invoke(
                  Interface.PatternRequest request,
                  StreamObserver<Interface.PatternResponse> responseObserver) {
                serviceImpl.getPattern(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_AVG_TNCSTATS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.AvgTNCStatsRequest,
                Interface.AvgTNCStatsResponse>() {
              @Override
              public void invoke(
                  Interface.AvgTNCStatsRequest request,
                  StreamObserver<Interface.AvgTNCStatsResponse> responseObserver) {
                serviceImpl.getAvgTNCStats(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FRAUD,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FraudRequest,
                Interface.FraudResponse>() {
              @Override
              public void invoke(
                  Interface.FraudRequest request,
                  StreamObserver<Interface.FraudResponse> responseObserver) {
                serviceImpl.getFraud(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_BET_STATS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.GetBetStatsRequest,
                InterfaceBase.GetBetStatsResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.GetBetStatsRequest request,
                  StreamObserver<InterfaceBase.GetBetStatsResponse> responseObserver) {
                // GetBetStats uses InterfaceBase messages, and it is registered the same way as
                // the Interface RPCs.
                serviceImpl.getBetStats(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_VIPPAGE_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.VIPPageInfoRequest,
                Interface.VIPPageInfoResponse>() {
              @Override
              public void invoke(
                  Interface.VIPPageInfoRequest request,
                  StreamObserver<Interface.VIPPageInfoResponse> responseObserver) {
                serviceImpl.getVIPPageInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_VIPPAY_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.VIPPayInfoRequest,
                Interface.VIPPayInfoResponse>() {
              @Override
              public void invoke(
                  Interface.VIPPayInfoRequest request,
                  StreamObserver<Interface.VIPPayInfoResponse> responseObserver) {
                serviceImpl.getVIPPayInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_VIPCODE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.VIPCodeRequest,
                Interface.VIPCodeResponse>() {
              @Override
              public void invoke(
                  Interface.VIPCodeRequest request,
                  StreamObserver<Interface.VIPCodeResponse> responseObserver) {
                serviceImpl.getVIPCode(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FREE_VIP,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.FreeVIPRequest,
                Interface.FreeVIPResponse>() {
              @Override
              public void invoke(
                  Interface.FreeVIPRequest request,
                  StreamObserver<Interface.FreeVIPResponse> responseObserver) {
                serviceImpl.getFreeVIP(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_VIPORDER_HISTORY,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.VIPOrderHistoryRequest,
                Interface.VIPOrderHistoryResponse>() {
              @Override
              public void invoke(
                  Interface.VIPOrderHistoryRequest request,
                  StreamObserver<Interface.VIPOrderHistoryResponse> responseObserver) {
                serviceImpl.getVIPOrderHistory(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_REFUND_VIP,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.RefundVIPRequest,
                Interface.RefundVIPResponse>() {
              @Override
              public void invoke(
                  Interface.RefundVIPRequest request,
                  StreamObserver<Interface.RefundVIPResponse> responseObserver) {
                serviceImpl.refundVIP(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_DIAGNOSIS_PRI,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.DiagnosisPriRequest,
                Interface.DiagnosisPriResponse>() {
              @Override
              public void invoke(
                  Interface.DiagnosisPriRequest request,
                  StreamObserver<Interface.DiagnosisPriResponse> responseObserver) {
                serviceImpl.getDiagnosisPri(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_DIAGNOSIS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.DiagnosisRequest,
                Interface.DiagnosisResponse>() {
              @Override
              public void invoke(
                  Interface.DiagnosisRequest request,
                  StreamObserver<Interface.DiagnosisResponse> responseObserver) {
                serviceImpl.diagnosis(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_LEAGUE_MATCH,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.LeagueMatchRequest,
                Interface.LeagueMatchResponse>() {
              @Override
              public void invoke(
                  Interface.LeagueMatchRequest request,
                  StreamObserver<Interface.LeagueMatchResponse> responseObserver) {
                serviceImpl.getLeagueMatch(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_COMMON_CONFIG,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.CommonConfigRequest,
                Interface.CommonConfigResponse>() {
              @Override
              public void invoke(
                  Interface.CommonConfigRequest request,
                  StreamObserver<Interface.CommonConfigResponse> responseObserver) {
                serviceImpl.getCommonConfig(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_COMMIT_LOG,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.CommitLogRequest,
                Interface.CommitLogResponse>() {
              @Override
              public void invoke(
                  Interface.CommitLogRequest request,
                  StreamObserver<Interface.CommitLogResponse> responseObserver) {
                serviceImpl.commitLog(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_USER_FEED_BACK,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.UserFeedBackRequest,
                Interface.UserOPResponse>() {
              @Override
              public void invoke(
                  Interface.UserFeedBackRequest request,
                  StreamObserver<Interface.UserOPResponse> responseObserver) {
                // UserFeedBack here and GetFeedback near the end are separate entries with
                // unrelated message types.
                serviceImpl.userFeedBack(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_INTRODUCTION,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.IntroductionRequest,
                Interface.Introduction>() {
              @Override
              public void invoke(
                  Interface.IntroductionRequest request,
                  StreamObserver<Interface.Introduction> responseObserver) {
                serviceImpl.getIntroduction(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_GUESSING_PAGE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.GuessingPageRequest,
                Interface.GuessingPage>() {
              @Override
              public void invoke(
                  Interface.GuessingPageRequest request,
                  StreamObserver<Interface.GuessingPage> responseObserver) {
                serviceImpl.getGuessingPage(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_COMMIT_ONE_GUESSING,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.OneGuessing,
                Interface.OneGuessingCResult>() {
              @Override
              public void invoke(
                  Interface.OneGuessing request,
                  StreamObserver<Interface.OneGuessingCResult> responseObserver) {
                // The handler receives a OneGuessing message as its request.
                serviceImpl.commitOneGuessing(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_ACTIVITY_PAGE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.ActivityPageRequest,
                Interface.ActivityPage>() {
              @Override
              public void invoke(
                  Interface.ActivityPageRequest request,
                  StreamObserver<Interface.ActivityPage> responseObserver) {
                serviceImpl.getActivityPage(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_LEAGUES_DATA,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.LeaguesDataRequest,
                Interface.LeaguesData>() {
              @Override
              public void invoke(
                  Interface.LeaguesDataRequest request,
                  StreamObserver<Interface.LeaguesData> responseObserver) {
                serviceImpl.getLeaguesData(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_LEAGUE_MATCHS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.LeagueMatchsRequest,
                Interface.LeagueMatchs>() {
              @Override
              public void invoke(
                  Interface.LeagueMatchsRequest request,
                  StreamObserver<Interface.LeagueMatchs> responseObserver) {
                serviceImpl.getLeagueMatchs(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_GQ_INFO,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.GqInfoRequest,
                Interface.GqInfo>() {
              @Override
              public void invoke(
                  Interface.GqInfoRequest request,
                  StreamObserver<Interface.GqInfo> responseObserver) {
                // GetGqInfo and GetGqPrediction parse the same GqInfoRequest type and differ only
                // in the Greeter method they call.
                serviceImpl.getGqInfo(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_GQ_PREDICTION,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.GqInfoRequest,
                Interface.GqPredictionResponse>() {
              @Override
              public void invoke(
                  Interface.GqInfoRequest request,
                  StreamObserver<Interface.GqPredictionResponse> responseObserver) {
                serviceImpl.getGqPrediction(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_GQ_PREDICT_HIS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.GqPredictHisRequest,
                Interface.GqPredictHis>() {
              @Override
              public void invoke(
                  Interface.GqPredictHisRequest request,
                  StreamObserver<Interface.GqPredictHis> responseObserver) {
                serviceImpl.getGqPredictHis(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_SHOW_NEWS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.ShowNewsRequest,
                InterfaceBase.ShowNewsResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.ShowNewsRequest request,
                  StreamObserver<InterfaceBase.ShowNewsResponse> responseObserver) {
                // The six InterfaceBase RPCs from ShowNews onward are registered last, in the
                // order of their static Methods.
                serviceImpl.showNews(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_ADD_NEWS_COMMENT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.AddNewsCommentRequest,
                InterfaceBase.AddNewsCommentResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.AddNewsCommentRequest request,
                  StreamObserver<InterfaceBase.AddNewsCommentResponse> responseObserver) {
                serviceImpl.addNewsComment(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_NEWS_COMMENT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.GetNewsCommentRequest,
                InterfaceBase.GetNewsCommentResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.GetNewsCommentRequest request,
                  StreamObserver<InterfaceBase.GetNewsCommentResponse> responseObserver) {
                serviceImpl.getNewsComment(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_LIKE_NEWS_COMMENT,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.LikeNewsCommentRequest,
                InterfaceBase.LikeNewsCommentResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.LikeNewsCommentRequest request,
                  StreamObserver<InterfaceBase.LikeNewsCommentResponse> responseObserver) {
                serviceImpl.likeNewsComment(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_FEEDBACK,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.GetFeedbackRequest,
                InterfaceBase.GetFeedbackResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.GetFeedbackRequest request,
                  StreamObserver<InterfaceBase.GetFeedbackResponse> responseObserver) {
                serviceImpl.getFeedback(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_TEXT_LIVE,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                InterfaceBase.GetTextLiveRequest,
                InterfaceBase.GetTextLiveResponse>() {
              @Override
              public void invoke(
                  InterfaceBase.GetTextLiveRequest request,
                  StreamObserver<InterfaceBase.GetTextLiveResponse> responseObserver) {
                // This is the last handler. build() then turns the builder into one
                // ServerServiceDefinition that covers every addMethod above.
                serviceImpl.getTextLive(request, responseObserver);
              }
            }))).build();
  }
}
