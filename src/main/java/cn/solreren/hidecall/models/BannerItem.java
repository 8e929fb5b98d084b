package cn.solreren.hidecall.models;

/**
 * A dialer banner: {"img":"..","link":".."}; img is a path on the server or a URL.
 */
public class BannerItem {
    private String img;
    private String link;

    /**
     * Pass this through ApiConfig.getServerPicUrl to get a loadable URL.
     */
    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
