package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a page of posts and the topic details.
 */
public class PostPaginationResponse extends BaseDiscourseResponse {
	/**
	 * List of timeline post items.
	 */
	@SerializedName("posts")
	private List<PostData> postDataList;

	/**
	 * The detailed information of the topic.
	 */
	@SerializedName("topic")
	public PostTopicData postTopicData;

	/**
	 * Topic details that arrive in the same response as this page of posts.
	 */
	public PostTopicData getPostTopicData() {
		return postTopicData;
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
				"" + "postDataList=" + postDataList + "" + "postTopicData=" + postTopicData + "" + "}";
	}
}
