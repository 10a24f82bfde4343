package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Home screen ads: the banner slides and the floating button.
 */
public class AdConfigurationResponse extends BaseResponse {
    @Expose
    private List<AdItemBean> slideshow;
    @Expose
    private AdItemBean suspensionButtonData;

    public List<AdItemBean> getSlideshow() {
        return slideshow;
    }

    public void setSlideshow(List<AdItemBean> slideshow) {
        this.slideshow = slideshow;
    }

    public AdItemBean getSuspensionButtonData() {
        return suspensionButtonData;
    }

    public void setSuspensionButtonData(AdItemBean suspensionButtonData) {
        this.suspensionButtonData = suspensionButtonData;
    }

    public static class AdItemBean {
        @Expose
        private String id;
        @Expose
        private String title;
        @Expose
        private String image;
        @Expose
        private String url;
        /** "web", "small_program", "ADSDK_jump" or "deeplink". */
        @Expose
        private String type;
        @Expose
        private String smallProgramId;
        @Expose
        private String smallProgramPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSmallProgramId() {
            return smallProgramId;
        }

        public void setSmallProgramId(String smallProgramId) {
            this.smallProgramId = smallProgramId;
        }

        public String getSmallProgramPath() {
            return smallProgramPath;
        }

        public void setSmallProgramPath(String smallProgramPath) {
            this.smallProgramPath = smallProgramPath;
        }
    }
}
