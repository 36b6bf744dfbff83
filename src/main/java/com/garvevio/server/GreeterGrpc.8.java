package com.garvevio.server;

import com.google.common.collect.db;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractServiceDescriptor;

import java.util.Map;

import javax.annotation.a.b_2;

/**
 * Every RPC of the service has one descriptor here. CONFIG is the reference copy, and other copies
 * are rebuilt from a name-to-descriptor map.
 */
public class GreeterGrpc {

	/**
	 * CONFIG supplies the lookup keys for every rebuilt copy, because the map constructor reads
	 * CONFIG's descriptor names. So CONFIG must be fully built before build() runs on any
	 * instance.
	 */
	public static final GreeterServiceDescriptor CONFIG =
			new GreeterServiceDescriptor();

	/**
	 * Holds one descriptor per RPC method; a rebuilt copy looks each one up
	 * by the method name taken from CONFIG.
	 */
	@b_2
	public static class GreeterServiceDescriptor extends AbstractServiceDescriptor<GreeterServiceDescriptor> {
		/**
		 * Every field is final, so each one must be assigned in every constructor or the class
		 * will not compile. A new RPC also needs its own line in methods(), or it is built but
		 * never reported.
		 */
		public final MethodDescriptor<Interface.SplashScreenRequest,
				Interface.SplashScreenResponse> getSplashScreen;
		public final MethodDescriptor<Interface.MatchListsRequest,
				Interface.MatchLists> getMatchLists;
		public final MethodDescriptor<Interface.MatchAnalysisInfoRequest,
				Interface.MatchAnalysisInfo> getMatchAnalysisInfo;
		public final MethodDescriptor<Interface.MatchHisInfoRequest,
				Interface.MatchHisInfo> getMatchHisInfo;
		public final MethodDescriptor<Interface.FutureMatchsRequest,
				Interface.FutureMatchsResponse> getFutureMatchs;
		public final MethodDescriptor<Interface.MatchExclusiveInfoRequest,
				Interface.MatchExclusiveInfo> getMatchExclusiveInfo;

		public final MethodDescriptor<Interface.RecommendListsRequest,
				Interface.RecommendLists> getRecommendLists;
		/**
		 * Several RPCs reply with UserOPResponse, so the response type alone does not tell the
		 * calls apart.
		 */
		public final MethodDescriptor<Interface.CommitFMatchsRequest,
				Interface.UserOPResponse> commitFavorMatchs;
		/**
		 * The lookup key is the descriptor's getName(), not this Java field name. Renaming the
		 * field leaves the key unchanged.
		 */
		public final MethodDescriptor<Interface.FavorMatchsRequest,
				Interface.FavorMatchsResponse> getFavorMathcs;
		public final MethodDescriptor<Interface.RealOrdersRequest,
				Interface.RealOrders> getRealOrders;
		public final MethodDescriptor<Interface.RealTimeScoreListRequest,
				Interface.RealTimeScoreList> getRealTimeScoreList;
		public final MethodDescriptor<Interface.SkillsRequest,
				Interface.Skills> getSkills;
		public final MethodDescriptor<Interface.RegularPatternRequest,
				Interface.RegularPattern> getRegularPattern;
		public final MethodDescriptor<Interface.AboutInfoRequest,
				Interface.AboutInfo> getAboutInfo;
		public final MethodDescriptor<Interface.DayMessageRequest,
				Interface.DayMessage> getDayMessage;

		public final MethodDescriptor<Interface.BetListRequest,
				Interface.BetList> getBetList;
		/**
		 * getBetList, getAsiaBetList and getBigSmallBetList take the same request type and differ
		 * only in response type. The map lookup separates them by name alone, so their names must
		 * stay distinct.
		 */
		public final MethodDescriptor<Interface.BetListRequest,
				Interface.AsiaBetList> getAsiaBetList;
		public final MethodDescriptor<Interface.BetListRequest,
				Interface.BigSmallBetList> getBigSmallBetList;
		public final MethodDescriptor<Interface.BetsListRequest,
				Interface.BetsList> getBetsList;
		public final MethodDescriptor<Interface.ProgressMsgRequest,
				Interface.ProgressMsg> getProgressMsg;
		public final MethodDescriptor<Interface.MatchProgressListRequest,
				Interface.MatchProgressList> getMatchProgressList;

		public final MethodDescriptor<Interface.CheckCodeRequest,
				Interface.UserOPResponse> getCheckCode;
		public final MethodDescriptor<Interface.NewSaltRequest,
				Interface.SaltResponse> getNewSalt;
		public final MethodDescriptor<Interface.LoginSaltRequest,
				Interface.SaltResponse> getLoginSalt;
		public final MethodDescriptor<Interface.RegisterRequest,
				Interface.UserOPResponse> register;
		public final MethodDescriptor<Interface.LoginRequest,
				Interface.LoginResponse> login;
		public final MethodDescriptor<Interface.ReLoginRequest,
				Interface.LoginResponse> reLogin;
		public final MethodDescriptor<Interface.ResetPassWordRequest,
				Interface.UserOPResponse> resetPassWord;
		public final MethodDescriptor<Interface.SystemHeadPicsRequest,
				Interface.HeadPics> getSystemHeadPics;
		public final MethodDescriptor<Interface.UpdateHeadPicRequest,
				Interface.UserOPResponse> updateHeadPic;
		public final MethodDescriptor<Interface.ValidateHeadPicRequest,
				Interface.UserOPResponse> validateHeadPic;
		public final MethodDescriptor<Interface.ExpertAuthRequest,
				Interface.UserOPResponse> authExpert;
		public final MethodDescriptor<Interface.AuthResultRequest,
				Interface.AuthResult> getExpertAuthResult;
		public final MethodDescriptor<Interface.FollowExpertRequest,
				Interface.UserOPResponse> followExpert;
		public final MethodDescriptor<Interface.ExpertInfoRequest,
				Interface.ExpertInfoResponse> getExpertInfo;
		public final MethodDescriptor<Interface.ExpertRcmInfoRequest,
				Interface.ExpertRcmInfoReponse> getExpertRcmInfo;
		public final MethodDescriptor<Interface.ListForRcmPublishRequest,
				Interface.ListForRcmPublish> getListForRcmPublish;
		public final MethodDescriptor<Interface.AutoRcmDescRequest,
				Interface.AutoRcmDesc> getAutoRcmDesc;
		public final MethodDescriptor<Interface.ExpertRcmPublishRequest,
				Interface.UserOPResponse> publishRcmInfo;
		public final MethodDescriptor<Interface.MatchExpertRcmListRequest,
				Interface.ExpertRcmList> getMatchExpertRcmList;

		/**
		 * Builds a copy whose descriptors come from methodMap. Each one is looked up under the
		 * name carried by CONFIG's matching descriptor. If a name is missing from the map, that
		 * field is left null and nothing fails here. The casts are unchecked because generic types
		 * are erased. An entry whose message types differ from the field's is accepted here and
		 * only fails later, where its messages are used.
		 */
		private GreeterServiceDescriptor(
				Map<String, MethodDescriptor<?, ?>> methodMap) {
			// The assignment order does not matter. Each one reads only methodMap and CONFIG,
			// never another field of this instance.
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

			getBetList = (MethodDescriptor<
					Interface.BetListRequest,
					Interface.BetList>)
					methodMap.get(
							CONFIG.getBetList.getName());
			// This key must be the name of CONFIG.getAsiaBetList. With getBetList's key instead,
			// the cast would still succeed while the response type would be wrong.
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
			// Several lookups from here on reply with ExpertList, so the key, not the type, picks
			// the descriptor.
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
			// The message types here come from InterfaceBase, not Interface. The cast must name
			// the same classes as the field it fills.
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
			// getGqPrediction takes the same request type as getGqInfo, so only the name key
			// separates the two.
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

			// From here on, the request and response types come from InterfaceBase.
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
			getTextLive = (MethodDescriptor<
					InterfaceBase.GetTextLiveRequest,
					InterfaceBase.GetTextLiveResponse>)
					methodMap.get(
							CONFIG.getTextLive.getName());
		}

		/**
		 * Returns a new instance built from methodMap. This instance and CONFIG are left
		 * unchanged.
		 */
		@Override
		protected GreeterServiceDescriptor build(
				Map<String, MethodDescriptor<?, ?>> methodMap) {
			return new GreeterServiceDescriptor(methodMap);
		}

		/**
		 * Reports only the descriptors named in this call. A field that is assigned in the
		 * constructor but left out here is built and never returned.
		 */
		@Override
		public db<MethodDescriptor<?, ?>> methods() {
			// The first twelve descriptors go in as separate arguments and the rest in one array.
			// A new descriptor is added inside the array. Fields that the map constructor left
			// null are passed on unchanged.
			return db.a(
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

}
