package com.dorrelix.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.base.BaseResponse;

import java.util.ArrayList;

/**
 * Frequently asked questions: the questions (titles) and the categories they are sorted in.
 */
public class HoTQuestionResponse extends BaseResponse {
    private ArrayList<TitlesBean> titles;
    private ArrayList<CategorysBean> categorys;

    public ArrayList<TitlesBean> getTitles() {
        return titles;
    }

    public ArrayList<CategorysBean> getCategorys() {
        return categorys;
    }

    /**
     * A question and its answer.
     */
    public static class TitlesBean implements Parcelable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        protected TitlesBean(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TitlesBean> CREATOR = new Creator<TitlesBean>() {
            @Override
            public TitlesBean createFromParcel(Parcel in) {
                return new TitlesBean(in);
            }

            @Override
            public TitlesBean[] newArray(int size) {
                return new TitlesBean[size];
            }
        };
    }

    /**
     * A question category: its id asks the server for its questions.
     */
    public static class CategorysBean implements Parcelable {
        private String categoryid;
        private String category;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategory() {
            return category;
        }

        protected CategorysBean(Parcel in) {
            categoryid = in.readString();
            category = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryid);
            dest.writeString(category);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CategorysBean> CREATOR = new Creator<CategorysBean>() {
            @Override
            public CategorysBean createFromParcel(Parcel in) {
                return new CategorysBean(in);
            }

            @Override
            public CategorysBean[] newArray(int size) {
                return new CategorysBean[size];
            }
        };
    }
}
