/*
 * Marks a loading row in the article list. It has no fields of its own, returns null from
 * getContentValues, and round-trips through a Parcel as a fresh instance. ArticleAdapter draws it
 * as the empty view type, and removeLoader takes it off the end of the list.
 */
package com.torvador.modules.article.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

public class ArticleLoaderData extends BaseSyncData implements ListItem {
    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A placeholder writes nothing, matching CREATOR which reads nothing.
    }

    @Override
    public String getSourceId(){
        return "AR-" + getId() ;
    }

    public static final Creator<ArticleLoaderData> CREATOR = new Creator<ArticleLoaderData>() {
        @Override
        public ArticleLoaderData createFromParcel(Parcel source) {
            return new ArticleLoaderData();
        }

        @Override
        public ArticleLoaderData[] newArray(int size) {
            return new ArticleLoaderData[size];
        }
    };
}
