// Plain stand-in for JPush TagAliasCallback (cn.jpush.android.api): the alias result (the stand-in sends none).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
