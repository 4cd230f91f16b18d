package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a post's id, number, avatar template and recent posts.
 */
public class PostResponse extends BaseDiscourseResponse {
	/**
	 * The recent post item list.
	 */
	@SerializedName("recent_posts")
	private List<PostData> recentPosts;

	/**
	 * The avatar template.
	 */
	@SerializedName("avatar_template")
	private String avatarTemplate;

	/**
	 * The id and the post number are both held as strings, not numbers.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("post_number")
	private String postNumber;

	@SerializedName("created_i")
	private long createdAt;

	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Avatar template of the post, kept apart from the recent posts.
	 */
	public String getAvatarTemplate() {
		return avatarTemplate;
	}

	public String getPostNumber() {
		return postNumber;
	}

	/**
	 * @return the recent post list.
	 */
	public List<PostData> getRecentPosts() {
		return recentPosts;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "PostResponse{" +
				"" + "id=" + id +
				"" + "avatar_template=" + avatarTemplate +
				"" + "recentPosts=" + recentPosts + "" + "}";
	}
}
