package com.pelritec.academy.event;

import com.pelritec.academy.been.Lesson;

/**
 * Asks for a lesson to be downloaded.
 */
public class LessonDownloadEvent {
    private Lesson lesson;

    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }
}
