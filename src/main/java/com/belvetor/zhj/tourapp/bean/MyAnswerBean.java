/*
 * Describes one reply the user posted, with its id, the topic it belongs to and that topic's
 * title. It also holds the replying user, the reply text, a reply flag, a creation time string and
 * two counters, all passed through plain getters and setters.
 */
package com.belvetor.zhj.tourapp.bean;

public class MyAnswerBean {
	/**
	 * 回复id
	 */
	private int Reply_Id;
	/**
	 * 回复的帖子id
	 */
	private int Reply_Topic_Id;
	// 回复的标题
	private String Topic_Title;
	/**
	 * 回复对应的用户id
	 */
	private int Reply_User_Id;
	/**
	 * 评论回复内容
	 */
	private String Reply_Content;
	/**
	 * 是否是回复 0否 1是
	 */
	private String Reply_IsReply;
	/**
	 * 创建时间
	 */
	private String Reply_CreateTime;
	/**
	 * Both counters are plain ints that start at 0 and change only through their setters; this
	 * class never increments them.
	 */
	private int Reply_BrowseCount;
	private int Reply_ReplyCount;

	public int getReply_Id() {
		return Reply_Id;
	}

	public void setReply_Id(int reply_Id) {
		Reply_Id = reply_Id;
	}

	public int getReply_Topic_Id() {
		return Reply_Topic_Id;
	}

	public void setReply_Topic_Id(int reply_Topic_Id) {
		Reply_Topic_Id = reply_Topic_Id;
	}

	public String getTopic_Title() {
		return Topic_Title;
	}

	public void setTopic_Title(String topic_Title) {
		Topic_Title = topic_Title;
	}

	public int getReply_User_Id() {
		return Reply_User_Id;
	}

	public void setReply_User_Id(int reply_User_Id) {
		Reply_User_Id = reply_User_Id;
	}

	public String getReply_Content() {
		return Reply_Content;
	}

	public void setReply_Content(String reply_Content) {
		Reply_Content = reply_Content;
	}

	/**
	 * Returns the flag as a String of 0 or 1, as the field comment gives, so compare it as text;
	 * it is null until set.
	 */
	public String getReply_IsReply() {
		return Reply_IsReply;
	}

	public void setReply_IsReply(String reply_IsReply) {
		Reply_IsReply = reply_IsReply;
	}

	public String getReply_CreateTime() {
		return Reply_CreateTime;
	}

	public void setReply_CreateTime(String reply_CreateTime) {
		Reply_CreateTime = reply_CreateTime;
	}

	public int getReply_BrowseCount() {
		return Reply_BrowseCount;
	}

	public void setReply_BrowseCount(int reply_BrowseCount) {
		Reply_BrowseCount = reply_BrowseCount;
	}

	public int getReply_ReplyCount() {
		return Reply_ReplyCount;
	}

	public void setReply_ReplyCount(int reply_ReplyCount) {
		Reply_ReplyCount = reply_ReplyCount;
	}

}
