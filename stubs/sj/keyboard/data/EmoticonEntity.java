// Stand-in for the emoticon keyboard library (sj.keyboard): data.EmoticonEntity.
package sj.keyboard.data;

/**
 * An emoticon given by its text code (the content inserted into the edit text) and the uri of
 * its picture.
 */
public class EmoticonEntity {

    private final String iconUri;
    private final String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
