package com.garvevio.server;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractServiceDescriptor;
import io.grpc.stub.StreamObserver;

import javax.annotation.a.b_2;

/**
 * Holds the service contract as the Greeter interface and a descriptor class with one
 * MethodDescriptor field per contract method. The two lists have to stay in step: a method added
 * to one without the other has no counterpart to pair with.
 */
public class GreeterGrpc {
    /**
     * Every method returns void and answers only through the observer it is given. The
     * implementation passes the reply with onNext and then ends the call with onCompleted, or ends
     * it with onError instead. Under the StreamObserver contract nothing may be sent after either
     * of those, and a call that gets neither stays open for the client.
     */
    public interface Greeter {

        /**
         * The news and comment methods take their messages from InterfaceBase rather than
         * Interface. Both holders are in use in this contract, so a new method must name the
         * holder that actually defines its request and response types.
         */
        public abstract void showNews(InterfaceBase.ShowNewsRequest request,
                StreamObserver<InterfaceBase.ShowNewsResponse> responseObserver);

        public abstract void addNewsComment(InterfaceBase.AddNewsCommentRequest request,
                                         StreamObserver<InterfaceBase.AddNewsCommentResponse> responseObserver);

        public abstract void getNewsComment(InterfaceBase.GetNewsCommentRequest request,
                                 StreamObserver<InterfaceBase.GetNewsCommentResponse> responseObserver);

        public abstract void likeNewsComment(InterfaceBase.LikeNewsCommentRequest request,
                                         StreamObserver<InterfaceBase.LikeNewsCommentResponse> responseObserver);

        /**
         * getFeedback answers with InterfaceBase.GetFeedbackResponse, while userFeedBack further
         * down takes an Interface.UserFeedBackRequest. They are separate methods with unrelated
         * message types.
         */
        public abstract void getFeedback(InterfaceBase.GetFeedbackRequest request,
                                         StreamObserver<InterfaceBase.GetFeedbackResponse> responseObserver);

        /**
         * From here on the methods use Interface messages, except getBetStats and getTextLive.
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
         * Several write operations reply with the shared Interface.UserOPResponse, so a change to
         * that message affects every method declared with it, not only this one.
         */
        public abstract void commitFavorMatchs(Interface.CommitFMatchsRequest request,
                StreamObserver<Interface.UserOPResponse> responseObserver);
        
        /**
         * The spelling getFavorMathcs is the method name as declared, and the descriptor field
         * carries the same spelling. Correcting it in one place only breaks that match.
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
         * getBetList, getAsiaBetList and getBigSmallBetList all accept Interface.BetListRequest
         * and differ only in the response type. A field added to the request therefore reaches all
         * three.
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
        
        /**
         * Although it is named as a getter, this method answers with the generic UserOPResponse
         * rather than a dedicated result message.
         */
        public abstract void getCheckCode(Interface.CheckCodeRequest request,
                StreamObserver<Interface.UserOPResponse> responseObserver);
        
        /**
         * getNewSalt and getLoginSalt take different request types but share
         * Interface.SaltResponse.
         */
        public abstract void getNewSalt(Interface.NewSaltRequest request,
                StreamObserver<Interface.SaltResponse> responseObserver);
        
        public abstract void getLoginSalt(Interface.LoginSaltRequest request,
                StreamObserver<Interface.SaltResponse> responseObserver);
        
        public abstract void register(Interface.RegisterRequest request,
                StreamObserver<Interface.UserOPResponse> responseObserver);
        
        /**
         * login and reLogin both answer with Interface.LoginResponse, so the two share one reply
         * shape.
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
        
        /**
         * getMatchExpertRcmList and getERcmList both reply with Interface.ExpertRcmList. A change
         * to that message reaches both methods.
         */
        public abstract void getMatchExpertRcmList(Interface.MatchExpertRcmListRequest request,
                StreamObserver<Interface.ExpertRcmList> responseObserver);
        
        /**
         * getExpertList, searchExpert and getFollowExpertList all reply with Interface.ExpertList,
         * although each has its own request type.
         */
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
         * getBetStats uses InterfaceBase messages even though it is declared among Interface-based
         * methods. Its descriptor field keeps the same InterfaceBase types.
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
         * The request type here is Interface.OneGuessing itself, with no Request-suffixed wrapper,
         * so the guessing message serves directly as the call's input.
         */
        public abstract void commitOneGuessing(Interface.OneGuessing request,
                StreamObserver<Interface.OneGuessingCResult> responseObserver);
        
        public abstract void getActivityPage(Interface.ActivityPageRequest request,
                StreamObserver<Interface.ActivityPage> responseObserver);
        
        public abstract void getLeaguesData(Interface.LeaguesDataRequest request,
                StreamObserver<Interface.LeaguesData> responseObserver);
        
        public abstract void getLeagueMatchs(Interface.LeagueMatchsRequest request,
                StreamObserver<Interface.LeagueMatchs> responseObserver);
        
        /**
         * getGqInfo and getGqPrediction both take Interface.GqInfoRequest and differ only in the
         * response type.
         */
        public abstract void getGqInfo(Interface.GqInfoRequest request,
                StreamObserver<Interface.GqInfo> responseObserver);
        
        public abstract void getGqPrediction(Interface.GqInfoRequest request,
                StreamObserver<Interface.GqPredictionResponse> responseObserver);
        
        public abstract void getGqPredictHis(Interface.GqPredictHisRequest request,
                StreamObserver<Interface.GqPredictHis> responseObserver);
        
    }

    /**
     * Descriptor counterpart to Greeter. It holds one final MethodDescriptor per method, each
     * field named exactly as its Greeter method and typed with the same request and response
     * classes. The type argument to AbstractServiceDescriptor is this class itself.
     */
    @b_2
    public static class GreeterServiceDescriptor extends AbstractServiceDescriptor<GreeterServiceDescriptor> {

        /**
         * The type arguments are the request type and then the response type, as in the matching
         * Greeter signature. If they disagree with the interface, the descriptor describes a
         * different call from the one the implementation handles.
         */
        public final MethodDescriptor<Interface.SplashScreenRequest, Interface.SplashScreenResponse> getSplashScreen;
        public final MethodDescriptor<Interface.MatchListsRequest, Interface.MatchLists> getMatchLists;
        public final MethodDescriptor<Interface.MatchAnalysisInfoRequest, Interface.MatchAnalysisInfo> getMatchAnalysisInfo;
        public final MethodDescriptor<Interface.MatchHisInfoRequest, Interface.MatchHisInfo> getMatchHisInfo;
        public final MethodDescriptor<Interface.FutureMatchsRequest, Interface.FutureMatchsResponse> getFutureMatchs;
        public final MethodDescriptor<Interface.MatchExclusiveInfoRequest, Interface.MatchExclusiveInfo> getMatchExclusiveInfo;
        public final MethodDescriptor<Interface.RecommendListsRequest, Interface.RecommendLists> getRecommendLists;
        public final MethodDescriptor<Interface.CommitFMatchsRequest, Interface.UserOPResponse> commitFavorMatchs;
        /**
         * Spelled getFavorMathcs to match the Greeter method as declared there.
         */
        public final MethodDescriptor<Interface.FavorMatchsRequest, Interface.FavorMatchsResponse> getFavorMathcs;
        public final MethodDescriptor<Interface.RealOrdersRequest, Interface.RealOrders> getRealOrders;
        public final MethodDescriptor<Interface.RealTimeScoreListRequest, Interface.RealTimeScoreList> getRealTimeScoreList;
        public final MethodDescriptor<Interface.SkillsRequest, Interface.Skills> getSkills;
        public final MethodDescriptor<Interface.RegularPatternRequest, Interface.RegularPattern> getRegularPattern;
        public final MethodDescriptor<Interface.AboutInfoRequest, Interface.AboutInfo> getAboutInfo;
        public final MethodDescriptor<Interface.DayMessageRequest, Interface.DayMessage> getDayMessage;
        /**
         * Three descriptors share Interface.BetListRequest as their input, so only the response
         * type tells them apart.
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
         * Uses InterfaceBase types like the Greeter declaration, although it is listed among the
         * Interface-based fields.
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
        /**
         * getGqInfo and getGqPrediction share the input type GqInfoRequest, and the response type
         * is what distinguishes them.
         */
        public final MethodDescriptor<Interface.GqInfoRequest, Interface.GqInfo> getGqInfo;
        public final MethodDescriptor<Interface.GqInfoRequest, Interface.GqPredictionResponse> getGqPrediction;
        public final MethodDescriptor<Interface.GqPredictHisRequest, Interface.GqPredictHis> getGqPredictHis;

        /**
         * Field order here differs from the Greeter declaration order. The InterfaceBase news,
         * comment, feedback and text-live methods come last here, while Greeter lists most of them
         * first.
         */
        public final MethodDescriptor<InterfaceBase.ShowNewsRequest, InterfaceBase.ShowNewsResponse> showNews;

        public final MethodDescriptor<InterfaceBase.AddNewsCommentRequest, InterfaceBase.AddNewsCommentResponse> addNewsComment;
        public final MethodDescriptor<InterfaceBase.GetNewsCommentRequest, InterfaceBase.GetNewsCommentResponse> getNewsComment;
        public final MethodDescriptor<InterfaceBase.LikeNewsCommentRequest, InterfaceBase.LikeNewsCommentResponse> likeNewsComment;
        public final MethodDescriptor<InterfaceBase.GetFeedbackRequest, InterfaceBase.GetFeedbackResponse> getFeedback;
        public final MethodDescriptor<InterfaceBase.GetTextLiveRequest, InterfaceBase.GetTextLiveResponse> getTextLive;

        }
}
