// Stand-in for libaction: a precondition of a SingleCall; doValid acts when check fails.
package com.toptechs.libaction.action;

public interface Valid {
    boolean check();

    void doValid();
}
