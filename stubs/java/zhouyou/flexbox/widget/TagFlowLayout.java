// Stand-in for TagFlowLayout (zhouyou flexbox tag library): a wrapping row of the tag views its
// TagAdapter makes. The line wrapping is the FlowLayout stand-in's (com.zhy.view.flowlayout).
package zhouyou.flexbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

import zhouyou.flexbox.adapter.TagAdapter;

public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        adapter.attach(this);
    }
}
