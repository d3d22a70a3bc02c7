// Stand-in for libaction's SingleCall: runs the action when every Valid passes, and otherwise
// lets the first one that fails act.
package com.toptechs.libaction.action;

import java.util.ArrayList;
import java.util.List;

public class SingleCall {

    private static final SingleCall instance = new SingleCall();
    private Action action;
    private final List<Valid> valids = new ArrayList<>();

    public static SingleCall getInstance() {
        return instance;
    }

    public SingleCall addAction(Action action) {
        this.action = action;
        return this;
    }

    public SingleCall addValid(Valid valid) {
        valids.add(valid);
        return this;
    }

    public void doCall() {
        Action pending = action;
        List<Valid> checks = new ArrayList<>(valids);
        action = null;
        valids.clear();
        for (Valid valid : checks) {
            if (!valid.check()) {
                valid.doValid();
                return;
            }
        }
        if (pending != null) {
            pending.call();
        }
    }
}
