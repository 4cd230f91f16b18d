package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The topic details returned with a page of posts.
 */
public class PostTopicData implements Serializable {
	/**
	 * The posts count of the current topic.
	 */
	@SerializedName("posts_count")
	private int postsCount;
	/**
	 * The votes for the current post.
	 */
	@SerializedName("vote_count")
	private int voteCount;
	/**
	 * The id of the best answer to the current post.
	 */
	@SerializedName("best_answer_id")
	private String mBestAnswer;
	/**
	 * The id of the user who opened the topic.
	 */
	@SerializedName("user_id")
	private String ownerId;

	public String getOwnerId(){
		return ownerId;
	}

	/**
	 * Both counts are 0 when the value is absent, because Java sets int fields to that default.
	 */
	public int getPostsCount(){
		return postsCount;
	}

	public int getVoteCount(){
		return voteCount;
	}

	/**
	 * Returns the best answer's id as a string.
	 */
	public String getBestAnswer(){
		return mBestAnswer;
	}

}
