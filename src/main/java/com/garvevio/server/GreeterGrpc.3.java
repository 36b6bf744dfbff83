package com.garvevio.server;

import io.grpc.stub.Calls;

/**
 * Outer holder for the Greeter client; only the blocking stub is declared here and it keeps no
 * state of its own.
 */
public class GreeterGrpc {

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service Greeter.
   */
  public static class GreeterBlockingStub extends io.grpc.stub.AbstractStub<GreeterBlockingStub, GreeterServiceDescriptor> implements GreeterBlockingClient {
    /**
     * Private, so code outside GreeterGrpc cannot build this stub directly; reconfigured copies
     * come from build through AbstractStub.
     */
    private GreeterBlockingStub(io.grpc.Channel channel, GreeterServiceDescriptor config) {
      // AbstractStub keeps channel and config, and every RPC method below reads them as inherited
      // fields.
      super(channel, config);
    }

    /**
     * AbstractStub calls this whenever it derives a reconfigured copy. Returning a new instance
     * leaves the original stub unchanged and keeps the concrete type for callers.
     */
    @java.lang.Override
    protected GreeterBlockingStub build(io.grpc.Channel channel,
        GreeterServiceDescriptor config) {
      // Both arguments are passed through unchanged, so a copy talks to the same channel and the
      // same service descriptor unless the caller changed them.
      return new GreeterBlockingStub(channel, config);
    }

    /**
     * 得到登陆紧用到的盐
     */
    @java.lang.Override
    public Interface.SaltResponse getLoginSalt(Interface.LoginSaltRequest request) {
      // Every method in this stub follows this pattern. A new ClientCall is made per invocation
      // because one ClientCall carries a single RPC. blockingUnaryCall holds the calling thread
      // until the one response arrives or the call fails. A failed status is thrown rather than
      // returned, so callers must catch it and must not call from a thread that has to stay
      // responsive.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLoginSalt), request);
    }

    /**
     * 登陆
     */
    @java.lang.Override
    public Interface.LoginResponse login(Interface.LoginRequest request) {
      // The config field picks the server method, not the Java method name. Pointing this at
      // another descriptor with the same request and response types would still compile and would
      // call the wrong RPC.
      return Calls.blockingUnaryCall(
          channel.newCall(config.login), request);
    }

    /**
     * 断线重联
     */
    @java.lang.Override
    public Interface.LoginResponse reLogin(Interface.ReLoginRequest request) {
      // This returns the same LoginResponse type as login, so code handling either result can be
      // shared.
      return Calls.blockingUnaryCall(
          channel.newCall(config.reLogin), request);
    }

    /**
     * 修改密码紧用到的盐
     */
    @java.lang.Override
    public Interface.SaltResponse getNewSalt(Interface.NewSaltRequest request) {
      // This shares the SaltResponse type with getLoginSalt. Only the descriptor tells the two
      // salt calls apart.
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
      // getGqInfo and getGqPrediction both take a GqInfoRequest. A swapped descriptor between them
      // would type-check only if the response types matched too, so keep each pairing exact.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getGqInfo), request);
    }

    /**
     * 得到变盘预测数据
     */
    @java.lang.Override
    public Interface.GqPredictionResponse getGqPrediction(Interface.GqInfoRequest request) {
      // Same request type as getGqInfo, different response type. The descriptor generics must
      // match GqPredictionResponse or the call will not compile.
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
      // The spelling getFavorMathcs must stay identical here, in GreeterBlockingClient and in the
      // config field, because all three are matched by name.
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
      // This call uses InterfaceBase message types rather than Interface. The descriptor field
      // must be declared with the same classes or the call will not compile.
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
      // This changes server state. A thrown failure does not prove the server ignored the request,
      // so blind retries may publish twice.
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
      // This is another InterfaceBase pair. The request and response classes come from a different
      // message holder than most methods here.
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
      // getBetList, getAsiaBetList and getBigSmallBetList all take BetListRequest. Only the
      // descriptor and the response type separate them, so keep each method bound to its own
      // descriptor.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getBetList), request);
    }

    /**
     * 取出亚盘赔率信息
     */
    @java.lang.Override
    public Interface.AsiaBetList getAsiaBetList(Interface.BetListRequest request) {
      // Same BetListRequest as getBetList; the response is AsiaBetList.
      return Calls.blockingUnaryCall(
          channel.newCall(config.getAsiaBetList), request);
    }

    /**
     * 取出大小赔率信息
     */
    @java.lang.Override
    public Interface.BigSmallBetList getBigSmallBetList(Interface.BetListRequest request) {
      // Same BetListRequest as getBetList; the response is BigSmallBetList.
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
      // This submits data that changes state, and the result arrives later through
      // getExpertAuthResult.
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
      // This refund request changes server state. After a thrown failure, the outcome on the
      // server is unknown, so check before retrying.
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
      // The thread stays blocked until the log upload is answered. Large submissions hold the
      // caller for the whole transfer.
      return Calls.blockingUnaryCall(
          channel.newCall(config.commitLog), request);
    }

    /**
     * 竞猜提交
     */
    @java.lang.Override
    public Interface.OneGuessingCResult commitOneGuessing(Interface.OneGuessing request) {
      // This returns a result object instead of UserOPResponse. Success and failure details come
      // back in OneGuessingCResult unless the call itself fails.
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
      return Calls.blockingUnaryCall(
          channel.newCall(config.getLeagueMatch), request);
    }
  }

}
