package com.cyvimex.xianyubbs.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A broadcast (群发) message received by push and kept for the system-message list.
 */
@Entity
public class SystemMsgBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String description;
    /** the push's custom content: what SkipUtil opens when the row is tapped */
    private String customContentString;
    /** arrival time in whole seconds */
    private String time;
    /** "0" until the list has been opened, then "1" */
    private String click;
    /** the title to show; the description stands in when empty */
    private String test3;

    public SystemMsgBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomContentString() {
        return customContentString;
    }

    public void setCustomContentString(String customContentString) {
        this.customContentString = customContentString;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getTest3() {
        return test3;
    }

    public void setTest3(String test3) {
        this.test3 = test3;
    }
}
