package com.pelritec.academy.event;

/**
 * A topic was published: the server's message and whether to show it.
 */
public class PublishFinishEvent {
    private String message;
    private boolean show;

    public PublishFinishEvent(String message, boolean show) {
        this.message = message;
        this.show = show;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShow() {
        return show;
    }
}
