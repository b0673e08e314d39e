/*
 * Shows the user's bookshelf as one outer RecyclerView with three fixed rows: a date and
 * daily-book card, a count line, and a row whose nested RecyclerView shows the books either as a
 * three-column grid (BookListAdapter) or as a single-column list (BookGridAdapter), chosen by
 * viewMode. Books come from the presenter when the user is logged in and from the locally saved
 * shelf otherwise; both paths end in onShelfLoaded, which fills the shared books list, appends an
 * add entry and saves the shelf locally. Long-pressing a book toggles a delete mode in which taps
 * select books, and RxBus events drive select-all, clear and delete. ButterKnife binding and RxBus
 * registration happen in onCreateView and are undone in onDestroyView.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltafen.nightreading.mvp.view.BookDetailView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.mvp.view.ShelfEventListener;
import com.jaltafen.nightreading.mvp.view.ShelfPageListener;
import com.jaltafen.nightreading.bean.ShelInfo;
import com.jaltafen.nightreading.bean.book.EveryBook;
import com.jaltafen.nightreading.bean.book.MyShelfBean;
import com.jaltafen.nightreading.bean.book.ShelfBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateFormatter;
import com.jaltafen.nightreading.utils.DateUtils;
import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.core.utils.DensityUtil;
import com.zy.core.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
*
* 书架
* */
public class ShelfFragment extends BaseFragment implements BookDetailView, ShelfPageListener, ListDataView, OnRefreshListener, OnLoadMoreListener, ResultView, ShelfEventListener {


    /**
     * Released in onDestroyView, which unbinds the views bound in onCreateView.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_list_type)
    ImageView ivListType;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTopView;
    @BindView(R.id.view_status)
    View viewStatus;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Visible only in delete mode; both book adapters read its visibility to decide whether a tap
     * selects a book or opens it.
     */
    @BindView(R.id.iv_delete_close)
    ImageView ivDeleteClose;

    /**
     * Left and right padding of the three-column grid, computed from 5dp in initViews; the
     * single-column list clears it.
     */
    private int itemPadding;


    private Handler handler;
    /**
     * Three-column grid adapter, used while viewMode is typeAdd; created in initAdapters.
     */
    private BookListAdapter listAdapter;
    /**
     * Single-column list adapter, used while viewMode is modeList; created lazily the first time
     * the list is shown.
     */
    private BookGridAdapter gridAdapter;
    /**
     * Outer adapter over topItems, holding the date card, the count line and the row that hosts
     * the book RecyclerView.
     */
    private ShelfContentAdapter contentAdapter;

    /**
     * Stores the daily book on the top row (index 0 of topItems) and rebinds only that row; data
     * of any other type is ignored.
     */
    @Override
    public void onEveryBookLoaded(Object data) {
        if (data instanceof EveryBook) {
            EveryBook everyBook = (EveryBook) data;
            topItems.get(0).setEveryBook(everyBook);
            contentAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Text of the count row; set to a loading line in loadData and to the count by
     * updateShelfInfo, read when row 1 binds.
     */
    private String limitText;
    /**
     * View types of the outer adapter; typeTop, typeLimit and typeContent equal the row positions
     * 0, 1 and 2, which the notifyItemChanged calls rely on.
     */
    private final int typeTop = 0;
    private final int typeLimit = 1;
    private final int typeContent = 2;

    /**
     * View types of the book adapters. typeBook shares the value 2 with typeContent without
     * conflict because they belong to different adapters; typeAdd marks the trailing add entry and
     * also serves as the grid value of viewMode.
     */
    private final int typeBook = 2;
    private final int typeAdd = 3;

    /**
     * The three outer rows, filled and handed to contentAdapter in initViews.
     */
    List<ShelfBean> topItems = new ArrayList<>();
    /**
     * Shelf books with one add entry kept last by refreshBooks; whichever book adapter is active
     * is given this list.
     */
    List<MyShelfBean.ListBean> books = new ArrayList<>();
    /**
     * viewMode is modeList (1) for the single-column list and typeAdd (3) for the grid, which is
     * the starting mode.
     */
    private final int modeList = 1;
    /**
     * editState is stateNormal (2) outside delete mode and the literal 1 inside it; the book
     * adapters use it to show or hide the select marks.
     */
    private final int stateNormal = 2;
    private int editState = stateNormal;
    /**
     * Page size for server requests; initAdapters sets it to 50.
     */
    private int pageSize = 10;
    /**
     * 1-based page number; onRefresh resets it to 1 and onLoadMore advances it before each
     * request.
     */
    private int pageIndex = 1;
    private int viewMode = typeAdd;
    /**
     * Last count info, kept so deleteSelected can lower its total without a new request.
     */
    private ShelInfo shelfInfo;
    private boolean active = true;

    private boolean pendingRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ShelfFragment newInstance() {
        return new ShelfFragment();
    }


    /**
     * Three-column grid adapter: book tiles show cover, name and author, followed by an add tile.
     */
    class BookListAdapter extends BaseMultiItemQuickAdapter {
        public BookListAdapter() {
            super(new ArrayList<ShelfBean>());
            addItemType(typeBook, R.layout.item_shelf_list_item);
            addItemType(typeAdd, R.layout.item_shelf_list_item_add);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Both view types are cast to ListBean, so the data must hold only ListBean entries,
            // the add entry included.
            MyShelfBean.ListBean shelfBean = (MyShelfBean.ListBean) item;

            switch (helper.getItemViewType()) {
                case typeBook:
                    AppUtils.loadImage(getContext(), shelfBean.getBook_picture_url(), helper.getView(R.id.iv_cover));

                    helper.setText(R.id.tv_name, shelfBean.getBook_name());
                    helper.setText(R.id.tv_author, shelfBean.getAuthor());
                    ImageView ivDeleteSelect = helper.getView(R.id.iv_delete_select);
                    // The select mark shows only in delete mode and mirrors the book's selected
                    // flag.
                    if (stateNormal == editState) {
                        ivDeleteSelect.setVisibility(View.GONE);
                    }
                    else {
                        ivDeleteSelect.setVisibility(View.VISIBLE);
                    }
                    if (shelfBean.isSelected()) {
                        ivDeleteSelect.setSelected(true);
                    }
                    else {
                        ivDeleteSelect.setSelected(false);
                    }
                    // A long press toggles delete mode for the whole shelf and rebinds every item
                    // so all select marks appear or hide. The bus gets 2 when delete mode starts
                    // and 1 when it ends.
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (ivDeleteClose.getVisibility() == View.VISIBLE) {
                                ivDeleteClose.setVisibility(View.GONE);
                                editState = stateNormal;
                                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE", new Integer(1));
                                notifyDataSetChanged();
                            }
                            else {
                                ivDeleteClose.setVisibility(View.VISIBLE);
                                editState = 1;
                                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE", new Integer(2));
                                notifyDataSetChanged();
                            }
                            // Returning false leaves the press unconsumed, so Android also
                            // delivers the click on release, and the click listener below then
                            // runs in the new state.
                            return false;
                        }
                    });
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In delete mode a tap flips this book's selection and rebinds only
                            // its item.
                            if (ivDeleteClose.getVisibility() == View.VISIBLE) {
                                if (shelfBean.isSelected()) {
                                    shelfBean.setSelected(false);
                                }
                                else {
                                    shelfBean.setSelected(true);
                                }
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                            else {
                                // The clicked book is kept so onResult can start reading
                                // it once the read-times check answers.
                                clickedBean = shelfBean;
                                AppUtils.checkReadTimes(getContext(), clickedBean, presenter);
                            }
                        }
                    });
                    break;
                case typeAdd:
                    // The add tile gets the shared listener from bindAddClick.
                    bindAddClick(helper);
                    break;
            }
        }
    }

    /**
     * Book last tapped outside delete mode; onResult opens the reader with it.
     */
    MyShelfBean.ListBean clickedBean;

    /**
     * Single-column list adapter: its rows add the last chapter title and that chapter's update
     * time to what the grid shows.
     */
    class BookGridAdapter extends BaseMultiItemQuickAdapter {
        public BookGridAdapter() {
            super(new ArrayList<ShelfBean>());
            addItemType(typeBook, R.layout.item_shelf_list_item2);
            addItemType(typeAdd, R.layout.item_shelf_list_item_add2);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MyShelfBean.ListBean shelfBean = (MyShelfBean.ListBean) item;

            switch (helper.getItemViewType()) {
                case typeBook:
                    AppUtils.loadImage(getContext(), shelfBean.getBook_picture_url(), helper.getView(R.id.iv_cover));
                    helper.setText(R.id.tv_name, shelfBean.getBook_name());
                    helper.setText(R.id.tv_author, shelfBean.getAuthor());
                    // chapter_time is in seconds; casting to long before multiplying by 1000 keeps
                    // the milliseconds from overflowing int, since for example 1,700,000,000 *
                    // 1000 is far above the int maximum of about 2.1 billion.
                    helper.setText(R.id.tv_last_update_time, DateFormatter.format(new Date((long) shelfBean.getChapter_time() * 1000)) + "更新");
                    helper.setText(R.id.tv_last_chapter, shelfBean.getChapter_title());


                    ImageView ivDeleteSelect = helper.getView(R.id.iv_delete_select);
                    if (stateNormal == editState) {
                        ivDeleteSelect.setVisibility(View.GONE);
                    }
                    else {
                        ivDeleteSelect.setVisibility(View.VISIBLE);
                    }
                    if (shelfBean.isSelected()) {
                        ivDeleteSelect.setSelected(true);
                    }
                    else {
                        ivDeleteSelect.setSelected(false);
                    }
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (ivDeleteClose.getVisibility() == View.VISIBLE) {
                                ivDeleteClose.setVisibility(View.GONE);
                                editState = stateNormal;
                                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE", new Integer(1));
                                notifyDataSetChanged();
                            }
                            else {
                                ivDeleteClose.setVisibility(View.VISIBLE);
                                editState = 1;
                                RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE", new Integer(2));
                                notifyDataSetChanged();
                            }
                            return false;
                        }
                    });
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ivDeleteClose.getVisibility() == View.VISIBLE) {
                                if (shelfBean.isSelected()) {
                                    shelfBean.setSelected(false);
                                }
                                else {
                                    shelfBean.setSelected(true);
                                }
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                            else {
                                clickedBean = shelfBean;
                                AppUtils.checkReadTimes(getContext(), clickedBean, presenter);
                            }
                        }
                    });
                    break;
                case typeAdd:
                    bindAddClick(helper);
                    break;
            }
        }
    }

    /**
     * Both book adapters send the add tile here, so its click behaviour is defined once.
     */
    private void bindAddClick(BaseViewHolder helper) {
        helper.itemView.setOnClickListener(new ShelfTabSwitchListener(this));

    }

    /**
     * Shows books in three columns through listAdapter, with itemPadding on both sides.
     */
    private void setupGrid(RecyclerView recyclerView, List<MyShelfBean.ListBean> books) {
        recyclerView.setAdapter(listAdapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);

        // Disabling nested scrolling leaves scrolling to the outer list that wraps this
        // RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(itemPadding, 0, itemPadding, 0);
        listAdapter.setNewData(books);
    }

    /**
     * Shows books one per row through gridAdapter, creating it on first use, and clears the
     * padding that setupGrid may have left on the same RecyclerView.
     */
    private void setupList(RecyclerView recyclerView, List<MyShelfBean.ListBean> books) {
        if (gridAdapter == null) {
            gridAdapter = new BookGridAdapter();
        }
        recyclerView.setAdapter(gridAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setPadding(0, 0, 0, 0);
        gridAdapter.setNewData(books);
    }

    /**
     * Outer adapter: binds the date card, the count line, and the row whose inner RecyclerView
     * shows the books in the current mode.
     */
    class ShelfContentAdapter extends BaseMultiItemQuickAdapter {
        public ShelfContentAdapter() {
            super(new ArrayList<ShelfBean>());
            addItemType(typeTop, R.layout.item_shelf_top);
            addItemType(typeLimit, R.layout.item_shelf_limit);
            addItemType(typeContent, R.layout.item_shelf_content);

        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ShelfBean shelfBean = (ShelfBean) item;

            switch (helper.getItemViewType()) {
                case typeTop:
                    Date currentTime = new Date();
                    int day = DateUtils.getDayOfMonth(new Date());
                    // Locale.ENGLISH makes the short month name English, such as Mar, whatever the
                    // device language.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
                    String month = simpleDateFormat.format(currentTime);

                    helper.setText(R.id.tv_day, String.valueOf(day));
                    helper.setText(R.id.tv_month, month);


                    EveryBook everyBook = shelfBean.getEveryBook();
                    // Until onEveryBookLoaded supplies a book, only the date is bound and the card
                    // gets no click listener.
                    if (everyBook == null) {
                        return;
                    }
                    helper.setText(R.id.tv_biaoyu, everyBook.getIntroduction());
                    helper.setText(R.id.tv_book_name,everyBook.getBook_name());
                    helper.getView(R.id.rl_card).setOnClickListener(new ShelfBookClickListener(this, everyBook));
                    break;
                case typeLimit:
                    helper.setText(R.id.tv_limit, limitText);
                    break;
                case typeContent:
                    // Rebinding this row, as toggleViewMode does through notifyItemChanged(2),
                    // swaps the adapter and the layout manager of the inner list.
                    RecyclerView rvContent = helper.getView(R.id.rv_content);
                    if (modeList == viewMode) {
                        if (gridAdapter == null) {
                            gridAdapter = new BookGridAdapter();
                        }
                        rvContent.setAdapter(gridAdapter);
                        setupList(rvContent, books);
                    }
                    else {
                        rvContent.setAdapter(listAdapter);
                        setupGrid(rvContent, books);
                    }
                    break;

            }
        }
    }


    /**
     * Creates only the grid adapter; the list adapter waits until the list mode is first shown.
     */
    private void initAdapters() {
        pageSize = 50;
        listAdapter = new BookListAdapter();


    }

    /**
     * Needs the ButterKnife-bound views. Wires refresh and load-more to this fragment and seeds
     * the outer adapter with its three rows.
     */
    private void initViews() {
        RxBus.get().register(this);
        handler = new Handler();
        itemPadding = DensityUtil.dp2px(getActivity(), 5.0F);

        contentAdapter = new ShelfContentAdapter();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setAdapter(contentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ShelfBean topRow = new ShelfBean();
        topRow.setItemType(typeTop);
        ShelfBean limitRow = new ShelfBean();
        limitRow.setItemType(typeLimit);
        ShelfBean contentRow = new ShelfBean();
        contentRow.setItemType(typeContent);

        // A view made again for the same page starts from its three rows, not three more.
        topItems.clear();
        topItems.add(topRow);
        topItems.add(limitRow);
        topItems.add(contentRow);
        contentAdapter.setNewData(topItems);

        ivListType.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
        ivSearch.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
        ivTitle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }

    /**
     * Swaps between grid (typeAdd) and list (modeList), changes the icon to match, and rebinds row
     * 2 so the inner RecyclerView switches adapter.
     */
    private void toggleViewMode() {
        if (modeList == viewMode) {
            viewMode = typeAdd;
            ivListType.setImageResource(R.mipmap.ic_read_menu_category);
        }
        else {
            viewMode = modeList;
            ivListType.setImageResource(R.mipmap.icon_read_title);
        }
        contentAdapter.notifyItemChanged(2);
    }


    /**
     * When logged in, shows a loading line until updateShelfInfo replaces it; when not, appends
     * the add entry at once. In both cases autoRefresh then starts onRefresh, which loads the
     * books.
     */
    @Override
    protected void loadData() {
        if (DataCenter.getInstance().isLogined()) {
            limitText = "正在加载您的书架...";
            // typeLimit serves here as the position of the count row, which is 1.
            contentAdapter.notifyItemChanged(typeLimit);
        }
        else {
            refreshBooks();
            contentAdapter.notifyItemChanged(typeLimit);
        }
        refreshLayout.autoRefresh();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shelf, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // ButterKnife.bind must run first, because initViews uses the bound views. initViews also
        // registers on RxBus, which onDestroyView() undoes.
        initViews();
        initAdapters();

        return rootView;
    }

    @OnClick({R.id.fl_list_type, R.id.fl_search, R.id.iv_delete_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_list_type:
                toggleViewMode();
                break;
            case R.id.fl_search:
                AppUtils.openSearch(getActivity());
                break;
            case R.id.iv_delete_close:
                exitEditMode();
                break;
        }
    }



    /**
     * Undoes the binding and the RxBus registration made in onCreateView, so bus events no longer
     * reach a view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    /**
     * After login, sends the local shelf to the server as comma-joined source ids, so books 12 and
     * 34 become 12,34; onShelfOther then reloads. An empty local shelf reloads at once.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_USER_LOGINED")})
    public void logined(String event) {
        user = DataCenter.getInstance().getUser();
        MyShelfBean myShelfBean = AppUtils.getLocalShelf(getActivity());
        StringBuilder ids = new StringBuilder();
        for (MyShelfBean.ListBean listBean : myShelfBean.getList()) {
            ids.append(listBean.getSource_id());
            ids.append(",");
        }
        if (ids.length() > 0) {
            // Drops the trailing comma left by the loop.
            ids.deleteCharAt(ids.length() - 1);
            presenter.addShelfBooks(user.getId(), ids.toString());
        }
        else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * An add or delete anywhere reloads the whole shelf from page 1.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_BOOK_ADD_DELETE")})
    public void bookAddOrDelete(String event) {
        onRefresh(refreshLayout);
    }

    /**
     * Ends a running refresh as failed; refreshLayout is null once ButterKnife has unbound the
     * view.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_NETWORK_EXCEPTION")})
    public void netWorkException(String exception) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }

    // 移除旧的“添加书籍”项，并在末尾重新添加一个
    private void refreshBooks() {
        for (MyShelfBean.ListBean listBean : books) {
            if (typeAdd == listBean.getItemType()) {
                books.remove(listBean);
                // There is one such entry; going on over the changed list would throw.
                break;
            }
        }
        MyShelfBean.ListBean addEntry = new MyShelfBean.ListBean();
        addEntry.setItemType(typeAdd);
        books.add(addEntry);

        // typeAdd as viewMode means the grid, so listAdapter gets the list; otherwise this relies
        // on gridAdapter having been created by setupList.
        if (typeAdd == viewMode) {
            listAdapter.setNewData(books);
        }
        else {
            gridAdapter.setNewData(books);
        }
        // setNewData skips the list the adapter already holds, so the change is announced here.
        (typeAdd == viewMode ? listAdapter : gridAdapter).notifyDataSetChanged();
    }

    /**
     * Reloads the daily book shown on the top card.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_SHELF_PAGE_CLICK")})
    public void shelfPageClick(String event) {
        presenter.getEveryBook();

    }

    /**
     * Leaves delete mode: hides the close icon, posts 1 on the bus as the long press does, and
     * rebinds the active book adapter so the select marks hide. Selection flags are left as they
     * are.
     */
    final void exitEditMode() {
        ivDeleteClose.setVisibility(View.GONE);
        RxBus.get().post("EVENT_TYPE_BOTTOM_DIALOG_VISIBLE", new Integer(1));
        editState = stateNormal;
        if (typeAdd == viewMode) {
            listAdapter.notifyDataSetChanged();
        }
        else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the selected books from the active adapter's list, then deletes them on the server
     * when logged in or from the local shelf otherwise, starting one ShelfRecordRemoveTask thread
     * per removed book.
     */
    final void deleteSelected() {
        List<MyShelfBean.ListBean> selects = new ArrayList<>();
        List<MyShelfBean.ListBean> current;
        if (typeAdd == viewMode) {
            current = listAdapter.getData();
        }
        else {
            current = gridAdapter.getData();
        }
        // With no entries there is nothing to delete, so it only leaves delete mode.
        if (current.size() == 0) {
            exitEditMode();
            return;
        }
        else {
            for (MyShelfBean.ListBean bean : current) {
                if (bean.isSelected()) {
                    selects.add(bean);
                }
            }
            // removeAll changes the adapter's own list, so the rebind below is needed to show it.
            current.removeAll(selects);

            if (typeAdd == viewMode) {
                listAdapter.notifyDataSetChanged();
            }
            else {
                gridAdapter.notifyDataSetChanged();
            }
            // Joins source ids as in logined: books 12 and 34 give 12,34 once the trailing comma
            // is dropped.
            StringBuilder ids = new StringBuilder();
            for (MyShelfBean.ListBean bean : selects) {
                ids.append(bean.getSource_id());
                ids.append(",");
                new Thread(new ShelfRecordRemoveTask(this, bean)).start();
            }
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            String joinedIds = ids.toString();
            if (DataCenter.getInstance().isLogined()) {
                presenter.deleteShelfBooks(
                        user.getId(),
                        joinedIds
                );
            }
            else {
                AppUtils.removeLocalBooks(getActivity(), selects);
            }

            // Lowers the shown total by the number deleted, so 7 with 2 deleted becomes 5, without
            // waiting for the server.
            if (shelfInfo != null && selects.size() > 0) {
                shelfInfo.setTotal_counts(shelfInfo.getTotal_counts() - selects.size());
                updateShelfInfo(shelfInfo);
            }
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("删除书籍");
        builder.setMessage("是否删除选中书籍?");
        builder.setPositiveButton("确定", new ShelfDialogClickListener(this));
        builder.setNegativeButton("取消", new ShelfDialogCancelListener(this));
        builder.show();
    }

    @Subscribe(tags = {@Tag("EVENT_TYPE_BOTTOM_DIALOG_ITEM")})
    public void bottomItem(Integer event) {
        // 1 selects every book in the current adapter and 2 clears selection. Any other value
        // asks for confirmation before deleting.
        if (1 == event) {
            List<MyShelfBean.ListBean> current;
            if (typeAdd == viewMode) {
                current = listAdapter.getData();
            }
            else {
                current = gridAdapter.getData();
            }
            for (MyShelfBean.ListBean bean : current) {
                // The add entry is never selected, so a later delete leaves it in place.
                bean.setSelected(typeAdd != bean.getItemType());
            }
            if (typeAdd == viewMode) {
                listAdapter.notifyDataSetChanged();
            }
            else {
                gridAdapter.notifyDataSetChanged();
            }
        }
        else if (2 == event) {
            // Clears the flags in listAdapter's data, then rebinds whichever book adapter is
            // active.
            for (MyShelfBean.ListBean listBean : (List<MyShelfBean.ListBean>) listAdapter.getData()) {
                listBean.setSelected(false);
            }
            if (typeAdd == viewMode) {
                listAdapter.notifyDataSetChanged();
            }
            else {
                gridAdapter.notifyDataSetChanged();
            }
        }
        else {
            showDeleteDialog();
        }
    }

    @Override
    public void onShelfOther(Object data) {
        // The server's shelf changed (books merged in or deleted): show it again.
        refreshLayout.autoRefresh();
    }

    /**
     * A failed shelf request starts another refresh.
     */
    @Override
    public void onShelfFailed(Object data) {
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces books with the first page, marks each as a book row, appends the add entry again
     * and saves the page as the local shelf. The offline path of onRefresh ends here too.
     */
    @Override
    public void onShelfLoaded(Object data) {
        refreshLayout.finishRefresh();

        MyShelfBean myShelfBean = (MyShelfBean) data;
        books.clear();
        List<MyShelfBean.ListBean> datas = myShelfBean.getList();
        for (MyShelfBean.ListBean listBean : datas) {
            listBean.setItemType(typeBook);
        }
        books.addAll(datas);
        finishRefresh(contentAdapter, refreshLayout, datas);

        refreshBooks();
        AppUtils.saveLocalShelf(activity, myShelfBean);

    }

    @Override
    public void onShelfEmpty(Object data) {

    }

    @Override
    public void onShelfUnused(Object data) {

    }

    /**
     * Uses viewStatus as the status bar placeholder, with dark status bar icons.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Answer to the read-times check started by a tap: opens clickedBean in the reader while reads
     * remain, otherwise shows a toast. Results of other types are ignored.
     */
    @Override
    public void onResult(Object o) {
        if (o instanceof UserInfoExtend) {
            if (((UserInfoExtend) o).getRemaining_can_read_times() > 0) {
                AppUtils.openReader(getActivity(), clickedBean);
            }
            else {
                ToastUtil.showResShort(getActivity(), R.string.read_no_times);
            }
        }
    }

    /**
     * Builds the count line, so 7 books of at most 50 give 您的书架拥有书籍7/50, and rebinds row 1.
     */
    @Override
    public void updateShelfInfo(ShelInfo shelInfo) {
        this.shelfInfo = shelInfo;
        limitText = "您的书架拥有书籍" + shelfInfo.getTotal_counts() + "/" + shelfInfo.getMax_likes();
        contentAdapter.notifyItemChanged(typeLimit);
    }

    /**
     * Appends a further page: the add entry is first taken off the end, the new books go after the
     * old ones, and refreshBooks puts the entry back last.
     */
    @Override
    public void onMoreShelfLoaded(Object data) {
        MyShelfBean myShelfBean = (MyShelfBean) data;

        List<MyShelfBean.ListBean> datas = myShelfBean.getList();
        for (MyShelfBean.ListBean listBean : datas) {
            listBean.setItemType(typeBook);
        }
        // Relies on the add entry being the last element, where refreshBooks leaves it.
        books.remove(books.size() - 1);
        books.addAll(datas);
        finishLoadMore(contentAdapter, refreshLayout, datas);

        refreshBooks();
    }

    /**
     * Offline, onRefresh has already shown the whole local shelf, so load-more ends at once.
     * Otherwise pageIndex advances before the request, for example from 1 to 2 for the second
     * page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!DataCenter.getInstance().isLogined()) {
            refreshlayout.finishLoadMore();
            return;
        }
        pageIndex++;
        presenter.getMoreShelfList(user.getId(), pageSize, pageIndex);
    }

    /**
     * Restarts from page 1. Logged in, the list and the count come from two presenter calls;
     * offline, both are built from the local shelf, whose limit is parsed as an int, so a
     * non-numeric limit throws NumberFormatException.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getEveryBook();
        pageIndex = 1;
        if (DataCenter.getInstance().isLogined()) {
            presenter.getShelfList(user.getId(), pageSize, pageIndex);
            presenter.getShelfInfo(user.getId());
        }
        else {
            MyShelfBean myShelfBean = AppUtils.getLocalShelf(getActivity());
            ShelInfo shelInfo = new ShelInfo();
            shelInfo.setMax_likes(Integer.parseInt(myShelfBean.getLimit()));
            shelInfo.setTotal_counts(myShelfBean.getBookSum());
            updateShelfInfo(shelInfo);
            onShelfLoaded(myShelfBean);
        }
    }

}
