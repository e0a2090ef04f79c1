/*
 * Carries a topic's new like state and its like and comment counts, together with its list
 * position and topic id. A list can use it to update one item without reloading. Every field is a
 * plain value with its own getter and setter, and type is a plain int.
 */
package com.pelritec.academy.event;

/**
 * A topic's like or comment counts changed on its details screen; the list at position updates.
 */
public class LikeTopicEvent {
    private int type;
    private int position;
    /**
     * Both position and topicId are carried, so a receiver can find the item by index and still
     * match it by id.
     */
    private long topicId;
    private boolean like;
    private int dianzanCount;
    private int commentCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getDianzanCount() {
        return dianzanCount;
    }

    public void setDianzanCount(int dianzanCount) {
        this.dianzanCount = dianzanCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
