package com.garvevio.server;
import com.google.common.util.concurrent.ac;

// Future-based and blocking client interfaces that declare the service's RPC methods.
public class GreeterGrpc {
    
    /**
     * Each call hands back the response message itself. Declaration order means nothing in Java,
     * so this list and GreeterFutureClient's can be ordered differently without effect. Here login
     * and reLogin are swapped, and getCommonConfig sits elsewhere.
     */
    public interface GreeterBlockingClient {
        public Interface.RealTimeScoreList getRealTimeScoreList(Interface.RealTimeScoreListRequest req);

                /**
                 * reLogin and login share LoginResponse, so code that reads a login result works
                 * for either path.
                 */
                public Interface.LoginResponse reLogin(Interface.ReLoginRequest req);

                public Interface.LoginResponse login(Interface.LoginRequest req);

                public Interface.UserOPResponse getCheckCode(Interface.CheckCodeRequest req);

                /**
                 * UserOPResponse is the result type of many calls, including getCheckCode,
                 * register, resetPassWord, updateHeadPic, followExpert and publishRcmInfo.
                 * Changing it changes every one of them.
                 */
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
                 * getBetList, getBigSmallBetList and getAsiaBetList all take BetListRequest. A
                 * field added to that request reaches all three calls; only the response types
                 * tell them apart.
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

                /**
                 * getERcmList and getMatchExpertRcmList both return ExpertRcmList, though they
                 * take different requests.
                 */
                public Interface.ExpertRcmList getERcmList(Interface.ERcmListRequest req);

                public Interface.ExpertMoreStat getExpertMoreStat(Interface.ExpertMoreStatRequest req);

                public Interface.ProgressMsg getProgressMsg(Interface.ProgressMsgRequest req);

                public Interface.RecommendLists getRecommendLists(Interface.RecommendListsRequest req);

                public Interface.LeaguesData getLeaguesData(Interface.LeaguesDataRequest req);

                public Interface.MatchLists getMatchLists(Interface.MatchListsRequest req);

                public Interface.ActivityPage getActivityPage(Interface.ActivityPageRequest req);

                /**
                 * getFollowExpertList, getExpertList and searchExpert all return ExpertList, so
                 * code that consumes an ExpertList handles any of the three.
                 */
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
                 * Takes GqInfoRequest, the same request type as getGqInfo, so one request object
                 * can be sent to both calls.
                 */
                public Interface.GqPredictionResponse getGqPrediction(Interface.GqInfoRequest req);

                /**
                 * Unlike the other calls, this takes the OneGuessing message directly rather than
                 * a dedicated request type.
                 */
                public Interface.OneGuessingCResult commitOneGuessing(Interface.OneGuessing req);

                /**
                 * getNewSalt and getLoginSalt return the same SaltResponse type. A caller can tell
                 * the results apart only by which request it sent.
                 */
                public Interface.SaltResponse getNewSalt(Interface.NewSaltRequest req);

                public Interface.SaltResponse getLoginSalt(Interface.LoginSaltRequest req);


            /**
             * From here on, requests and responses come from InterfaceBase rather than Interface.
             * Both message containers must be present for this interface to compile.
             */
            public  InterfaceBase.AddNewsCommentResponse addNewsComment(InterfaceBase.AddNewsCommentRequest req);

            public  InterfaceBase.GetTextLiveResponse getTextLive(InterfaceBase.GetTextLiveRequest req);

            public  InterfaceBase.GetNewsCommentResponse getNewsComment(InterfaceBase.GetNewsCommentRequest req);

            public  InterfaceBase.GetFeedbackResponse getFeedback(InterfaceBase.GetFeedbackRequest req);

            public  InterfaceBase.GetBetStatsResponse getBetStats(InterfaceBase.GetBetStatsRequest req);

            public  InterfaceBase.LikeNewsCommentResponse likeNewsComment(InterfaceBase.LikeNewsCommentRequest req);

            public  InterfaceBase.ShowNewsResponse showNews(InterfaceBase.ShowNewsRequest req);

    }
    
    /**
     * Declares the same RPCs as GreeterBlockingClient, with the same names and request types, but
     * each returns an ac wrapper instead of the message. Since only the return types differ, one
     * class cannot implement both interfaces: Java rejects two inherited methods with equal
     * signatures and unrelated return types. An RPC added here must also be added to the blocking
     * interface, or the two sets drift apart.
     */
    public interface GreeterFutureClient {
        public ac<Interface.RealTimeScoreList> getRealTimeScoreList(Interface.RealTimeScoreListRequest req);

                public ac<Interface.LoginResponse> login(Interface.LoginRequest req);

                public ac<Interface.LoginResponse> reLogin(Interface.ReLoginRequest req);

                public ac<Interface.UserOPResponse> getCheckCode(Interface.CheckCodeRequest req);

                public ac<Interface.UserOPResponse> register(Interface.RegisterRequest req);

                public ac<Interface.UserOPResponse> resetPassWord(Interface.ResetPassWordRequest req);

                public ac<Interface.AuthResult> getExpertAuthResult(Interface.AuthResultRequest req);

                public ac<Interface.UserOPResponse> updateHeadPic(Interface.UpdateHeadPicRequest req);

                public ac<Interface.UserOPResponse> validateHeadPic(Interface.ValidateHeadPicRequest req);

                public ac<Interface.VIPPageInfoResponse> getVIPPageInfo(Interface.VIPPageInfoRequest req);

                public ac<Interface.VIPCodeResponse> getVIPCode(Interface.VIPCodeRequest req);

                public ac<Interface.VIPPayInfoResponse> getVIPPayInfo(Interface.VIPPayInfoRequest req);

                public ac<Interface.VIPOrderHistoryResponse> getVIPOrderHistory(Interface.VIPOrderHistoryRequest req);

                public ac<Interface.RefundVIPResponse> refundVIP(Interface.RefundVIPRequest req);

                public ac<Interface.FreeVIPResponse> getFreeVIP(Interface.FreeVIPRequest req);

                public ac<Interface.UserOPResponse> userFeedBack(Interface.UserFeedBackRequest req);

                public ac<Interface.BetList> getBetList(Interface.BetListRequest req);

                public ac<Interface.BigSmallBetList> getBigSmallBetList(Interface.BetListRequest req);

                public ac<Interface.AsiaBetList> getAsiaBetList(Interface.BetListRequest req);

                public ac<Interface.FutureMatchsResponse> getFutureMatchs(Interface.FutureMatchsRequest req);

                public ac<Interface.DayMessage> getDayMessage(Interface.DayMessageRequest req);

                public ac<Interface.FraudResponse> getFraud(Interface.FraudRequest req);

                public ac<Interface.PatternResponse> getPattern(Interface.PatternRequest req);

                public ac<Interface.RegularPattern> getRegularPattern(Interface.RegularPatternRequest req);

                public ac<Interface.ExpertRcmList> getERcmList(Interface.ERcmListRequest req);

                public ac<Interface.ExpertMoreStat> getExpertMoreStat(Interface.ExpertMoreStatRequest req);

                public ac<Interface.ProgressMsg> getProgressMsg(Interface.ProgressMsgRequest req);

                public ac<Interface.RecommendLists> getRecommendLists(Interface.RecommendListsRequest req);

                public ac<Interface.LeaguesData> getLeaguesData(Interface.LeaguesDataRequest req);

                public ac<Interface.MatchLists> getMatchLists(Interface.MatchListsRequest req);

                public ac<Interface.ActivityPage> getActivityPage(Interface.ActivityPageRequest req);

                public ac<Interface.ExpertList> getFollowExpertList(Interface.FollowExpertListRequest req);

                public ac<Interface.HeadPics> getSystemHeadPics(Interface.SystemHeadPicsRequest req);

                public ac<Interface.AboutInfo> getAboutInfo(Interface.AboutInfoRequest req);

                public ac<Interface.Introduction> getIntroduction(Interface.IntroductionRequest req);

                public ac<Interface.FavorMatchsResponse> getFavorMathcs(Interface.FavorMatchsRequest req);

                public ac<Interface.UserOPResponse> commitFavorMatchs(Interface.CommitFMatchsRequest req);

                public ac<Interface.FansListResponse> getFansList(Interface.FansListRequest req);

                public ac<Interface.LeagueMatchResponse> getLeagueMatch(Interface.LeagueMatchRequest req);

                public ac<Interface.LeagueMatchs> getLeagueMatchs(Interface.LeagueMatchsRequest req);

                public ac<Interface.UserOPResponse> followExpert(Interface.FollowExpertRequest req);

                public ac<Interface.UserOPResponse> authExpert(Interface.ExpertAuthRequest req);

                public ac<Interface.CommitLogResponse> commitLog(Interface.CommitLogRequest req);

                public ac<Interface.ExpertInfoResponse> getExpertInfo(Interface.ExpertInfoRequest req);

                public ac<Interface.ExpertRcmInfoReponse> getExpertRcmInfo(Interface.ExpertRcmInfoRequest req);

                public ac<Interface.ExpertRcmList> getMatchExpertRcmList(Interface.MatchExpertRcmListRequest req);

                public ac<Interface.AutoRcmDesc> getAutoRcmDesc(Interface.AutoRcmDescRequest req);

                public ac<Interface.UserOPResponse> publishRcmInfo(Interface.ExpertRcmPublishRequest req);

                public ac<Interface.MatchAnalysisInfo> getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest req);

                public ac<Interface.MatchProgressList> getMatchProgressList(Interface.MatchProgressListRequest req);

                public ac<Interface.MatchHisInfo> getMatchHisInfo(Interface.MatchHisInfoRequest req);

                public ac<Interface.MatchExclusiveInfo> getMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest req);

                public ac<Interface.DiagnosisPriResponse> getDiagnosisPri(Interface.DiagnosisPriRequest req);

                public ac<Interface.DiagnosisResponse> diagnosis(Interface.DiagnosisRequest req);

                public ac<Interface.ListForRcmPublish> getListForRcmPublish(Interface.ListForRcmPublishRequest req);

                public ac<Interface.SplashScreenResponse> getSplashScreen(Interface.SplashScreenRequest req);

                public ac<Interface.ExpertList> getExpertList(Interface.ExpertListRequest req);

                public ac<Interface.AvgTNCStatsResponse> getAvgTNCStats(Interface.AvgTNCStatsRequest req);

                public ac<Interface.ExpertList> searchExpert(Interface.ExpertSearchRequest req);

                public ac<Interface.CommonConfigResponse> getCommonConfig(Interface.CommonConfigRequest req);

                public ac<Interface.BetsList> getBetsList(Interface.BetsListRequest req);

                public ac<Interface.RealOrders> getRealOrders(Interface.RealOrdersRequest req);

                public ac<Interface.GuessingPage> getGuessingPage(Interface.GuessingPageRequest req);

                public ac<Interface.GqInfo> getGqInfo(Interface.GqInfoRequest req);

                public ac<Interface.GqPredictHis> getGqPredictHis(Interface.GqPredictHisRequest req);

                public ac<Interface.GqPredictionResponse> getGqPrediction(Interface.GqInfoRequest req);

                public ac<Interface.OneGuessingCResult> commitOneGuessing(Interface.OneGuessing req);

                public ac<Interface.Skills> getSkills(Interface.SkillsRequest req);

                public ac<Interface.SaltResponse> getNewSalt(Interface.NewSaltRequest req);

                public ac<Interface.SaltResponse> getLoginSalt(Interface.LoginSaltRequest req);

            /**
             * The same InterfaceBase split as in the blocking interface: these seven calls use
             * InterfaceBase types.
             */
            public  ac<InterfaceBase.AddNewsCommentResponse> addNewsComment(InterfaceBase.AddNewsCommentRequest req);

            public  ac<InterfaceBase.GetTextLiveResponse> getTextLive(InterfaceBase.GetTextLiveRequest req);

            public  ac<InterfaceBase.GetNewsCommentResponse> getNewsComment(InterfaceBase.GetNewsCommentRequest req);

            public  ac<InterfaceBase.GetFeedbackResponse> getFeedback(InterfaceBase.GetFeedbackRequest req);

            public  ac<InterfaceBase.GetBetStatsResponse> getBetStats(InterfaceBase.GetBetStatsRequest req);

            public  ac<InterfaceBase.LikeNewsCommentResponse> likeNewsComment(InterfaceBase.LikeNewsCommentRequest req);

            public  ac<InterfaceBase.ShowNewsResponse> showNews(InterfaceBase.ShowNewsRequest req);

    }
    
}
