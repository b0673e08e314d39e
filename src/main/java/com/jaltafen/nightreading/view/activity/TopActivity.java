/*
 * Shows each top list from presenter.getTops as one row of a vertical RecyclerView. onDataLoaded
 * replaces the adapter's whole list. For each row, convert rebuilds a LoopRotarySwitchView
 * carousel from the list's contents, sets TopCategoryClickListener on the header and
 * TopBookClickListener on the carousel. Back and search share one click handler, which the binding
 * class attaches.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalong.library.view.LoopRotarySwitchView;
import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.utils.AppUtils;

import java.util.List;

/**
 * The top lists: each list a row with a carousel of its first books. A book opens its page; a
 * list's header opens its whole ranking (TopListActivity).
 */
public class TopActivity extends BaseActivity implements ListDataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final TopAdapter adapter = new TopAdapter();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_top);
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.getTops();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Unchecked cast: the presenter must hand over a List of TopBean for this screen.
        adapter.setNewData((List<TopBean>) data);
    }

    @OnClick({R.id.fl_back, R.id.fl_search})
    public void onViewClicked(View view) {
        // Any other id, which here means fl_back, finishes the activity.
        if (view.getId() == R.id.fl_search) {
            AppUtils.openSearch(this);
        } else {
            finish();
        }
    }

    class TopAdapter extends BaseQuickAdapter<TopBean, BaseViewHolder> {
        /**
         * An inner class, so it can use the activity as the context for inflating views and
         * loading images.
         */
        final TopActivity activity = TopActivity.this;

        TopAdapter() {
            super(R.layout.item_top);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopBean top) {
            helper.setText(R.id.tv_top_name, top.getName());
            helper.getView(R.id.ll_top_header).setOnClickListener(new TopCategoryClickListener(this, top));
            LoopRotarySwitchView books = helper.getView(R.id.loop_view);
            // Rows are recycled, so the carousel is emptied before it is refilled. For example, a
            // reused row that showed 5 books and is then bound to a list of 3 ends with 3 items,
            // not 8.
            books.removeAllViews();
            for (TopBean.ContentsBean book : top.getContents()) {
                // Inflated with the carousel as parent only for layout params; attachToRoot is
                // false, so the addView call below attaches it exactly once.
                View item = LayoutInflater.from(activity).inflate(R.layout.item_top_book, books, false);
                AppUtils.loadImage(activity, book.getBook_picture_url(), item.findViewById(R.id.iv_cover_1));
                ((TextView) item.findViewById(R.id.tv_name_1)).setText(book.getBook_name());
                books.addView(item);
            }
            // The listener gets the same contents list the items were built from, in the order
            // they were added.
            books.setOnItemClickListener(new TopBookClickListener(this, top.getContents()));
        }
    }
}
