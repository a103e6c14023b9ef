package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * A user's group badge as LevelView shows it: type "member" shows the level, other types show the
 * group title; gender picks the badge colour.
 */
public class UserGroupBean implements Serializable {
    private String type;
    private String gender;
    private String level;
    private String grouptitle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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
}
