/*
 * Wraps the list of posts found under a response's "posts" key and carries it through a Parcel as
 * a typed list rebuilt with PostData.CREATOR.
 */
package com.torvador.modules.timeline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a list of posts.
 */
public class PostStream implements Parcelable {
	@SerializedName("posts")
	private List<PostData> posts;

	public PostStream() {
	}

	public PostStream(Parcel parcel) {
		posts = parcel.createTypedArrayList(PostData.CREATOR);
	}

	public List<PostData> getPosts() {
		return posts;
	}

	public void setPosts(List<PostData> posts) {
		this.posts = posts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Pairs with createTypedArrayList in the Parcel constructor; a null list is written as
		// null and read back as null.
		dest.writeTypedList(posts);
	}

	public static final Creator<PostStream> CREATOR = new Creator<PostStream>() {
		@Override
		public PostStream createFromParcel(Parcel in) {
			return new PostStream(in);
		}

		@Override
		public PostStream[] newArray(int size) {
			return new PostStream[size];
		}
	};
}
