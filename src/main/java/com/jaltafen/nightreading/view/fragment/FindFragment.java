/*
 * Discover page: a list whose first row is a header with the user's avatar and a search entry,
 * followed by hot books loaded page by page. discoverList holds every row the adapter shows, with
 * the header at index 0 and one type-2 item per book after it. Refresh rebuilds that list and
 * load-more extends it, while bus events about login, logout and avatar changes swap only the
 * header. Search filters live in searchParam, which takes its sex flags from the logged-in user.
 * Opening some books first asks the presenter for the remaining read count, and that answer
 * arrives in onResult.
 */
package com.jaltafen.nightreading.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltafen.nightreading.bean.DiscoverBean;
import com.jaltafen.nightreading.bean.book.BookBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.utils.AppUtils;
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
import com.zy.core.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements ResultView, OnRefreshListener, OnLoadMoreListener,ListDataView {



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_status)
    View viewStatus;

    private FindAdapter adapter;
    private Unbinder unbinder;

    /**
     * Set by openBook and read back in onResult once the read-times check answers.
     */
    private BookBean selectedBook;

    /**
     * Filters sent with every search page: initSearchParam creates it with is_hot set to 1, and
     * onFirstVisible renews its sex flags.
     */
    private SearchParam searchParam;


    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter through setNewData. Index 0 is the header row that onDataLoaded
     * keeps and the bus handlers replace, so the list must not be empty when data arrives.
     */
    private List<DiscoverBean> discoverList = new ArrayList<>();

    public static FindFragment newInstance() {
        return new FindFragment();
    }


    /**
     * Builds the search filters and the header row. Sex 1 gives is_man 1 and is_woman 0, sex 2
     * gives 0 and 1, and any other value gives 0 for both. With no one logged in, the flags are
     * not set here and the header gets no icon.
     */
    private void initSearchParam(){

        searchParam = new SearchParam();
        searchParam.setIs_hot(1);
        DiscoverBean discoverBean = new DiscoverBean();
        discoverBean.setItemType(1);
        if (DataCenter.getInstance().isLogined()) {
            user = DataCenter.getInstance().getUser();
            discoverBean.setIcon(user.getIco_picture());
            searchParam.setIs_man(user.getSex() == 1?1 : 0);
            searchParam.setIs_woman(user.getSex() == 2? 1 : 0);
        }
        discoverList.add(discoverBean);
    }

    private void initViews() {

        // Registering lets logined, logout, setUserHead and netWorkException receive their tagged
        // events, and it is paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        adapter = new FindAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex=1;
        // Arguments are positional, so their order must match searchBooks exactly. searchMoreBooks
        // in onLoadMore() uses the same order.
        presenter.searchBooks(searchParam.getDict_id_1(),searchParam.getDict_id_2(),searchParam.getBook_name_author(),searchParam.getIs_sexy(),
                searchParam.getIs_featured(),searchParam.getIs_man(),searchParam.getIs_woman(),searchParam.getIs_day_update(),searchParam.getIs_vip(),
                searchParam.getIs_up_already(),searchParam.getIs_hot(),searchParam.getIs_finished(),searchParam.getOrder_by(),pageSize,pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initImmersionBar() {
        // viewStatus fills the status bar space, which gets dark text, and init applies the
        // settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(viewStatus);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void onDataLoaded(Object data) {

        // Answer to searchBooks, assumed to be a list of BookBean. The header is saved, the list
        // cleared and the header put back before the new books. For example, a header plus 20 old
        // books followed by a fresh page of 10 becomes 11 rows.
        List<BookBean> books = (List<BookBean>)data;
        finishRefresh(adapter, refreshLayout, books);
        DiscoverBean discoverBean = discoverList.get(0);
        discoverList.clear();
        discoverList.add(discoverBean);

        for(BookBean book : books) {
            DiscoverBean bookEntry = new DiscoverBean();
            bookEntry.setItemType(2);
            bookEntry.setBookBean(book);
            discoverList.add(bookEntry);
        }
        adapter.setNewData(discoverList);
        // setNewData skips the list the adapter already holds, so the change is announced here.
        adapter.notifyDataSetChanged();

    }

    /**
     * After login the header is rebuilt with the user's avatar and only row 0 is redrawn. An event
     * that arrives while no one is logged in changes nothing.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_USER_LOGINED")})
    public void logined(String type) {


        if (DataCenter.getInstance().isLogined()) {
            user = DataCenter.getInstance().getUser();
            DiscoverBean discoverBean = new DiscoverBean(user.getIco_picture());
            discoverBean.setItemType(1);
            discoverBean.setIcon(user.getIco_picture());
            discoverList.set(0,discoverBean);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * On logout the header is replaced by one built with 0 and no user icon, only row 0 is
     * redrawn, and the book rows stay.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_LOGOUT")})
    public void logout(String type) {

        DiscoverBean discoverBean = new DiscoverBean(0);
        discoverBean.setItemType(1);
        discoverList.set(0,discoverBean);
        adapter.notifyItemChanged(0);
    }

    /**
     * Answer to searchMoreBooks: each book goes after the rows already in discoverList, so 11 rows
     * plus a page of 10 become 21.
     */
    @Override
    public void onMoreDataLoaded(Object data) {

        List<BookBean> books = (List<BookBean>)data;
        finishLoadMore(adapter, refreshLayout, books);

        for(BookBean book : books) {
            DiscoverBean discoverBean = new DiscoverBean();
            discoverBean.setItemType(2);
            discoverBean.setBookBean(book);
            discoverList.add(discoverBean);
        }
        adapter.setNewData(discoverList);
        adapter.notifyDataSetChanged();
    }

    /**
     * refreshLayout is null once unbind has run, hence the check, and finishRefresh(false) ends
     * the refresh as failed.
     */
    @Subscribe(tags = {@Tag("EVENT_TYPE_NETWORK_EXCEPTION")})
    public void netWorkException(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected void onFirstVisible() {
        // The user may have logged in since initSearchParam ran, so the sex flags are taken again
        // before the first load.
        if(searchParam!=null&& DataCenter.getInstance().isLogined()) {
            searchParam.setIs_man(user.getSex() == 1?1 : 0);
            searchParam.setIs_woman(user.getSex() == 2? 1 : 0);
        }

        // Handing the list over first shows the header before any books load, and autoRefresh then
        // calls onRefresh for page 1.
        adapter.setNewData(discoverList);
        refreshLayout.autoRefresh();

    }

    /**
     * The event text must be an integer avatar value, and text that is not a number is caught and
     * leaves the header unchanged.
     */
    @Subscribe(tags = {@Tag("head_portrait")})
    public void setUserHead(String portrait) {
        try {
            DiscoverBean discoverBean = new DiscoverBean(0);
            discoverBean.setItemType(1);
            discoverBean.setIcon(Integer.parseInt(portrait));
            discoverList.set(0,discoverBean);
            adapter.notifyItemChanged(0);
        }catch (NumberFormatException e) {
            e.getMessage();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_find, container, false);
        // Binding comes before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        initSearchParam();

        return view;
    }

    @Override
    public void onResult(Object data) {
        // Only a UserInfoExtend answer is handled: a remaining read count above 0 opens
        // selectedBook in the reader, and 0 or less shows the read_no_times message.
        if(data instanceof UserInfoExtend) {
            UserInfoExtend extend = (UserInfoExtend)data;
            if (extend.getRemaining_can_read_times() > 0) {
                AppUtils.openReader(activity, selectedBook);
            } else {
                ToastUtil.showResShort(activity, R.string.read_no_times);
            }
        }

    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raising the index first makes the first load-more after a refresh ask for page 2, with
        // the same filters as onRefresh.
        pageIndex+=1;
        presenter.searchMoreBooks(searchParam.getDict_id_1(),searchParam.getDict_id_2(),searchParam.getBook_name_author(),searchParam.getIs_sexy(),
                searchParam.getIs_featured(),searchParam.getIs_man(),searchParam.getIs_woman(),searchParam.getIs_day_update(),searchParam.getIs_vip(),
                searchParam.getIs_up_already(),searchParam.getIs_hot(),searchParam.getIs_finished(),searchParam.getOrder_by(),pageSize,pageIndex);

    }

    /**
     * Two row types share one adapter: type 1 uses item_discover_top and type 2 uses
     * item_discover_like, chosen by the item type each DiscoverBean carries.
     */
    class FindAdapter  extends BaseMultiItemQuickAdapter {
        final FindFragment fragment = FindFragment.this;


        public FindAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_discover_top);
            addItemType(2, R.layout.item_discover_like);
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            DiscoverBean bean = (DiscoverBean) item;
            int itemViewType = helper.getItemViewType();
            switch (itemViewType){
                case 1:
                {
                    // The header avatar is the stored icon value turned into a drawable resource,
                    // and taps on the avatar and on the search area get their own listeners.
                    ImageView imageView = helper.getView(R.id.iv_head);
                    imageView.setImageResource(AppUtils.getHeadResId(String.valueOf(bean.getIcon())));
                    helper.getView(R.id.iv_head).setOnClickListener(new HeadClickListener(this));
                    helper.getView(R.id.rl_search).setOnClickListener(new SearchClickListener(this));
                    break;
                }

                case 2:
                {
                    BookBean bookBean = bean.getBookBean();
                    AppUtils.loadImage(getContext(), bookBean.getBook_picture_url(), helper.getView(R.id.iv_cover_1));

                    helper.setText(R.id.tv_name_1,bookBean.getBook_name());
                    helper.setText(R.id.tv_intro,bookBean.getIntroduction());
                    // The author line joins the first category name and the author with " | ".
                    helper.setText(R.id.tv_author_1, bookBean.getDict_name_1() + " | " + bookBean.getAuthor());

                    // weighted average of the five score counts, on a ten-point scale
                    int score = bookBean.getScore_1()*2+bookBean.getScore_2()*4 +bookBean.getScore_3()*6
                            +bookBean.getScore_4()*8+bookBean.getScore_5()*10;
                    // When all five counts are 0 the divisor becomes 1 and the score shows 0.0.
                    // For example, counts 1, 0, 0, 0, 2 give a score of 2 + 20 = 22 from 3 raters,
                    // so 22 / 3 = 7.33 shows as 7.3分.
                    int raterCount = bookBean.getScore_1() + bookBean.getScore_2() + bookBean.getScore_3()+ bookBean.getScore_4() + bookBean.getScore_5();
                    // setScale(1, ROUND_HALF_UP) rounds half up to one decimal: 20/3 = 6.666… shows as 6.7.
                    helper.setText(R.id.tv_read_no, new BigDecimal(score * 1.0/(raterCount==0?1:raterCount)).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue()+"分");
                    // A tap anywhere on the row passes that row's BookBean to BookClickListener.
                    helper.itemView.setOnClickListener(new BookClickListener(this,bookBean));
                    break;
                }
            }
        }

    }

    /**
     * The book is kept before the check because the check's answer comes back separately in
     * onResult. Other categories skip the check and open the book's detail page by its id.
     */
    void openBook(BookBean book) {
        // books of category 119 go through a read-times check first
        if (119 == book.getDict_id_1()) {
            selectedBook = book;
            AppUtils.checkReadTimes(activity, book,presenter);
        } else {
            AppUtils.openBookDetail(activity, book.getId());
        }
    }

}
