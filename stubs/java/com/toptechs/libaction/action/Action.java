// Stand-in for libaction (com.toptechs.libaction): the action a SingleCall runs once every Valid passes.
package com.toptechs.libaction.action;

public interface Action {
    void call();
}
