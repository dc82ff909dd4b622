/*
 * Turns server replies, already parsed into fastjson JSONObjects, into Android Handler messages
 * for the caller. Each public static method queues a Runnable on one shared single-thread executor
 * and returns at once, so parsing happens off the calling thread, one reply at a time in the order
 * the calls were made. The Runnable reads the integer "code" and the "desc" string, often
 * deserializes a field of "content" into a bean or bean list through FastJsonTools, and posts a
 * Message whose arg1 is the code. In most methods obj holds the parsed result when the code is 0
 * and desc otherwise, so a receiver must check arg1 before casting obj. The executor field is the
 * only state the methods share.
 */
package com.belvetor.zhj.tourapp.common;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.bean.AddressBean;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.bean.CampHotSearchData;
import com.belvetor.zhj.tourapp.bean.CampOrderInfo;
import com.belvetor.zhj.tourapp.bean.CampTeamDetailData;
import com.belvetor.zhj.tourapp.bean.CircleTeamData;
import com.belvetor.zhj.tourapp.bean.CircleTeamDetailData;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.bean.DiscussBean;
import com.belvetor.zhj.tourapp.bean.FeedBackBean;
import com.belvetor.zhj.tourapp.bean.FoundPageData;
import com.belvetor.zhj.tourapp.bean.HomePageData;
import com.belvetor.zhj.tourapp.bean.MallOrderInfo;
import com.belvetor.zhj.tourapp.bean.MallTeamDetailData;
import com.belvetor.zhj.tourapp.bean.MyAnswerBean;
import com.belvetor.zhj.tourapp.bean.MyCampOrder;
import com.belvetor.zhj.tourapp.bean.MyFeedbackBean;
import com.belvetor.zhj.tourapp.bean.MyProductOrder;
import com.belvetor.zhj.tourapp.bean.MyTravelBean;
import com.belvetor.zhj.tourapp.bean.ProductBean;
import com.belvetor.zhj.tourapp.bean.ReplyListData;
import com.belvetor.zhj.tourapp.bean.SelectCityBean;
import com.belvetor.zhj.tourapp.bean.StrategyBean;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.bean.StrategyOneBean;
import com.belvetor.zhj.tourapp.bean.TopTypeBean;
import com.belvetor.zhj.tourapp.bean.TravelAllCommentBean;
import com.belvetor.zhj.tourapp.bean.TravelShareDetailData;
import com.belvetor.zhj.tourapp.bean.UserBean;
import com.belvetor.zhj.tourapp.bean.UserLogonInfo;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All methods are static and return nothing; a result reaches the caller only as a Message on the
 * Handler it passed in, some time after the call returns.
 */
public class JSONDataParse {
	
	/**
	 * Public and non-final, so any code may replace or clear it; every method checks it for null
	 * and builds a new one before use. With a single worker thread, replies from all methods queue
	 * behind each other, so a slow parse delays every later one.
	 */
	public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	/**
	 * 发送验证码
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCode(final Handler handler,final  JSONObject jsonObject){
		// Re-creates the executor lazily if the shared field was cleared, so the execute call
		// below always has an instance to run on.
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		// execute only queues the task; handler and jsonObject are final so the anonymous Runnable
		// can capture them, and jsonObject is read later on the worker thread, so callers should
		// not change it after this call.
		singleThreadExecutor.execute(new Runnable() {
			
			// Runs on the executor's worker thread, never on the caller's thread; if anything in
			// it throws, sendMessage is not reached and no message is posted for this call.
			@Override
			public void run() {
				// fastjson's getIntValue gives 0 when "code" is missing or null, so a reply
				// without a code reads exactly like code 0.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// obtainMessage takes a Message from the global pool already targeted at this
				// handler, so sendMessage later delivers it on the thread of the handler's Looper.
				Message msg = handler.obtainMessage();
				// This method tags its message with what = 3, while parseCheckCode uses 1 and
				// several methods leave what at its default; a Handler shared by several calls can
				// tell the replies apart only through what.
				msg.what = 3;
				msg.arg1 = code;
				// obj is desc whatever the code is; for example {"code":2,"desc":"x"} arrives as
				// arg1 = 2, obj = "x".
				msg.obj = desc;
				// Posting from the worker thread is allowed; the Handler queues the message and
				// handles it on its own thread, and if that Looper has quit sendMessage returns
				// false and the message is dropped.
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 * 检查验证码
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCheckCode(final Handler handler,final JSONObject jsonObject){
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Same shape as parseCode, but the message below carries what = 1 instead of 3.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				Message msg = handler.obtainMessage();
				// what = 1 here matches the register, login and several other methods, so a
				// Handler fed by more than one of them cannot tell which call a message answers.
				msg.what = 1;
				msg.arg1 = code;
				msg.obj = desc;
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 * 注册
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseRegister(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The order of reads is code, desc, then content; all three come from the top
				// level of the reply.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				String content = jsonObject.getString("content");
				// The whole "content" string is deserialized before the code is checked, so this
				// parse runs even for a failed reply, and its result is simply dropped when code
				// is not 0.
				UserBean user = FastJsonTools.getJson(content, UserBean.class);
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = code;
				// Chooses the payload by code: code 0 sends the UserBean, any other code sends the
				// desc String, so the receiver picks its cast from arg1.
				if(code == 0){
					msg.obj = user;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 * 登录
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseLogin(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				String contentJson = jsonObject.getString("content");
				// Starts as null so a reply without "content" still produces a message.
				UserLogonInfo user = null;
				// The empty branch keeps user null when "content" is absent; a reply {"code":0}
				// therefore arrives as arg1 = 0 with obj = null, and the receiver must allow for
				// that.
				if (contentJson == null) {

				} else {
					// content is taken as a raw string here and mapped whole onto UserLogonInfo,
					// not through a nested field.
					user = FastJsonTools.getJson(contentJson, UserLogonInfo.class);
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = code;
				// On success obj is the UserLogonInfo (possibly null as above); on any non-zero
				// code it is the desc String.
				if(code == 0){
					msg.obj = user;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 个人信息
	 * @param handler
	 * @param jsonObject
	 */
	public static void parsePersonInfo(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// Read as a string rather than a JSONObject, so the null test below covers only a
				// missing or null "content".
				String contentJson = jsonObject.getString("content");
				UserBean user = null;
				if (contentJson == null) {
				} else {
					// Maps the whole content onto UserBean, the same class parseRegister builds.
					user = FastJsonTools.getJson(contentJson, UserBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = code;
				// Same rule as parseLogin: code 0 carries the bean or null, other codes carry
				// desc.
				if(code == 0){
					msg.obj = user;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 首页数据
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseHomeData(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// Here content is read as a JSONObject and the bean comes from a field nested
				// inside it, so replies take the form {"code":0,"content":{"homePageInfo":{...}}}.
				JSONObject contentJson = jsonObject.getJSONObject("content");
				HomePageData homeData = null;
				// When "content" is missing, homeData stays null and a code-0 reply posts obj =
				// null.
				if (contentJson == null) {

				} else {
					// getString on the nested object yields its JSON text, which FastJsonTools
					// then maps onto HomePageData.
					homeData = FastJsonTools
							.getJson(contentJson.getString("homePageInfo"), HomePageData.class);
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = code;
				if(code == 0){
					msg.obj = homeData;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 * 发现数据
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseFoundData(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// Follows the parseHomeData pattern: a nested object inside content, read as JSON
				// text.
				JSONObject contentJson = jsonObject.getJSONObject("content");
				FoundPageData foundData = null;
				if (contentJson == null) {

				} else {
					// The bean comes from the "foundPageInfo" field of content; a content without
					// that field passes a null string to getJson.
					foundData = FastJsonTools
							.getJson(contentJson.getString("foundPageInfo"), FoundPageData.class);
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = code;
				if(code == 0){
					msg.obj = foundData;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 * 问答列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseDiscussList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				// Stays null when content is absent, so the receiver can get null instead of an
				// empty list.
				List<DiscussBean> myDiscussList = null;
				if (contentJson == null) {

				} else {
					// getArrayJson turns the "listTopic" array text into a List of DiscussBean;
					// the same bean type is filled from "listQuestions" and "listFollow" in the
					// my-questions methods.
					myDiscussList = FastJsonTools.getArrayJson(
							contentJson.getString("listTopic"), DiscussBean.class);
				}
				// From here on most methods never set what, so it keeps its default and only arg1
				// and obj carry the result.
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Example: code 0 with listTopic of three items posts a three-element list; code 5
				// posts the desc String.
				if(code == 0){
					msg.obj = myDiscussList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 只返回结果码和描述的通用结果
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseSuccess(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				// For replies that carry only a code and a description: no content is read and obj
				// is always desc, even on success.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				Message msg = handler.obtainMessage();
				// what is left unset; a receiver should key on arg1 alone, 0 meaning success.
				msg.arg1 = code;
				msg.obj = desc;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 问答回复列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseDiscussReplyList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				ReplyListData replyData = null;
				if (contentJson == null) {

				} else {
					// "replyInfo" is read as a single object, not an array, so obj is one
					// ReplyListData rather than a list.
					replyData = FastJsonTools
							.getJson(contentJson.getString("replyInfo"), ReplyListData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On code 0 obj may be null when content is missing; on any other code it is the
				// desc String.
				if(code == 0){
					msg.obj = replyData;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	
	/**
	 * 商城 类型列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseShopTypeList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<TopTypeBean> typeList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listMallType" array into TopTypeBean items.
					typeList = FastJsonTools.getArrayJson(
							contentJson.getString("listMallType"), TopTypeBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = typeList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
		
	}
	
	
	/**
	 * 团队列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTeamList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<ProductBean> tempList = null;
				if (contentJson == null) {

				} else {
					// The "listMallTeam" array is mapped onto ProductBean, so each mall team shows
					// up as a product entry.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listMallTeam"), ProductBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * （商城）团队详情页
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTeamDetail(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				MallTeamDetailData data = null;
				if (contentJson == null) {

				} else {
					// The key "teamDetailInfo" is shared with the camp, travel share, strategy and
					// circle detail methods; only the target class differs, so each must be called
					// for its matching reply.
					data = FastJsonTools
							.getJson(contentJson.getString("teamDetailInfo"),
									MallTeamDetailData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Code 0 gives a MallTeamDetailData (or null with no content); any other code
				// gives desc.
				if (code == 0) {
					msg.obj = data;
				} else {
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * （商城）团队预定 商品 提交
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTeamOrder(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// The order object is the whole "content", not a nested field, and the string goes
				// to getJson directly instead of through the getJSONObject null test the other
				// methods use.
				MallOrderInfo data = FastJsonTools
						.getJson(jsonObject.getString("content"), MallOrderInfo.class);
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success obj is the MallOrderInfo; on failure the desc String, the same split
				// as elsewhere.
				if(code == 0){
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 营区（团队）列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCampList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// Same layout as the mall team list, with the array under content.
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CampBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads "listCampTeam" into CampBean; parseHotList reads the same key into
					// CampHotSearchData, so the class picked depends only on which method the
					// caller chooses.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCampTeam"), CampBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 城市数据
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCityData(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<SelectCityBean> tempList = null;
				if (contentJson == null) {

				} else {
					// The "listCategory" array becomes SelectCityBean items here, while
					// parseTravelStrategyList reads the same key into StrategyOneBean.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCategory"), SelectCityBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// With code 0 and no content obj is null, not an empty list.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
		
	}
	
	/**
	 *营区详情页
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCampDetail(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				CampTeamDetailData data = null;
				if (contentJson == null) {

				} else {
					// Same "teamDetailInfo" key as the mall detail, mapped this time onto
					// CampTeamDetailData.
					data = FastJsonTools
							.getJson(contentJson.getString("teamDetailInfo"),
									CampTeamDetailData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Code 0 gives the detail or null; other codes give desc.
				if(code == 0){
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	
	/**
	 * 汇旅（旅游分享）列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTravelList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyTravelBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listTravelShare" array; the personal travel list and travel
					// favourites use "listTravel" for the same MyTravelBean type.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listTravelShare"), MyTravelBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Example: code 0 with an empty listTravelShare array gives an empty list, while
				// code 0 without content gives null.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 汇旅（旅游分享）详情页
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTravelDetail(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				TravelShareDetailData data = null;
				if (contentJson == null) {

				} else {
					// "teamDetailInfo" again, this time mapped onto TravelShareDetailData.
					data = FastJsonTools
							.getJson(contentJson.getString("teamDetailInfo"),
									TravelShareDetailData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Success carries the detail object; failure carries desc.
				if(code == 0){
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 汇旅（旅游分享）全部评论
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTravelCommentsList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<TravelAllCommentBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listReplyInfo" array into TravelAllCommentBean items; the general
					// comment list uses "listCommentsInfo" and CommentBean.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listReplyInfo"), TravelAllCommentBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 汇旅攻略 类型列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTravelStrategyList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<StrategyOneBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads "listCategory", the key parseCityData also reads, into StrategyOneBean
					// items.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCategory"), StrategyOneBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success obj is a List of StrategyOneBean or null; on failure the desc String.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 汇旅攻略详情页
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseStrategyDetail(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				StrategyDetailData data = null;
				if (contentJson == null) {

				} else {
					// "teamDetailInfo" mapped onto StrategyDetailData; only the class tells this
					// apart from the other detail methods.
					data = FastJsonTools
							.getJson(contentJson.getString("teamDetailInfo"), StrategyDetailData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				if(code == 0){
					// Code 0 carries the strategy detail or null, other codes carry desc.
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 圈子列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCircleList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CircleTeamData> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listCircleTeam" array into CircleTeamData items.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCircleTeam"), CircleTeamData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 圈子详情页
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCircleDetail(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				CircleTeamDetailData data = null;
				if (contentJson == null) {

				} else {
					// "teamDetailInfo" mapped onto CircleTeamDetailData.
					data = FastJsonTools
							.getJson(contentJson.getString("teamDetailInfo"), CircleTeamDetailData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				if(code == 0){
					// Code 0 gives the circle detail or null; any other code gives desc.
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * （特价团队）预定 商品 提交
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCampOrder(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				// Like parseTeamOrder, the whole "content" string is the order and is mapped onto
				// CampOrderInfo directly.
				CampOrderInfo data = FastJsonTools
						.getJson(jsonObject.getString("content"), CampOrderInfo.class);
				
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Success gives the CampOrderInfo; failure gives desc.
				if(code == 0){
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 收货地址列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseAddressList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<AddressBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listAddress" array into AddressBean items; parseDefaultAddress
					// fills the same class from a single object.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listAddress"), AddressBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On code 0 obj may be null when the reply has no content.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 获取默认收货地址
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseDefaultAddress(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				AddressBean data = null;
				if (contentJson == null) {

				} else {
					// "addressInfo" is one object, so obj is a single AddressBean rather than a
					// list.
					data = FastJsonTools
							.getJson(contentJson.getString("addressInfo"), AddressBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Code 0 carries the default address or null; other codes carry desc.
				if(code == 0){
					msg.obj = data;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 获取充值信息
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCharge(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				String charge = null;
				if (contentJson == null) {

				} else {
					// ChargeInfo is not deserialized: getString returns it as text, and if it is a
					// JSON object that text is its JSON form.
					charge = contentJson.getString("ChargeInfo");
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Success and failure both put a String in obj here, so the type of obj cannot
				// tell them apart; only arg1 can.
				if(code == 0){
					msg.obj = charge;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 常见问题列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCommonQAList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<FeedBackBean> tempList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listCommonQA" array into FeedBackBean items, while the user's own
					// feedback uses MyFeedbackBean.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCommonQA"), FeedBackBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 我的意见反馈列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyFeedbackList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyFeedbackBean> tempList = null;
				if (contentJson == null) {

				} else {
					// The key "listFeekBack" is read exactly as written; it must match the server
					// field character for character or the list comes out empty or null.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listFeekBack"), MyFeedbackBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success obj is the list or null; on failure desc.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 我的旅游分享列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyTravelList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyTravelBean> travel = null;
				if (contentJson == null) {

				} else {
					// Reads "listTravel", the same key and class as parseTravelCollection, so the
					// two differ only in which reply the caller feeds them.
					travel = FastJsonTools.getArrayJson(
							contentJson.getString("listTravel"), MyTravelBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = travel;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 营区收藏列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCampCollection(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CampBean> cbList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listCamp" array into CampBean, the class parseCampList fills from
					// "listCampTeam".
					cbList = FastJsonTools.getArrayJson(
							contentJson.getString("listCamp"), CampBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On code 0 obj is the list or null; otherwise desc.
				if(code == 0){
					msg.obj = cbList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 旅游分享收藏列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseTravelCollection(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyTravelBean> tbList = null;
				if (contentJson == null) {

				} else {
					// Same key and bean as parseMyTravelList; the body matches line for line apart
					// from local names.
					tbList = FastJsonTools.getArrayJson(
							contentJson.getString("listTravel"), MyTravelBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = tbList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 攻略收藏列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseStrategyCollection(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<StrategyBean> sbList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listStrategy" array into StrategyBean items.
					sbList = FastJsonTools.getArrayJson(
							contentJson.getString("listStrategy"), StrategyBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Success gives the list or null; failure gives desc.
				if(code == 0){
					msg.obj = sbList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 删除收藏
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseDelCollection(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				// Reads only code and desc, like parseSuccess and parseDelFollow; any content in
				// the reply is ignored.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// obj is desc even when the delete succeeded, so success is known from arg1 == 0
				// alone.
				msg.obj = desc;
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 删除问答关注
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseDelFollow(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				// Same body as parseDelCollection: code and desc only.
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// desc is sent whatever the code is.
				msg.obj = desc;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 我的问答列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyQAList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<DiscussBean> myDiscussList = null;
				if (contentJson == null) {

				} else {
					// Reads "listQuestions" into DiscussBean; the follow list below uses
					// "listFollow" for the same class.
					myDiscussList = FastJsonTools.getArrayJson(
							contentJson.getString("listQuestions"), DiscussBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = myDiscussList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 我的问答关注
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyQAList2(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<DiscussBean> myDiscussList = null;
				if (contentJson == null) {

				} else {
					// Reads "listFollow" into the same DiscussBean type as the question list.
					myDiscussList = FastJsonTools.getArrayJson(
							contentJson.getString("listFollow"), DiscussBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success the list or null, on failure desc.
				if(code == 0){
					msg.obj = myDiscussList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 我的问答解答
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyQAList3(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyAnswerBean> myAnswerList = null;
				if (contentJson == null) {

				} else {
					// Reads "listAnswer" into MyAnswerBean; parseMyCommentList reads the same key
					// into CommentBean.
					myAnswerList = FastJsonTools.getArrayJson(
							contentJson.getString("listAnswer"), MyAnswerBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = myAnswerList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 获取全部评论列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseCommentList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CommentBean> commentList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listCommentsInfo" array into CommentBean items.
					commentList = FastJsonTools.getArrayJson(
							contentJson.getString("listCommentsInfo"), CommentBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success the list or null, otherwise desc.
				if(code == 0){
					msg.obj = commentList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 我的评论列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyCommentList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CommentBean> commentList = null;
				if (contentJson == null) {

				} else {
					// Uses the "listAnswer" key that parseMyQAList3 also reads, but maps it onto
					// CommentBean.
					commentList = FastJsonTools.getArrayJson(
							contentJson.getString("listAnswer"), CommentBean.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = commentList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	
	/**
	 * 获取我的商城订单列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyMallOrder(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyProductOrder> myOrderList = null;
				if (contentJson == null) {

				} else {
					// Reads the "listCampOrder" array into MyProductOrder; parseMyCampOrder reads
					// the same key into MyCampOrder.
					myOrderList = FastJsonTools.getArrayJson(
							contentJson.getString("listCampOrder"), MyProductOrder.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Code 0 gives the product order list or null; other codes give desc.
				if(code == 0){
					msg.obj = myOrderList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}

	
	/**
	 * 获取我的营区订单列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseMyCampOrder(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<MyCampOrder> myOrderList = null;
				if (contentJson == null) {

				} else {
					// Same "listCampOrder" key as parseMyMallOrder, mapped onto MyCampOrder.
					myOrderList = FastJsonTools.getArrayJson(
							contentJson.getString("listCampOrder"), MyCampOrder.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// Same success and failure split as the other list methods.
				if(code == 0){
					msg.obj = myOrderList;
				}else{
					msg.obj = desc;
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 营区热搜列表
	 * @param handler
	 * @param jsonObject
	 */
	public static void parseHotList(final Handler handler,final JSONObject jsonObject) {
		if(singleThreadExecutor == null){
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				
				int code = jsonObject.getIntValue("code");
				String desc = jsonObject.getString("desc");
				JSONObject contentJson = jsonObject.getJSONObject("content");
				List<CampHotSearchData> tempList = null;
				if (contentJson == null) {

				} else {
					// The "listCampTeam" key read by parseCampList is mapped here onto
					// CampHotSearchData.
					tempList = FastJsonTools.getArrayJson(
							contentJson.getString("listCampTeam"), CampHotSearchData.class);
				}
				Message msg = handler.obtainMessage();
				msg.arg1 = code;
				// On success the hot search list or null; on failure desc.
				if(code == 0){
					msg.obj = tempList;
				}else{
					msg.obj = desc;
				}
				// As in every method, the send is the last step, so the receiver sees the message
				// only after all parsing for this reply is done.
				handler.sendMessage(msg);
			}
		});
	}
	
}
