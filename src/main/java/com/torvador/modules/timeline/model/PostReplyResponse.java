package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a list of posts and a list of replies.
 */
public class PostReplyResponse extends BaseDiscourseResponse {
	/**
	 * List of timeline post items.
	 */
	@SerializedName("posts")
	private List<PostData> postDataList;

	/**
	 * List of reply items.
	 */
	@SerializedName("list")
	public List<PostData> replyDataList;

	/**
	 * Replies are kept in their own list, separate from the posts list.
	 */
	public List<PostData> getReplyDataList() {
		return replyDataList;
	}

	/**
	 * @return the list of post items.
	 */
	public List<PostData> getPostDataList() {
		return postDataList;
	}

	@Override
	public String toString() {
		return "PostPaginationResponse{" +
				"" + "postDataList=" + postDataList + "" + "postTopicData=" + replyDataList + "" + "}";
	}
}
