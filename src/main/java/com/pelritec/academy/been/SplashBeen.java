package com.pelritec.academy.been;

/**
 * The start-up advert, shown for dwellTime seconds while state is 1.
 * lx: 0 none, 1 course, 2 book, 3 and 4 web page, 5 month game, 6 alliance, 7 activity; an id of -1 opens the list.
 */
public class SplashBeen {
    private int lx;
    private String name;
    private String img;
    private String rediretUrl;
    private long courseId;
    private long bookId;
    private String bookName;
    private int tournamentId;
    private int allianceorgId;
    private String allianceorgName;
    private int objId;
    private int state;
    private int dwellTime;

    public int getLx() {
        return lx;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getRediretUrl() {
        return rediretUrl;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public int getAllianceorgId() {
        return allianceorgId;
    }

    public String getAllianceorgName() {
        return allianceorgName;
    }

    public int getObjId() {
        return objId;
    }

    public int getState() {
        return state;
    }

    public int getDwellTime() {
        return dwellTime;
    }
}
