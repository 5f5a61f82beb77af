package com.galbetor.Pracdemia.json;

import java.util.List;

/**
 * The screens keep a reply's rows in parallel lists, one list per key, paired by index.
 */
public class ParallelLists {

    /** Cuts each list back to size, dropping what a row that failed partway had added. */
    public static void trim(int size, List<?>... lists) {
        for (List<?> list : lists) {
            while (list.size() > size) {
                list.remove(list.size() - 1);
            }
        }
    }
}
