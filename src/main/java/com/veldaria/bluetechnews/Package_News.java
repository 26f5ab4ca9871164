/*
 * Holds one news article's five strings, all set once by the constructor and never changed
 * afterwards. The getters hand them back unchanged, so getDate returns the publishedAt string
 * exactly as it was passed in.
 */
package com.veldaria.bluetechnews;

public class Package_News {

    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;

    public Package_News(String title, String description, String url, String urlToImage, String publishedAt) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.urlToImage = urlToImage;
        this.publishedAt = publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return publishedAt;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }
}
