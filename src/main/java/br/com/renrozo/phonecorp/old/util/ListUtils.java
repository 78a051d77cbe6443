package br.com.renrozo.phonecorp.old.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {

    /**
     * The items in their first order, each once (by equals); null gives an empty list.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        if (list == null) return new ArrayList<>();
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
