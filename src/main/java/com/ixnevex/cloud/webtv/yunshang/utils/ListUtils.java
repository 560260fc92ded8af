/*
 * Fills a ListView with one plain text row per item.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ListUtils {
    /**
     * Shows one line of text per item, replacing the list's items or appending to them.
     */
    @SuppressWarnings("unchecked")
    public static <T> void show(ListView list, List<T> items, boolean append, Function<T, String> text) {
        // Each item is turned into a row by the given function, in list order.
        List<String> lines = new ArrayList<>();
        // A null list gives no rows. The list is still redrawn, so previous rows are cleared
        // unless appending.
        if (items != null) {
            for (T item : items) {
                lines.add(text.apply(item));
            }
        }
        // Appending needs an existing adapter. If there is none, this falls through and sets a new
        // adapter. The cast assumes the adapter holds strings, as the adapters set here do.
        if (append && list.getAdapter() != null) {
            ((ArrayAdapter<String>) list.getAdapter()).addAll(lines);
        } else {
            // A fresh adapter over the new rows, using the platform's single-line row layout.
            list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, lines));
        }
    }
}
