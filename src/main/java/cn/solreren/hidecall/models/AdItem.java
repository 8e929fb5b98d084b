package cn.solreren.hidecall.models;

/**
 * A content item (ad) of the server: {"id":"..","title":"..","text":"..","createTime":millis}.
 * Its text is a URL, HTML or plain text, as the screen showing it takes it.
 */
public class AdItem {
    private String id;
    private String title;
    private String text;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getCreateTime() {
        return createTime;
    }
}
