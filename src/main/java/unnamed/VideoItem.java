/*
 * Holds one row of the video list. It is filled through setters and read straight from its public
 * fields; only the type has a getter. itemType has an initial value, so getType returns non-null
 * even before setItemType is called.
 */
package unnamed;

/**
 * One row of the video list: a post from the posts API, or an ad row when its type is "ad".
 */
public class VideoItem {
    public String itemType = "";
    public String vid;
    public String catId;
    public String videoTitle;
    public String videoUrl;
    public String videoId;
    public String videoThumbnail;
    public String videoDuration;
    public String videoDescription;
    public String videoType;
    public String size;
    /**
     * A plain int that stays 0 until set; it fits Tools.formatViewCount for display.
     */
    public int totalViews;
    /**
     * Kept as text; Tools.toTimestamp turns it into millis and gives 0 when it does not parse.
     */
    public String dateTime;
    public String categoryImage;
    public String categoryName;

    /**
     * Named getType, though it reads itemType rather than videoType.
     */
    public String getType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
