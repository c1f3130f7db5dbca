package app.common;

import java.util.List;

public class TextJoiner {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** The n-th element counted from the end: fromEnd(list, 1) is the last one. */
    public static <T> T fromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }
}
