package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * A post of the popularity ranking in the biu header: its id, text, author and cover image.
 */
public class HotpostInfo implements Serializable {
    private String id;
    private String username;
    private String content;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
