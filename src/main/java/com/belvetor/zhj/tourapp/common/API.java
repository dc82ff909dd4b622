/*
 * Builds every endpoint URL by joining strings onto one host value that is read once, when the
 * class is initialized. Two service bases hang off that host: HTTP_URL, used by the first group
 * and the two constants under the second comment, and HTTP_URL_USER, used by every constant after
 * the third comment. Each constant appends a method name to its base with no separator, so the
 * bases must end in a slash. All values are static finals fixed at class load, so setting the
 * system property afterwards does not change them; it must be set before anything first touches
 * this class.
 */
package com.belvetor.zhj.tourapp.common;

public class API {
    /**
     * Reads the tourapp.api.host system property and falls back to the given default when it is
     * absent. The value must end with "/", because the service paths below are appended directly:
     * a host ending in "/" plus "Id_Index.asmx/" gives a separate path segment, while without the
     * slash the two run together.
     */
    public static final String HOST = System.getProperty("tourapp.api.host", "https://api.sample-host.example/");
    /**
     * Ends with a slash so method names can be appended directly; GETAPPVERSION becomes HOST +
     * "Id_Index.asmx/GetAppVersion".
     */
    public static final String HTTP_URL = HOST + "Id_Index.asmx/";
    /**
     * Second service base with the same trailing-slash rule; only the constants from the third
     * comment down use it.
     */
    public static final String HTTP_URL_USER = HOST + "Id_Login.asmx/";
    //公共api
    public static final String GETAPPVERSION = HTTP_URL + "GetAppVersion";
    public static final String GETALLCITYLIST = HTTP_URL + "GetAllCityList";
    public static final String GETCAMPTEAMDETAIL = HTTP_URL + "GetCampTeamDetail";
    public static final String GETHOMEPAGELIST = HTTP_URL + "GetHomePageList";
    public static final String GETCIRCLETEAMLIST = HTTP_URL + "GetCircleTeamList";
    public static final String GETCIRCLETEAMDETAIL = HTTP_URL + "GetCircleTeamDetail";
    public static final String ADDTEAMCOMMENTS = HTTP_URL + "AddTeamComments";
    public static final String GETTEAMCOMMENTSLIST = HTTP_URL + "GetTeamCommentsList";
    public static final String GETCAMPTEAMLIST = HTTP_URL + "GetCampTeamList";
    public static final String GETMALLTEAMLIST = HTTP_URL + "GetMallTeamList";
    public static final String GETMALLTEAMDETAILPUBLIC = HTTP_URL + "GetMallTeamDetail";
    public static final String GETFOUNDPAGELIST = HTTP_URL + "GetFoundPageList";
    public static final String GETSTRATEGYLIST = HTTP_URL + "GetStrategyList";
    public static final String GETCAMPHOTSEARCHLIST = HTTP_URL + "GetCampHotSearchList";
    public static final String ADDUSERCAMPORDER = HTTP_URL + "AddUserCampOrder";
    public static final String ADDUSERMALLORDER = HTTP_URL + "AddUserMallOrder";
    public static final String GETSTRATEGYDETAIL = HTTP_URL + "GetStrategyDetail";
    public static final String GETTRAVELSHARELIST = HTTP_URL + "GetTravelShareList";
    public static final String GETTRAVELSHAREDETAIL = HTTP_URL + "GetTravelShareDetail";
    public static final String ADDUSERTRAVELREPLY = HTTP_URL + "AddUserTravelReply";
    public static final String GETTRAVELREPLYLIST = HTTP_URL + "GetTravelReplyList";
    public static final String GETMALLTYPELIST = HTTP_URL + "GetMallTypeList";
    public static final String GETUSERCAMPCHARGE = HTTP_URL + "GetUserCampCharge";
    public static final String GETUSERMALLCHARGE = HTTP_URL + "GetUserMallCharge";
    public static final String UPDATESTRATEGYDOWNCOUNT = HTTP_URL + "UpdateStrategyDownCount";
    public static final String GETTOPICLIST = HTTP_URL + "GetTopicList";
    public static final String GETTOPICREPLYLIST = HTTP_URL + "GetTopicReplyList";
    public static final String ADDUSERTOPIC = HTTP_URL + "AddUserTopic";
    public static final String ADDUSERTOPICREPLY = HTTP_URL + "AddUserTopicReply";
    public static final String ADDUSERTOPICREPORT = HTTP_URL + "AddUserTopicReport";

    //支付回调
    public static final String HANDLECAMPPAYSUCCESS = HTTP_URL +"HandleCampPaySuccess";
    public static final String HANDLEMALLPAYSUCCESS = HTTP_URL +"HandleMallPaySuccess";

    //用户相关api
    public static final String GETVERIFICATIONCODE = HTTP_URL_USER + "getVerificationCode";
    public static final String LOGONBYUSERMOBILE = HTTP_URL_USER + "LogonByUserMobile";
    public static final String LOGONBYUSERPWD = HTTP_URL_USER + "LogonByUserPwd";
    public static final String SETUSERAVATAR = HTTP_URL_USER + "setUserAvatar";
    public static final String SETUSERNICKNAME = HTTP_URL_USER + "setUserNickName";
    public static final String SETUSERPASSWORD = HTTP_URL_USER + "setUserPassword";
    public static final String SETUSERTHIRDLOGON = HTTP_URL_USER + "setUserThirdLogon";
    public static final String ADDUSERFEEKBACK = HTTP_URL_USER + "AddUserFeekBack";
    public static final String GETFEEKBACKLIST = HTTP_URL_USER + "GetFeekBackList";
    public static final String GETCOMMONQALIST = HTTP_URL_USER + "GetCommonQAList";
    public static final String CHECKUSERCODE = HTTP_URL_USER + "CheckUserCode";
    public static final String ADDUSERFOLLOW = HTTP_URL_USER + "AddUserFollow";
    public static final String ADDUSERCOLLECT = HTTP_URL_USER + "AddUserCollect";
    public static final String DELETEUSERFOLLOW = HTTP_URL_USER + "DeleteUserFollow";
    public static final String DELETEUSERCOLLECT = HTTP_URL_USER + "DeleteUserCollect";
    public static final String ADDUSERADDRESS = HTTP_URL_USER + "AddUserAddress";
    public static final String GETUSERADDRESSLIST = HTTP_URL_USER + "GetUserAddressList";
    public static final String SETUSERADDRESSSTATE = HTTP_URL_USER + "SetUserAddressState";
    public static final String DELETEUSERADDRESS = HTTP_URL_USER + "DeleteUserAddress";
    public static final String GETUSERCOMMONADDRESS = HTTP_URL_USER + "GetUserCommonAddress";
    public static final String GETUSERCAMPORDERLIST = HTTP_URL_USER + "GetUserCampOrderList";
    public static final String GETUSERMALLORDERLIST = HTTP_URL_USER + "GetUserMallOrderList";
    public static final String DELETEUSERORDER = HTTP_URL_USER + "DeleteUserOrder";
    public static final String GETUSERTRAVELSHARELIST = HTTP_URL_USER + "GetUserTravelShareList";
    public static final String UPDATEUSERORDER = HTTP_URL_USER + "UpdateUserOrder";
    public static final String GETUSERQALIST = HTTP_URL_USER + "GetUserQAList";
    public static final String GETUSERCOLLECTLIST = HTTP_URL_USER + "GetUserCollectList";
    public static final String GETUSERCOMMENTSLIST = HTTP_URL_USER + "GetUserCommentsList";
}
