package com.garvevio.server;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.Calls;

/**
 * Holds the client stub for the Greeter interface. This class keeps no state of its own, and the
 * stub below carries everything a call needs.
 */
public class GreeterGrpc {

  /*
   * Client stub: forwards each Greeter call to its matching method descriptor
   * through an asynchronous unary call.
   */
  public static class GreeterStub extends AbstractStub<GreeterStub, GreeterServiceDescriptor>
      implements Greeter {
    /**
     * Private, so stubs can only be created by the enclosing class or through build. The channel
     * and config passed in become the protected fields that every call method below reads.
     */
    private GreeterStub(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      super(channel, config);
    }

    /**
     * AbstractStub uses build when one of its with-methods derives a reconfigured stub. Each
     * derived stub needs its own config, so build must return a new GreeterStub and never this
     * one.
     */
    @java.lang.Override
    protected GreeterStub build(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      // The new stub has exactly the channel and config handed in. Copying any state from this
      // stub would let a derived stub ignore its new config.
      return new GreeterStub(channel, config);
    }

    /**
     * register's UserOPResponse is also the answer type of getCheckCode, resetPassWord,
     * userFeedBack, followExpert, authExpert, updateHeadPic, validateHeadPic, publishRcmInfo and
     * commitFavorMatchs. Each of these has its own request type, so swapping their descriptors
     * would fail to compile.
     */
    @java.lang.Override
    public void register(Interface.RegisterRequest request,
                         io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      // Every call method has this shape. It makes a new ClientCall per invocation, because a
      // ClientCall carries a single RPC and cannot be reused. asyncUnaryCall sends the one request
      // and returns without waiting, so returning from this method means neither that the request
      // arrived nor that it was answered. The outcome reaches responseObserver as one onNext
      // followed by onCompleted, or as a single onError. These callbacks come from the channel's
      // executor rather than the caller's thread, so the observer should not block. The
      // descriptor's request and response types must match this method's parameter types. The
      // compiler only catches a mismatch when those types differ.
      Calls.asyncUnaryCall(
          channel.newCall(config.register), request, responseObserver);
    }

    /**
     * login and reLogin both answer with LoginResponse but take different requests. The request
     * type alone ties each method to its own descriptor.
     */
    @java.lang.Override
    public void login(Interface.LoginRequest request,
                      io.grpc.stub.StreamObserver<Interface.LoginResponse> responseObserver) {
      // A ReLoginRequest would not compile against config.login, so the request type keeps this
      // call on the right descriptor.
      Calls.asyncUnaryCall(
          channel.newCall(config.login), request, responseObserver);
    }

    /**
     * getNewSalt and getLoginSalt share SaltResponse. Their distinct request types keep each
     * descriptor on its own method.
     */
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

    /**
     * This method and the other InterfaceBase methods use message classes from InterfaceBase
     * rather than Interface. The descriptor field used here must be typed with these InterfaceBase
     * classes for the call to compile.
     */
    @java.lang.Override
    public void getNewsComment(InterfaceBase.GetNewsCommentRequest request,
                               io.grpc.stub.StreamObserver<InterfaceBase.GetNewsCommentResponse> responseObserver) {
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

    /**
     * getBetList, getAsiaBetList and getBigSmallBetList all take BetListRequest. Only their
     * response types differ, so each must use the descriptor whose response type matches. Handing
     * one of them a sibling's descriptor will not compile.
     */
    @java.lang.Override
    public void getBetList(Interface.BetListRequest request,
                           io.grpc.stub.StreamObserver<Interface.BetList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getBetList), request, responseObserver);
    }

    /**
     * Same request as getBetList, but the answer is AsiaBetList. That answer type is what binds
     * this method to config.getAsiaBetList.
     */
    @java.lang.Override
    public void getAsiaBetList(Interface.BetListRequest request,
                               io.grpc.stub.StreamObserver<Interface.AsiaBetList> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getAsiaBetList), request, responseObserver);
    }

    /**
     * Same request as getBetList, but the answer is BigSmallBetList. That answer type is what
     * binds this method to config.getBigSmallBetList.
     */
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

    /**
     * searchExpert, getExpertList and getFollowExpertList all return ExpertList from different
     * request types. One StreamObserver<ExpertList> implementation can therefore serve all three.
     */
    @java.lang.Override
    public void searchExpert(Interface.ExpertSearchRequest request,
                             io.grpc.stub.StreamObserver<Interface.ExpertList> responseObserver) {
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

    /**
     * The request here is the OneGuessing message itself rather than a wrapper request type. The
     * descriptor must be typed with OneGuessing on the request side.
     */
    @java.lang.Override
    public void commitOneGuessing(Interface.OneGuessing request,
                                  io.grpc.stub.StreamObserver<Interface.OneGuessingCResult> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.commitOneGuessing), request, responseObserver);
    }

    /**
     * getBetsList takes BetsListRequest, not the BetListRequest shared by getBetList. The two
     * descriptors are not interchangeable.
     */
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

    /**
     * getMatchExpertRcmList and getERcmList both yield ExpertRcmList. Their different requests
     * keep the two descriptors apart.
     */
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

    /**
     * getVIPCode, getVIPPageInfo, getVIPPayInfo, getVIPOrderHistory and refundVIP each have their
     * own request and response pair. None of them shares a descriptor type with another.
     */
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
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqInfo), request, responseObserver);
    }

    @java.lang.Override
    public void getGqPredictHis(Interface.GqPredictHisRequest request,
                                io.grpc.stub.StreamObserver<Interface.GqPredictHis> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqPredictHis), request, responseObserver);
    }

    /**
     * commitLog sends one request and gets one response like every other method here. There is no
     * batching or streaming of log entries at this layer.
     */
    @java.lang.Override
    public void commitLog(Interface.CommitLogRequest request,
                          io.grpc.stub.StreamObserver<Interface.CommitLogResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.commitLog), request, responseObserver);
    }

    /**
     * getGqPrediction takes the same GqInfoRequest as getGqInfo. Its GqPredictionResponse answer
     * type is what ties it to config.getGqPrediction.
     */
    @java.lang.Override
    public void getGqPrediction(Interface.GqInfoRequest request,
                                io.grpc.stub.StreamObserver<Interface.GqPredictionResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.getGqPrediction), request, responseObserver);
    }

    /**
     * Committing favourite matches answers with the generic UserOPResponse, while reading them
     * back with getFavorMathcs answers with FavorMatchsResponse. The two calls are not symmetric
     * in their result types.
     */
    @java.lang.Override
    public void commitFavorMatchs(Interface.CommitFMatchsRequest request,
                                  io.grpc.stub.StreamObserver<Interface.UserOPResponse> responseObserver) {
      Calls.asyncUnaryCall(
          channel.newCall(config.commitFavorMatchs), request, responseObserver);
    }

    /**
     * The method name and the descriptor field name are spelled alike. The interface method, this
     * override and the config field must keep matching names for the override and field lookup to
     * compile.
     */
    @java.lang.Override
    public void getFavorMathcs(Interface.FavorMatchsRequest request,
                               io.grpc.stub.StreamObserver<Interface.FavorMatchsResponse> responseObserver) {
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
  }
}
