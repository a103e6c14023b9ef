// Stand-in for the emoticon keyboard library (sj.keyboard): data.EmoticonEntity.
package sj.keyboard.data;

/**
 * An emoticon given by its text code (the content inserted into the edit text). The panels here
 * hold only Unicode emoji (EmojiBean), so no code makes one; the listeners test for it.
 */
public class EmoticonEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
