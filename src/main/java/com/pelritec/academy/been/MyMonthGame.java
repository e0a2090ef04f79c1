package com.pelritec.academy.been;

/**
 * A month game the student entered, with the standing of the entry; score is below 0 until marked.
 */
public class MyMonthGame {
    private int tournamentId;
    private String name;
    private String img;
    private int state;
    private int score;
    private int rankNo;
    private int voteViewNum;

    public int getTournamentId() {
        return tournamentId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getState() {
        return state;
    }

    public int getScore() {
        return score;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getVoteViewNum() {
        return voteViewNum;
    }
}
