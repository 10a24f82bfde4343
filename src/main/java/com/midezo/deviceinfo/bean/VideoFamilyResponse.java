package com.midezo.deviceinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members who may make video calls with the watch (checked) and those who may not yet
 * (unchecked).
 */
public class VideoFamilyResponse extends BaseResponse {
    private List<UuidListBean> checked_uuid_list;
    private List<UuidListBean> unchecked_uuid_list;

    public List<UuidListBean> getChecked_uuid_list() {
        return checked_uuid_list;
    }

    public List<UuidListBean> getUnchecked_uuid_list() {
        return unchecked_uuid_list;
    }

    /**
     * A family member. option is set only on the list's "add"/"subtract" entries.
     */
    public static class UuidListBean implements Parcelable {
        private String uuid;
        private String relationship;
        private int relationship_image_id;
        private String phone;
        private String option;

        public UuidListBean() {
        }

        protected UuidListBean(Parcel in) {
            uuid = in.readString();
            relationship = in.readString();
            relationship_image_id = in.readInt();
            phone = in.readString();
            option = in.readString();
        }

        public static final Creator<UuidListBean> CREATOR = new Creator<UuidListBean>() {
            @Override
            public UuidListBean createFromParcel(Parcel in) {
                return new UuidListBean(in);
            }

            @Override
            public UuidListBean[] newArray(int size) {
                return new UuidListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(relationship);
            dest.writeInt(relationship_image_id);
            dest.writeString(phone);
            dest.writeString(option);
        }

        public String getUuid() {
            return uuid;
        }

        public String getRelationship() {
            return relationship;
        }

        public int getRelationship_image_id() {
            return relationship_image_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
