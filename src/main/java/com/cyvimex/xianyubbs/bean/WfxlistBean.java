/*
 * Carries one post as a serializable bean of strings, nested beans and lists, with a getter and
 * setter per field and no logic. It uses WfxImgsBean for each picture, UserGroupBean for the
 * author's badge and ReplayBean for each reply. It is also the element type of the post lists in
 * WfxMainBean and WfxTopiclistBean, so a field change here reaches both the feed and the topic
 * page.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One biu post as the lists show it: text, author, pictures (sortlist) or a video, the likes
 * (praid "0" = not liked by me, praiselist = names of the likers) and the first replies.
 * create_time is "yyyy-MM-dd"; showtime is the text shown as the post's time.
 */
public class WfxlistBean implements Serializable {
    /**
     * Ids are strings here, unlike WfxTopiclistBean's int id, so compare them with equals rather
     * than ==.
     */
    private String id;
    private String message;
    private String author;
    /**
     * authorid is a string, as is UserItem's uid, so telling whether the current user wrote the
     * post needs equals on the two strings.
     */
    private String authorid;
    private String avatar;
    private String showtime;
    private String create_time;
    /**
     * A post may carry pictures in sortlist or a video path here, and nothing in the bean forces
     * just one of them, so a caller decides by checking both.
     */
    private String videopath;
    private List<WfxImgsBean> sortlist;
    /**
     * Holds the author's badge fields as a UserGroupBean; it is null when never set, so check it
     * before reading type, level or gender.
     */
    private UserGroupBean usergroup_level;
    /**
     * Three separate fields describe likes, and none is derived from another, so changing praid
     * alone leaves likecount and praiselist as they were.
     */
    private String praid;
    private String likecount;
    private List<String> praiselist;
    /**
     * replies is the total as a string, while replylist holds only the replies sent with the post,
     * so its size can be below that number.
     */
    private String replies;
    private List<ReplayBean> replylist;
    /**
     * Both are stored exactly as received and passed through unchanged; nothing here builds one
     * from the other.
     */
    private String weiurl;
    private String sharetext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public List<WfxImgsBean> getSortlist() {
        return sortlist;
    }

    public void setSortlist(List<WfxImgsBean> sortlist) {
        this.sortlist = sortlist;
    }

    public UserGroupBean getUsergroup_level() {
        return usergroup_level;
    }

    public void setUsergroup_level(UserGroupBean usergroup_level) {
        this.usergroup_level = usergroup_level;
    }

    public String getPraid() {
        return praid;
    }

    public void setPraid(String praid) {
        this.praid = praid;
    }

    public String getLikecount() {
        return likecount;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public List<String> getPraiselist() {
        return praiselist;
    }

    public void setPraiselist(List<String> praiselist) {
        this.praiselist = praiselist;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public List<ReplayBean> getReplylist() {
        return replylist;
    }

    public void setReplylist(List<ReplayBean> replylist) {
        this.replylist = replylist;
    }

    public String getWeiurl() {
        return weiurl;
    }

    public void setWeiurl(String weiurl) {
        this.weiurl = weiurl;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }
}
