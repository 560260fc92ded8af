/*
 * Full detail of a text news article: title, body, video address, read and like counts, whether
 * the user has collected it, and its comments.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class NormalNewsBean {
    private String title;
    private String content;
    private String videoUrl;
    /**
     * The detail screen prints the read count and the like count after their labels, so 12 reads
     * and 3 likes show as 阅读 12  点赞 3.
     */
    private int readCount;
    private int likeCount;
    private boolean collected;
    private List<NewsCommentBean> articleComment;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public List<NewsCommentBean> getArticleComment() {
        return articleComment;
    }
}
