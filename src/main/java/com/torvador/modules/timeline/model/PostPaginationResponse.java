package com.torvador.modules.timeline.model;

import hk.c_2;

import java.util.List;

/**
 * Response holding a page of posts and the topic details.
 */
public class PostPaginationResponse extends BaseDiscourseResponse {
	/**
	 * List of timeline post items.
	 */
	@c_2("posts")
	private List<PostData> postDataList;

	/**
	 * The detailed information of the topic.
	 */
	@c_2("topic")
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
