package com.pelritec.academy.event;

import com.pelritec.academy.been.ClassifyThird;

/**
 * A third-level category picked in the class list's filter pop-up, with its parent group index.
 */
public class FilterEvent {
    private int position;
    private ClassifyThird classifyThird;

    public void setPosition(int position) {
        this.position = position;
    }

    public ClassifyThird getClassifyThird() {
        return classifyThird;
    }

    public void setClassifyThird(ClassifyThird classifyThird) {
        this.classifyThird = classifyThird;
    }
}
