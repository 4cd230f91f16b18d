package com.torvador.modules.timeline.model;

import hk.c_2;

import java.util.List;

/**
 * Response holding a post's id, number, avatar template and recent posts.
 */
public class PostResponse extends BaseDiscourseResponse {
	/**
	 * The recent post item list.
	 */
	@c_2("recent_posts")
	private List<PostData> recentPosts;

	/**
	 * The avatar template.
	 */
	@c_2("avatar_template")
	private String avatarTemplate;

	/**
	 * The id and the post number are both held as strings, not numbers.
	 */
	@c_2("id")
	private String id;

	@c_2("post_number")
	private String postNumber;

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
