/*
 * Feeds a plain list view one text row per chapter title. The row whose position equals the
 * current chapter index gets the highlight color and every other row the default text color. Both
 * setters replace their state and ask the list to redraw.
 */
package com.jaltafen.nightreading.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.BookChapterBean;

import java.util.ArrayList;
import java.util.List;

/** The reader's chapter list in its drawer; the current chapter is highlighted. */
public class ChapterListAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setChapters runs; the list passed in is kept, not
     * copied, so later changes to it show on the next redraw.
     */
    private List<BookChapterBean> chapters = new ArrayList<>();
    /**
     * Index into chapters of the highlighted row; the default 0 highlights the first row until
     * setChapter is called.
     */
    private int chapter;

    public void setChapters(List<BookChapterBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public BookChapterBean getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; rows are only ever inflated from the
        // framework's single-TextView layout, which is why the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getChapter_title());
        view.setTextColor(ContextCompat.getColor(parent.getContext(), position == chapter ? R.color.light_red : R.color.nb_text_default));
        return view;
    }
}
