/*
 * Shows past search keywords, stored as one JSON string array under a single preferences key. The
 * adapter's own data list is the history, so load, clear and addKeyword all change what the rows
 * show. The constructor loads at once. addKeyword saves without notifying, so callers redraw
 * themselves, and refresh reloads from the stored copy.
 */
package com.jaltafen.nightreading.adapter;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jaltafen.nightreading.utils.PrefsUtils;

import java.util.Collections;
import java.util.LinkedList;

/** The search history, newest first, kept in the preferences. */
public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final String KEY_HISTORY = "SEARCH_HISTORY";
    /**
     * The same object as getData(), cast back so LinkedList's addFirst can be used; edits here are
     * edits to the rows.
     */
    private final LinkedList<String> historyList;

    public HistoryAdapter() {
        super(R.layout.item_search_history, new LinkedList<>());
        historyList = (LinkedList<String>) getData();
        load();
    }

    @Override
    protected void convert(BaseViewHolder helper, String keyword) {
        helper.setText(R.id.tv_history, keyword);
    }

    public LinkedList<String> getHistoryList() {
        return historyList;
    }

    /** Reloads the stored history. */
    public void refresh() {
        load();
        notifyDataSetChanged();
    }

    public void clear() {
        historyList.clear();
        save();
        notifyDataSetChanged();
    }

    /** Records a search: the keyword moves to the front. */
    public void addKeyword(String keyword) {
        // Removing first keeps each keyword once: searching a, b, then a again leaves [a, b]
        // rather than [a, b, a].
        historyList.remove(keyword);
        historyList.addFirst(keyword);
        save();
    }

    private void load() {
        historyList.clear();
        // When Gson yields null, as for a missing entry, the history is left empty.
        String[] stored = new Gson().fromJson(PrefsUtils.getInstance().getString(KEY_HISTORY), String[].class);
        if (stored != null) {
            Collections.addAll(historyList, stored);
        }
    }

    private void save() {
        PrefsUtils.getInstance().putString(KEY_HISTORY, new Gson().toJson(historyList));
    }
}
