/*
 * A greenDAO entity that records one opened news item. id is a nullable Long row key, and readId
 * holds the news id as an int. The no-argument constructor and setters let the generated DAO build
 * instances.
 */
package com.pelritec.academy.datebase;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A news item the user has opened; readId is the news id.
 */
@Entity
public class NewsId {
    @Id
    private Long id;
    private int readId;

    public NewsId(Long id, int readId) {
        this.id = id;
        this.readId = readId;
    }

    public NewsId() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getReadId() {
        return this.readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }
}
