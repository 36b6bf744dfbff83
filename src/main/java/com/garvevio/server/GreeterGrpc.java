package com.garvevio.server;

import io.grpc.MethodType;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.Method;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * Server-side binding for the Greeter service. It holds one static descriptor per RPC, and
 * bindService() wires each RPC name to the matching method of a Greeter implementation. Every RPC
 * here is unary, so each call carries exactly one request message and gets at most one response
 * message. Clients and server must agree on the service name, on each method name, and on the
 * message types used in both directions. Changing any of these breaks wire compatibility with
 * clients built against the old names or types.
 */
public class GreeterGrpc {

  // Static method descriptors.
  private static final Method<Interface.SplashScreenRequest,
      Interface.SplashScreenResponse> METHOD_GET_SPLASH_SCREEN =
      Method.create(MethodType.UNARY, "GetSplashScreen",
          ProtoUtils.marshaller(Interface.SplashScreenRequest.PARSER),
          ProtoUtils.marshaller(Interface.SplashScreenResponse.PARSER));
  /**
   * Descriptors are built once, when the class is initialized, and every call shares them. The
   * name given to Method.create is the bare method name; the full path a client calls joins it to
   * the service name passed to the builder in bindService. The two marshallers work in opposite
   * directions: the first parses incoming requests, the second encodes outgoing responses. Their
   * generic types must match the Method type parameters, so a parser for the wrong message does
   * not compile.
   */
  private static final Method<Interface.MatchListsRequest,
      Interface.MatchLists> METHOD_GET_MATCH_LISTS =
      Method.create(MethodType.UNARY, "GetMatchLists",
          ProtoUtils.marshaller(Interface.MatchListsRequest.PARSER),
          ProtoUtils.marshaller(Interface.MatchLists.PARSER));
  private static final Method<Interface.RecommendListsRequest,
      Interface.RecommendLists> METHOD_GET_RECOMMEND_LISTS =
      Method.create(MethodType.UNARY, "GetRecommendLists",
          ProtoUtils.marshaller(Interface.RecommendListsRequest.PARSER),
          ProtoUtils.marshaller(Interface.RecommendLists.PARSER));
  private static final Method<Interface.RealOrdersRequest,
      Interface.RealOrders> METHOD_GET_REAL_ORDERS =
      Method.create(MethodType.UNARY, "GetRealOrders",
          ProtoUtils.marshaller(Interface.RealOrdersRequest.PARSER),
          ProtoUtils.marshaller(Interface.RealOrders.PARSER));
  private static final Method<Interface.SkillsRequest,
      Interface.Skills> METHOD_GET_SKILLS =
      Method.create(MethodType.UNARY, "GetSkills",
          ProtoUtils.marshaller(Interface.SkillsRequest.PARSER),
          ProtoUtils.marshaller(Interface.Skills.PARSER));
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
   * BetListRequest is the request type for three RPCs: this one, GetAsiaBetList and
   * GetBigSmallBetList. Adding or removing a field in that message changes the request of all
   * three at once. Only the method name and the response type tell them apart.
   */
  private static final Method<Interface.BetListRequest,
      Interface.BetList> METHOD_GET_BET_LIST =
      Method.create(MethodType.UNARY, "GetBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.BetList.PARSER));
  /**
   * Same request message as GetBetList with a different response. The method name in this
   * descriptor is what decides which handler a call reaches.
   */
  private static final Method<Interface.BetListRequest,
      Interface.AsiaBetList> METHOD_GET_ASIA_BET_LIST =
      Method.create(MethodType.UNARY, "GetAsiaBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.AsiaBetList.PARSER));
  /**
   * Third RPC built on BetListRequest. Its name must stay distinct from the other two, because the
   * shared request type gives the server nothing else to separate them.
   */
  private static final Method<Interface.BetListRequest,
      Interface.BigSmallBetList> METHOD_GET_BIG_SMALL_BET_LIST =
      Method.create(MethodType.UNARY, "GetBigSmallBetList",
          ProtoUtils.marshaller(Interface.BetListRequest.PARSER),
          ProtoUtils.marshaller(Interface.BigSmallBetList.PARSER));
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
   * Replies with the shared UserOPResponse message. The same message is also returned by register,
   * resetPassWord, followExpert, commitFavorMatchs, updateHeadPic, validateHeadPic, authExpert,
   * publishRcmInfo and userFeedBack below, so a change to it reaches every one of those replies.
   */
  private static final Method<Interface.CheckCodeRequest,
      Interface.UserOPResponse> METHOD_GET_CHECK_CODE =
      Method.create(MethodType.UNARY, "GetCheckCode",
          ProtoUtils.marshaller(Interface.CheckCodeRequest.PARSER),
          ProtoUtils.marshaller(Interface.UserOPResponse.PARSER));

  /**
   * Builds the definition a gRPC server registers to serve this service. Every handler below
   * captures serviceImpl, so a single instance serves all RPCs and all concurrent calls; it must
   * cope with calls arriving on several threads at once. Nothing here checks for null: with a null
   * serviceImpl, binding succeeds and each call then throws NullPointerException inside its
   * handler.
   */
  public static ServerServiceDefinition bindService(final Greeter serviceImpl) {
    // This string is the service part of every method's full name. It must equal the service name
    // clients use. Renaming it makes every method here unreachable for existing clients, even
    // though the method names stay the same.
    return ServerServiceDefinition.builder("garvevio.server.Greeter")
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_SPLASH_SCREEN,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.SplashScreenRequest,
                Interface.SplashScreenResponse>() {
              // asyncUnaryRequestCall passes in the single request, already parsed, together with
              // the response observer. The handler may reply later or from another thread. The
              // call stays open until the observer is completed or failed.
              @Override
              public void invoke(
                  Interface.SplashScreenRequest request,
                  StreamObserver<Interface.SplashScreenResponse> responseObserver) {
                // Every handler has this shape: the request and the observer are forwarded
                // unchanged. From here on the implementation owns the observer and must end the
                // call, either with onNext followed by onCompleted or with onError. A unary call
                // that is never ended leaves the client waiting until its deadline, if it set one.
                // A unary call may carry only one response.
                serviceImpl.getSplashScreen(request, responseObserver);
              }
            })))
        .addMethod(ServerCalls.createMethodDefinition(
          METHOD_GET_MATCH_LISTS,
          ServerCalls.asyncUnaryRequestCall(
            new ServerCalls.UnaryRequestMethod<
                Interface.MatchListsRequest,
                Interface.MatchLists>() {
              // The entries may appear in any order. Calls are routed by full method name, not by
              // position in this chain.
              @Override
              public void invoke(
                  Interface.MatchListsRequest request,
                  StreamObserver<Interface.MatchLists> responseObserver) {
                // No validation happens at this layer. A request with unset fields reaches the
                // implementation, and those fields read as their protobuf default values.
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
                // Takes the same BetListRequest as getBetList. Only the method name that was
                // routed here decides that getAsiaBetList runs rather than getBetList or
                // getBigSmallBetList.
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
                // getNewSalt and getLoginSalt both reply with SaltResponse, so a change to that
                // message affects both replies.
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
                // login and reLogin share LoginResponse, so a field added for one also appears in
                // the other's reply.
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
                // getMatchExpertRcmList and getERcmList both reply with ExpertRcmList. Keep that
                // message suitable for both callers.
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
                // getExpertList, searchExpert and getFollowExpertList all reply with ExpertList.
                // The request types differ, but the reply shape is common to all three.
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
                // This entry and the news, news-comment, feedback and text-live entries below use
                // messages from InterfaceBase rather than Interface. Both generated classes must
                // stay in step with the clients.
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
                // The request type here is OneGuessing itself, with no separate request wrapper,
                // so the client sends the guessing message directly.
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
                // Takes the same GqInfoRequest as getGqInfo; the two differ only in method name
                // and response type. A field added to GqInfoRequest for one of them is also sent
                // to the other.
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
                // build() ends the chain. The builder is not kept, so the returned definition
                // holds exactly the methods added above. An RPC left out of this chain is unknown
                // to the server, which answers calls to it with UNIMPLEMENTED.
                serviceImpl.getTextLive(request, responseObserver);
              }
            }))).build();
  }
}
