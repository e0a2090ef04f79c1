/*
 * Holds a second-level classification with its ClassifyThird list and builds two display lists
 * from it. One is shortened and ends in an expand entry, the other is full and ends in a collapse
 * entry; the extra entries carry upDownType 1 and 2. An isDown flag is stored alongside, but
 * neither list method reads it.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifySecond implements Serializable{
    private String name;
    private String firstId;
    private String id;
    private List<ClassifyThird> thirdList;
    private List<ClassifyThird> thirdUpList;
    private List<ClassifyThird> thirdDownList;
    private boolean isDown;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassifyThird> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<ClassifyThird> thirdList) {
        this.thirdList = thirdList;
    }

    // Collapsed view: the first 8 entries plus a "more" entry
    public List<ClassifyThird> getThirdUpList() {
        // Only lists of 10 or more items get the extra entry. For example, 10 items give 8 plus
        // the expand entry, 9 in all, while 9 items come back unchanged. thirdList must be set
        // first, since its size is read directly.
        if (getThirdList().size() > 9){
            List<ClassifyThird> thirds = new ArrayList<>();
            thirds.clear();
            for (int i=0;i<getThirdList().size();i++){
                if (i < 8){
                    thirds.add(getThirdList().get(i));
                }
            }
            // A new marker entry is built on every call, so two calls never return the same marker
            // object.
            ClassifyThird classifyThird = new ClassifyThird();
            classifyThird.setUpDownType(1);
            classifyThird.setIcon("http://static.academy.example/classifyNavigation_open.png");
            classifyThird.setName("更多");
            thirds.add(classifyThird);
            return thirds;
        }
        // Below the threshold the stored list itself is returned, not a copy.
        return getThirdList();
    }

    // Expanded view: all entries plus a "collapse" entry
    public List<ClassifyThird> getThirdDownList() {
        // Uses the same threshold as the collapsed view. 10 items give all 10 plus the collapse
        // entry, 11 in total.
        if (getThirdList().size() > 9){
            List<ClassifyThird> thirds = new ArrayList<>();
            thirds.clear();
            for (int i=0;i<getThirdList().size();i++){
                thirds.add(getThirdList().get(i));
            }
            ClassifyThird classifyThird = new ClassifyThird();
            classifyThird.setUpDownType(2);
            classifyThird.setIcon("http://static.academy.example/classifyNavigation_close.png");
            classifyThird.setName("收起");
            thirds.add(classifyThird);
            return thirds;
        }
        return getThirdList();
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }
}
