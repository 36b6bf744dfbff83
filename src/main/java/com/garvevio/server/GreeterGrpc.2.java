package com.garvevio.server;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.Calls;

/**
 * Client-side entry point for the Greeter service. Every factory below passes the same CONFIG, so
 * stubs it creates differ only in the channel they were given. The channel is passed in rather
 * than created here, so its lifetime stays with the caller.
 */
public class GreeterGrpc {

  // Shared descriptor holding the method descriptors of the service
  public static final GreeterServiceDescriptor CONFIG =
      new GreeterServiceDescriptor();

  /**
   * Creates a new ListenableFuture-style stub for the service
   */
  public static GreeterFutureStub newFutureStub(
      Channel channel) {
    // Stubs are cheap wrappers. Creating one per caller or per call on a shared channel adds no
    // connection.
    return new GreeterFutureStub(channel, CONFIG);
  }

  /**
   * Creates a new async stub for the service
   */
  public static GreeterStub newStub(Channel channel) {
    // Shares CONFIG with the other two factories, so all stub styles address the same method
    // descriptors.
    return new GreeterStub(channel, CONFIG);
  }

  /**
   * Creates a new blocking-style stub for the service
   */
  public static GreeterBlockingStub newBlockingStub(
      Channel channel) {
    // Same CONFIG again. The blocking, async and future stubs call identical remote methods.
    return new GreeterBlockingStub(channel, CONFIG);
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Greeter
   */
  public static class GreeterFutureStub extends AbstractStub<GreeterFutureStub, GreeterServiceDescriptor>
      implements GreeterFutureClient {
    /**
     * Private, so callers cannot pair a channel with an arbitrary descriptor. They go through
     * newFutureStub, which always supplies CONFIG.
     */
    private GreeterFutureStub(Channel channel,
        GreeterServiceDescriptor config) {
      // AbstractStub keeps these as the channel and config fields that every call method below
      // reads.
      super(channel, config);
    }

    @Override
    public ListenableFuture<Interface.UserOPResponse> getCheckCode(Interface.CheckCodeRequest request) {
      // Rule for every call method in this class: each invocation opens a fresh call from the
      // channel with the descriptor named here. Nothing is kept between invocations, so concurrent
      // calls on one stub do not share state. The returned future completes with the single
      // response or fails with the call's error. The descriptor field, not the request type, picks
      // the remote method, so a copied method must change both the field and the types together.
      return Calls.unaryFutureCall(
          channel.newCall(config.getCheckCode), request);
    }

    @Override
    public ListenableFuture<Interface.LoginResponse> login(Interface.LoginRequest request) {
      // login and reLogin both yield LoginResponse but take different request types and
      // descriptors.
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
      // Returns the same ExpertRcmList type as getMatchExpertRcmList but through its own
      // descriptor. The two are separate remote methods despite the shared response type.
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
      // getLoginSalt and getNewSalt share SaltResponse. Which one runs is decided only by the
      // descriptor field.
      return Calls.unaryFutureCall(
          channel.newCall(config.getLoginSalt), request);
    }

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
      return Calls.unaryFutureCall(
          channel.newCall(config.getGqInfo), request);
    }

    /**
     * Takes the same request type as getGqInfo. Only the getGqPrediction descriptor routes it to a
     * different remote method and response type.
     */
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
      return Calls.unaryFutureCall(
          channel.newCall(config.getBetList), request);
    }

    /**
     * Same request type as getBetList and getBigSmallBetList. The three differ only in descriptor
     * and response type, so mixing up the field compiles but calls the wrong method.
     */
    @Override
    public ListenableFuture<Interface.AsiaBetList> getAsiaBetList(Interface.BetListRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getAsiaBetList), request);
    }

    /**
     * Shares BetListRequest with the two methods above. See the note on getAsiaBetList.
     */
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
      // From here the request and response types come from InterfaceBase, not Interface. The
      // descriptors these methods use must marshal those classes, or calls fail when messages are
      // encoded or parsed.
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

    /**
     * Back to Interface message types after the InterfaceBase group.
     */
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
      // Takes the OneGuessing message itself rather than a separate request wrapper. Whatever is
      // set on it is exactly what is sent.
      return Calls.unaryFutureCall(
          channel.newCall(config.commitOneGuessing), request);
    }

    @Override
    public ListenableFuture<Interface.ActivityPage> getActivityPage(Interface.ActivityPageRequest request) {
      return Calls.unaryFutureCall(
          channel.newCall(config.getActivityPage), request);
    }

    /**
     * AbstractStub calls this whenever it derives a copy of a stub. It must return this subclass,
     * or the copy loses the typed call methods. It must also use the config argument rather than
     * CONFIG, so a derived stub keeps the descriptor it was built with.
     */
    @Override
    protected GreeterFutureStub build(Channel channel,
        GreeterServiceDescriptor config) {
      // Goes through the private constructor. This and newFutureStub are the only ways an instance
      // comes into being.
      return new GreeterFutureStub(channel, config);
    }
  }
}
