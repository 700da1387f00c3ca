/*
 * Groups Nexus rows under one name. size and get read the public list, which callers fill
 * directly: the field is final, but the list itself can be changed.
 */
package com.ralmetec.manager.app;

import java.util.ArrayList;
import java.util.List;

/**
 * One family of rows of the bet tables: its name and the Nexus rows under it.
 */
public class NexusTypes {
    public final String name;
    public final List<Nexus> list = new ArrayList<>();

    public NexusTypes(String name) {
        this.name = name;
    }

    public int size() {
        return list.size();
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size() - 1.
     */
    public Nexus get(int i) {
        return list.get(i);
    }
}
