/*
 * Describes one member as a greenDAO entity. The @Entity, @Id and @Unique annotations drive the
 * generated UserItemDao, which DaoMaster registers and DaoSession hands out. Serializable lets the
 * same object also go into the cache. Every profile value, flags included, is a String, so a
 * missing value is null rather than 0 or false, and flags are best tested as "1".equals(value) so
 * that null is safe. id is the table's own row key, while uid is the member's key and is kept
 * unique across the table.
 */
package com.cyvimex.xianyubbs.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;

/**
 * A signed-in member as the login and register answers give it; kept in the account table
 * (one row per uid, for switching accounts) and in the cache as the current user.
 */
@Entity
public class UserItem implements Serializable {
    /**
     * Kept fixed so that a serialized copy in the cache still reads back after compatible field
     * changes; changing it makes old cached copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long rather than a long, so null means the row has not been stored yet; greenDAO fills in
     * the row id after an insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * greenDAO makes this column UNIQUE, so a plain insert of a second row with the same uid is
     * rejected by SQLite; use replace or update to refresh a member already stored.
     */
    @Unique
    private String uid;
    /**
     * The profile fields below are stored as TEXT exactly as the answer gives them; nothing here
     * parses or checks them.
     */
    private String username;
    private String auth;
    private String avatar;
    /** "1" male, "2" female, "0" secret */
    private String gender;
    private String mobile;
    private String email;
    private String birth;
    private String sightml;
    private String affectivestatus;
    /**
     * level and grouptitle mirror the two labels UserGroupBean carries, but UserItem has no type
     * field to pick between them.
     */
    private String level;
    private String grouptitle;
    /** "1" for a forum manager */
    private String houseauth;
    /** "1" for an account made through WeChat */
    private String iswechat;
    /** "1" when WeChat is bound */
    private String ttauth;
    /** "1" while no password has been set */
    private String password_status;
    private String code_image;
    private String dateline;
    private String isperfect;
    /** "0" in a WeChat sign-in answer while the account still has to be made */
    private String tag;

    /**
     * The no-argument constructor lets the DAO build an empty object and then fill it column by
     * column, as SystemMsgBeanDao.readEntity does for its own entity.
     */
    public UserItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Changing uid on a stored row moves that row to another member; setting it to a uid another
     * row already has makes the update fail on the unique column.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSightml() {
        return sightml;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public String getAffectivestatus() {
        return affectivestatus;
    }

    public void setAffectivestatus(String affectivestatus) {
        this.affectivestatus = affectivestatus;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getHouseauth() {
        return houseauth;
    }

    public void setHouseauth(String houseauth) {
        this.houseauth = houseauth;
    }

    public String getIswechat() {
        return iswechat;
    }

    public void setIswechat(String iswechat) {
        this.iswechat = iswechat;
    }

    public String getTtauth() {
        return ttauth;
    }

    public void setTtauth(String ttauth) {
        this.ttauth = ttauth;
    }

    public String getPassword_status() {
        return password_status;
    }

    public void setPassword_status(String password_status) {
        this.password_status = password_status;
    }

    public String getCode_image() {
        return code_image;
    }

    public void setCode_image(String code_image) {
        this.code_image = code_image;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIsperfect() {
        return isperfect;
    }

    public void setIsperfect(String isperfect) {
        this.isperfect = isperfect;
    }

    public String getTag() {
        return tag;
    }

    /**
     * tag is stored with the row like any other field, so a value that came from a sign-in answer
     * stays on the record unless it is cleared.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
