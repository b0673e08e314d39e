/*
 * Loads one top list's books through presenter.getTopBooks, using the id from the launching
 * intent, and shows them ranked in a vertical list. The header title also comes from the intent.
 * Each row shows the cover, rank and name, introduction, category with author, and a formatted
 * read count, and a click on the row goes to TopListBookClickListener.
 */
package com.jaltafen.nightreading.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.NumberFormatUtils;

import java.util.List;

/** One top list's whole ranking (extras CATEGROY_TITLE, CATEGROY_VALUE = the list's id); a book opens its page. */
public class TopListActivity extends Base2Activity implements ListDataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final TopListAdapter adapter = new TopListAdapter();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_top_list);
    }

    @Override
    protected void initViews() {
        // The sender must use exactly these keys, spelt as written here.
        setHeaderTitle(getIntent().getStringExtra("CATEGROY_TITLE"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Without a CATEGROY_VALUE extra, id 0 is requested.
        presenter.getTopBooks(getIntent().getIntExtra("CATEGROY_VALUE", 0));
    }

    @Override
    public void onDataLoaded(Object data) {
        // Unchecked cast: the presenter must deliver a List of ContentsBean, and it replaces
        // whatever the adapter held before.
        adapter.setNewData((List<TopBean.ContentsBean>) data);
    }

    class TopListAdapter extends BaseQuickAdapter<TopBean.ContentsBean, BaseViewHolder> {
        TopListAdapter() {
            super(R.layout.item_category_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopBean.ContentsBean book) {
            AppUtils.loadImage(mContext, book.getBook_picture_url(), helper.getView(R.id.iv_cover_1));
            // The rank is the book's position in the adapter's data plus one, so the third book
            // shows "3. " before its name.
            helper.setText(R.id.tv_name_1, (getItemPosition(book) + 1) + ". " + book.getBook_name());
            helper.setText(R.id.tv_intro, book.getIntroduction());
            helper.setText(R.id.tv_author_1, book.getDict_name_1() + " | " + book.getAuthor());
            // read_times is turned into a String because formatCount takes one; 浏览 is added after
            // the formatted number.
            helper.setText(R.id.tv_read_no, NumberFormatUtils.formatCount(String.valueOf(book.getRead_times()), false) + "浏览");
            helper.itemView.setOnClickListener(new TopListBookClickListener(this, book));
        }
    }
}
