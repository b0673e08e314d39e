/*
 * Turns each screen's request into an ApiService call and routes the reply to one method of the
 * screen, found by casting the stored view to the interface that owns that method. Public methods
 * differ mainly in the request and the callback; paired methods such as searchBooks and
 * searchMoreBooks send the same request to a refresh callback and an append callback. All of them
 * go through call, which hands over only ApiResult.result, or answer, which hands over the whole
 * reply. Any reply whose code is not CODE_OK, and any error, goes to fail, which shows a toast,
 * posts on RxBus and tells a BaseView.
 */
package com.jaltafen.nightreading.mvp.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.App;
import com.jaltafen.nightreading.api.ApiClient;
import com.jaltafen.nightreading.api.ApiResult;
import com.jaltafen.nightreading.api.ApiService;
import com.jaltafen.nightreading.mvp.view.ActionView;
import com.jaltafen.nightreading.mvp.view.BaseView;
import com.jaltafen.nightreading.mvp.view.BookDetailView;
import com.jaltafen.nightreading.mvp.view.BookShelfView;
import com.jaltafen.nightreading.mvp.view.CommentView;
import com.jaltafen.nightreading.mvp.view.ConfigView;
import com.jaltafen.nightreading.mvp.view.DataView;
import com.jaltafen.nightreading.mvp.view.ListDataView;
import com.jaltafen.nightreading.mvp.view.PageListView;
import com.jaltafen.nightreading.mvp.view.ResultView;
import com.jaltafen.nightreading.mvp.view.ShelfEventListener;
import com.jaltafen.nightreading.mvp.view.ShelfPageListener;
import com.jaltafen.nightreading.mvp.view.ShelfView;
import com.zy.core.utils.ToastUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every server call of the screens: sends the request and hands the answer's result to the
 * screen's callback on the main thread, unless the screen is gone. A failed call posts
 * EVENT_TYPE_NETWORK_EXCEPTION.
 */
public class Presenter {

    public static final String EVENT_TYPE_NETWORK_EXCEPTION = "EVENT_TYPE_NETWORK_EXCEPTION";

    /**
     * Held as Object, so each method casts it to the interface it needs; the screen must implement
     * every interface whose methods it calls.
     */
    private final Object view;
    private final ApiService api = ApiClient.get();

    public Presenter(Object view) {
        this.view = view;
    }

    // ---- config ----

    public void getConfig(String keyName) {
        // A method reference such as ((ResultView) view)::onResult casts when getConfig runs, so a
        // wrong view type throws at once; the page -> lambdas below cast only when a reply
        // arrives.
        call(api.getConfig(keyName), ((ResultView) view)::onResult);
    }

    public void loadConfig(String keyName) {
        // loadConfig, loadAdPictureConfig and loadAdLinkConfig send the same getConfig request to
        // three different ConfigView callbacks, so the key picks the content and the method picks
        // who receives it.
        call(api.getConfig(keyName), ((ConfigView) view)::onSexyConfigReceived);
    }

    public void loadAdPictureConfig(String keyName) {
        call(api.getConfig(keyName), ((ConfigView) view)::onAdConfigReceived);
    }

    public void loadAdLinkConfig(String keyName) {
        call(api.getConfig(keyName), ((ConfigView) view)::onAdLinkConfigReceived);
    }

    public void loadAboutInfo(String index, String type) {
        call(api.getVersion(index, type), ((ResultView) view)::onResult);
    }

    // ---- search ----

    public void searchBooks(int dictId1, int dictId2, String bookNameAuthor, int isSexy, int isFeatured, int isMan,
                            int isWoman, int isDayUpdate, int isVip, int isUpAlready, int isHot, int isFinished,
                            String orderBy, int pageSize, int pageIndex) {
        // Only page.list reaches onDataLoaded; searchMoreBooks sends the same request to
        // onMoreDataLoaded, and the caller's pageIndex alone decides which page comes back.
        call(api.searchBooks(dictId1, dictId2, bookNameAuthor, isSexy, isFeatured, isMan, isWoman, isDayUpdate, isVip,
                isUpAlready, isHot, isFinished, orderBy, pageSize, pageIndex), page -> ((ListDataView) view).onDataLoaded(page.list));
    }

    public void searchMoreBooks(int dictId1, int dictId2, String bookNameAuthor, int isSexy, int isFeatured, int isMan,
                                int isWoman, int isDayUpdate, int isVip, int isUpAlready, int isHot, int isFinished,
                                String orderBy, int pageSize, int pageIndex) {
        call(api.searchBooks(dictId1, dictId2, bookNameAuthor, isSexy, isFeatured, isMan, isWoman, isDayUpdate, isVip,
                isUpAlready, isHot, isFinished, orderBy, pageSize, pageIndex), page -> ((ListDataView) view).onMoreDataLoaded(page.list));
    }

    /** Recommendations for the search screen, filtered by the given form fields. */
    public void search(Map<String, Object> fields) {
        // The map goes to searchYouLike unchanged, so its keys must match the ones the overload
        // below builds.
        call(api.searchYouLike(fields), page -> ((DataView) view).onRecommendLoaded(page.list));
    }

    public void search(int dictId1, int dictId2, String bookNameAuthor, int isSexy, int isFeatured, int isMan,
                       int isWoman, int isDayUpdate, int isVip, int isUpAlready, int isHot, int isFinished, String orderBy) {
        // All thirteen keys are put, zeros included, so the map always carries every filter even
        // when one is off.
        Map<String, Object> fields = new java.util.HashMap<>();
        fields.put("dict_id_1", dictId1);
        fields.put("dict_id_2", dictId2);
        // Null strings become empty ones, so neither text filter ever holds a null value in the
        // map.
        fields.put("book_name_author", bookNameAuthor == null ? "" : bookNameAuthor);
        fields.put("is_sexy", isSexy);
        fields.put("is_featured", isFeatured);
        fields.put("is_man", isMan);
        fields.put("is_woman", isWoman);
        fields.put("is_day_update", isDayUpdate);
        fields.put("is_vip", isVip);
        fields.put("is_up_already", isUpAlready);
        fields.put("is_hot", isHot);
        fields.put("is_finished", isFinished);
        fields.put("order_by", orderBy == null ? "" : orderBy);
        search(fields);
    }

    public void getBookTypes(int dictId1) {
        call(api.getBookTypes(dictId1), ((ResultView) view)::onResult);
    }

    // ---- book ----

    public void getBookDetail(long bookId, long userId) {
        call(api.getBookDetail(bookId, userId), ((DataView) view)::onBookDetailLoaded);
    }

    public void getBookDetailAsGuest(long bookId) {
        // The same request as getBookDetail with userId 0, which User.isLogin treats as a guest,
        // and its answer goes to onDetailLoaded instead of onBookDetailLoaded.
        call(api.getBookDetail(bookId, 0), ((DataView) view)::onDetailLoaded);
    }

    public void searchAlsoLike(long bookId, int dictId1, int dictId2, String bookNameAuthor, int isSexy, int isFeatured,
                               int isMan, int isWoman, int isDayUpdate, int isVip, int isUpAlready, int isHot,
                               int isFinished, String orderBy, int pageSize, int pageIndex) {
        // searchAlsoLike and loadMoreAlsoLike differ only in the callback, so the caller picks
        // between refresh and append by which of the two it calls.
        call(api.searchAlsoLike(bookId, dictId1, dictId2, bookNameAuthor, isSexy, isFeatured, isMan, isWoman, isDayUpdate,
                isVip, isUpAlready, isHot, isFinished, orderBy, pageSize, pageIndex), page -> ((DataView) view).onAlsoLikeLoaded(page.list));
    }

    public void loadMoreAlsoLike(long bookId, int dictId1, int dictId2, String bookNameAuthor, int isSexy, int isFeatured,
                                 int isMan, int isWoman, int isDayUpdate, int isVip, int isUpAlready, int isHot,
                                 int isFinished, String orderBy, int pageSize, int pageIndex) {
        call(api.searchAlsoLike(bookId, dictId1, dictId2, bookNameAuthor, isSexy, isFeatured, isMan, isWoman, isDayUpdate,
                isVip, isUpAlready, isHot, isFinished, orderBy, pageSize, pageIndex), page -> ((DataView) view).onMoreAlsoLikeLoaded(page.list));
    }

    public void addLike(long bookId, long userId) {
        // The reply is ignored on success, but a failure still reaches fail, so the toast and the
        // bus event appear even though no callback waits.
        call(api.addLike(bookId, userId), result -> {
        });
    }

    public void cancelLike(long userId, String bookId) {
        // The argument order is userId first and the book id as a String, unlike addLike.
        call(api.cancelLike(userId, bookId), result -> {
        });
    }

    public void getEveryBook() {
        call(api.getEveryBook(), ((BookDetailView) view)::onEveryBookLoaded);
    }

    /** The reads the user has left today; with read set, this read is counted. */
    public void getUserInfo(long userId, boolean read) {
        call(api.getUserInfo(userId, read), ((ResultView) view)::onResult);
    }

    // ---- chapters ----

    /** All of a book's chapters: their count (for a DataView), then the list. */
    public void loadChapters(long bookId) {
        call(api.loadChapters(bookId), chapters -> {
            // onCountLoaded runs only for a DataView and comes before the list; the list always
            // goes through a BookShelfView cast, so the view must be one.
            if (view instanceof DataView) {
                ((DataView) view).onCountLoaded(chapters.size());
            }
            ((BookShelfView) view).onChaptersLoaded(chapters);
        });
    }

    public void getChapters(long bookId, int pageSize, int pageIndex) {
        // Uses answer, not call, so onChapterPageLoaded receives the whole reply rather than just
        // its result.
        answer(api.getChapters(bookId, pageSize, pageIndex), ((BookShelfView) view)::onChapterPageLoaded);
    }

    public void loadMoreChapters(long bookId, int pageSize, int pageIndex) {
        // A request of its own, not getChapters, and its result goes straight to onMoreDataLoaded
        // without taking a page's list.
        call(api.loadMoreChapters(bookId, pageSize, pageIndex), ((ListDataView) view)::onMoreDataLoaded);
    }

    // ---- comments ----

    public void getComments(long bookId, int pageSize, int pageIndex) {
        // getComments sends its page to onCommentsRefreshed, while loadMoreComments sends the same
        // request's page to onCommentsLoaded.
        call(api.getComments(bookId, pageSize, pageIndex), page -> ((CommentView) view).onCommentsRefreshed(page.list));
    }

    public void loadMoreComments(long bookId, int pageSize, int pageIndex) {
        call(api.getComments(bookId, pageSize, pageIndex), page -> ((CommentView) view).onCommentsLoaded(page.list));
    }

    public void submitComment(long userId, String userName, long bookId, String content) {
        call(api.submitComment(userId, userName, bookId, content), ((ResultView) view)::onResult);
    }

    // ---- shelf ----

    public void addToShelf(long userId, long bookId) {
        // The one id becomes a String because the request takes ids in a single string, as
        // addShelfBooks passes them; the reply goes to ShelfView, not ShelfEventListener.
        call(api.addShelfBooks(userId, String.valueOf(bookId)), ((ShelfView) view)::onAddedToShelf);
    }

    public void removeFromShelf(long userId, String bookId) {
        call(api.deleteShelfBooks(userId, bookId), ((ShelfView) view)::onRemovedFromShelf);
    }

    public void addShelfBooks(long userId, String bookIds) {
        // addShelfBooks and deleteShelfBooks both report to onShelfOther, so that callback cannot
        // tell which of them finished.
        call(api.addShelfBooks(userId, bookIds), ((ShelfEventListener) view)::onShelfOther);
    }

    public void deleteShelfBooks(long userId, String bookIds) {
        call(api.deleteShelfBooks(userId, bookIds), ((ShelfEventListener) view)::onShelfOther);
    }

    public void getShelfList(long userId, int pageSize, int pageIndex) {
        // getShelfList refreshes through onShelfLoaded, and getMoreShelfList appends the same
        // request's reply through onMoreShelfLoaded.
        call(api.getShelfList(userId, pageSize, pageIndex), ((ShelfPageListener) view)::onShelfLoaded);
    }

    public void getMoreShelfList(long userId, int pageSize, int pageIndex) {
        call(api.getShelfList(userId, pageSize, pageIndex), ((ShelfPageListener) view)::onMoreShelfLoaded);
    }

    public void getShelfInfo(long userId) {
        call(api.getShelfInfo(userId), ((ShelfEventListener) view)::updateShelfInfo);
    }

    // ---- questions and feedback ----

    public void loadQuestions(int pageSize, int pageIndex) {
        // Questions, notices and messages use PageListView's showData for a first page and
        // showMoreData for later ones.
        call(api.getQuestions(pageSize, pageIndex), page -> ((PageListView) view).showData(page.list));
    }

    public void loadMoreQuestions(int pageSize, int pageIndex) {
        call(api.getQuestions(pageSize, pageIndex), page -> ((PageListView) view).showMoreData(page.list));
    }

    public void submitFeedback(long userId, String userName, String question) {
        call(api.submitFeedback(userId, userName, question), ((ResultView) view)::onResult);
    }

    public void getMyQuestions(long userId, int pageSize, int pageIndex) {
        call(api.getMyQuestions(userId, pageSize, pageIndex), page -> ((ListDataView) view).onDataLoaded(page.list));
    }

    public void getMoreMyQuestions(long userId, int pageSize, int pageIndex) {
        call(api.getMyQuestions(userId, pageSize, pageIndex), page -> ((ListDataView) view).onMoreDataLoaded(page.list));
    }

    // ---- downloads ----

    public void requestDownloads(long userId, int pageSize, int pageIndex) {
        call(api.getDownloads(userId, pageSize, pageIndex), page -> ((ListDataView) view).onDataLoaded(page.list));
    }

    public void requestMoreDownloads(long userId, int pageSize, int pageIndex) {
        call(api.getDownloads(userId, pageSize, pageIndex), page -> ((ListDataView) view).onMoreDataLoaded(page.list));
    }

    public void deleteDownloads(long userId, String bookIds) {
        call(api.deleteDownloads(userId, bookIds), ((ResultView) view)::onResult);
    }

    public void addDownloadRecord(long bookId, long userId) {
        // Fire and forget, like addLike: success is silent, but a failure still toasts and posts
        // the bus event.
        call(api.addDownloadRecord(bookId, userId), result -> {
        });
    }

    // ---- reader ----

    public void addBookmark(long bookId, long userId, int chapterId, String chapterTitle, String content,
                            String bookPictureUrl, int pageIndex, int fontSize) {
        // chapterId is an int here while ChapterBean2.getId is a long, so a caller passing a
        // chapter's id must narrow it.
        call(api.addBookmark(bookId, userId, chapterId, chapterTitle, content, bookPictureUrl, pageIndex, fontSize),
                ((ActionView) view)::onAddMarkSuccess);
    }

    public void loadMarks(long bookId, long userId, int chapterId, int type, int pageSize, int pageIndex) {
        call(api.loadMarks(bookId, userId, chapterId, type, pageSize, pageIndex), page -> ((BookShelfView) view).onBookmarksLoaded(page.list));
    }

    public void deleteMarks(String ids) {
        call(api.deleteMarks(ids), ((ActionView) view)::onDeleteMarkSuccess);
    }

    public void loadBookRecord(long bookId, long userId) {
        // The record is fetched from the server and handed to onAction; nothing here touches the
        // book_record table of AppDatabase.
        call(api.loadBookRecord(bookId, userId), ((ActionView) view)::onAction);
    }

    /** Deletes all the user's bookmarks. */
    public void clearMarks(long userId) {
        // Reports to the same onDeleteMarkSuccess as deleteMarks, so that callback runs after both
        // a partial delete and a full one.
        call(api.clearMarks(userId), ((ActionView) view)::onDeleteMarkSuccess);
    }

    /** Adds to the server's read-time records; it needs no view. */
    public void addReadTime(long userId, long bookId, int readSeconds) {
        // ReadTimeBean holds the same pair, a book id and seconds, so its getters can feed this
        // call; a failure still toasts.
        call(api.addReadTime(userId, bookId, readSeconds), result -> {
        });
    }

    // ---- book page ----

    /** Rates the book 1 to 5 stars. */
    public void addScore(long bookId, long userId, int score) {
        // The caller must keep score within 1 to 5; the value goes out unchanged.
        call(api.addScore(bookId, userId, score), ((ResultView) view)::onResult);
    }

    // ---- history, favourites, top lists ----

    public void getHistory(long userId, int pageSize, int pageIndex) {
        call(api.getHistory(userId, pageSize, pageIndex), page -> ((ListDataView) view).onDataLoaded(page.list));
    }

    public void getMoreHistory(long userId, int pageSize, int pageIndex) {
        call(api.getHistory(userId, pageSize, pageIndex), page -> ((ListDataView) view).onMoreDataLoaded(page.list));
    }

    /** With isAll 1 the whole history goes, whatever bookIds says. */
    public void clearHistory(long userId, String bookIds, int isAll) {
        call(api.deleteHistory(userId, bookIds, isAll), ((ResultView) view)::onResult);
    }

    public void getLikes(long userId, int pageSize, int pageIndex) {
        call(api.getLikes(userId, pageSize, pageIndex), page -> ((ListDataView) view).onDataLoaded(page.list));
    }

    public void getMoreLikes(long userId, int pageSize, int pageIndex) {
        call(api.getLikes(userId, pageSize, pageIndex), page -> ((ListDataView) view).onMoreDataLoaded(page.list));
    }

    public void getTops() {
        // getTops and getTopBooks pass the result itself to onDataLoaded, not a page's list as
        // getHistory and getLikes do.
        call(api.getTops(), ((ListDataView) view)::onDataLoaded);
    }

    public void getTopBooks(int topId) {
        call(api.getTopBooks(topId), ((ListDataView) view)::onDataLoaded);
    }

    // ---- account ----

    public void login(String phone, String password) {
        call(api.login(phone, password), ((ResultView) view)::onResult);
    }

    /** type 1 for registering, 2 for resetting the password, 3 for a new phone; the server texts the code. */
    public void sendCode(String phone, int type) {
        call(api.sendCode(phone, type), ((ResultView) view)::onResult);
    }

    public void register(String phone, String code, String password) {
        call(api.register(phone, code, password), ((ResultView) view)::onResult);
    }

    public void resetPassword(String phone, String code, String password) {
        call(api.resetPassword(phone, code, password), ((ResultView) view)::onResult);
    }

    // ---- user centre ----

    /** The sign-in state; the screens show no loading dialog, so showLoading has nothing to do. */
    public void loadSignInfo(long userId, boolean showLoading) {
        call(api.getSignInfo(userId), ((ShelfPageListener) view)::showSignInfo);
    }

    /** Signs today in; the answer is the coins it added. The server refuses a second one the same day. */
    public void sign(long userId) {
        call(api.sign(userId), ((ShelfPageListener) view)::onSignUpdated);
    }

    public void getTuiGuangInfo(long userId) {
        call(api.getTuiGuangInfo(userId), ((ResultView) view)::onResult);
    }

    public void getInviteUrl(long userId) {
        call(api.getInviteUrl(userId), ((ResultView) view)::onResult);
    }

    public void getWithdrawList(long userId, int pageSize, int pageIndex) {
        // Uses answer, so onDataLoaded gets the whole reply; WithdrawBean extends ApiResult, and
        // its getResult gives the page holding the list.
        answer(api.getWithdrawList(userId, pageSize, pageIndex), ((ListDataView) view)::onDataLoaded);
    }

    public void getMoreWithdrawList(long userId, int pageSize, int pageIndex) {
        answer(api.getWithdrawList(userId, pageSize, pageIndex), ((ListDataView) view)::onMoreDataLoaded);
    }

    public void getWithdrawSum(long userId) {
        call(api.getWithdrawSum(userId), ((ResultView) view)::onResult);
    }

    // ---- settings ----

    /** Sets one field of the user (nick_name, sex, ...); the answer is the updated User. */
    public void updateUserInfo(long userId, String key, String value) {
        // The reply goes only to onResult, and nothing here stores the new User the way
        // DataCenter.setUser would.
        call(api.updateUserInfo(userId, key, value), ((ResultView) view)::onResult);
    }

    /** Moves the account to a new phone with the code sent to it (sendCode type 3). */
    public void updatePhone(long userId, String phone, String code) {
        call(api.updatePhone(userId, phone, code), ((ResultView) view)::onResult);
    }

    public void updatePassword(long userId, String oldPassword, String password) {
        call(api.updatePassword(userId, oldPassword, password), ((ResultView) view)::onResult);
    }

    // ---- notices and messages ----

    public void loadNotices(int pageSize, int pageIndex) {
        call(api.getNotices(pageSize, pageIndex), page -> ((PageListView) view).showData(page.list));
    }

    public void loadMoreNotices(int pageSize, int pageIndex) {
        call(api.getNotices(pageSize, pageIndex), page -> ((PageListView) view).showMoreData(page.list));
    }

    public void loadMessages(long userId, int pageSize, int pageIndex) {
        call(api.getMessages(userId, pageSize, pageIndex), page -> ((PageListView) view).showData(page.list));
    }

    public void loadMoreMessages(long userId, int pageSize, int pageIndex) {
        call(api.getMessages(userId, pageSize, pageIndex), page -> ((PageListView) view).showMoreData(page.list));
    }

    /** Marks the message read on the server; it needs no view. */
    public void readMessage(long id) {
        call(api.readMessage(id), result -> {
        });
    }

    private <T> void call(Observable<ApiResult<T>> request, Action1<T> callback) {
        // Wraps the callback so that it runs after answer's code check, which means it only sees
        // successful replies; a successful reply with a null result still reaches it as null.
        answer(request, answer -> callback.call(answer.result));
    }

    private <A extends ApiResult<?>> void answer(Observable<A> request, Action1<A> callback) {
        // subscribeOn runs the request on the io pool, and observeOn then delivers both the reply
        // and any error on the main thread, where the toast and the views' callbacks run.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // The Subscription is not kept, so this check is what keeps a late reply away
                    // from a closed screen.
                    if (gone()) {
                        return;
                    }
                    // Only CODE_OK counts as success; any other code sends the reply's msg to
                    // fail, and the callback is skipped.
                    if (answer.code == ApiResult.CODE_OK) {
                        callback.call(answer);
                    } else {
                        fail(answer.msg);
                    }
                }, error -> {
                    // Errors are dropped too once the screen is gone, so a closed screen gets no
                    // toast and no bus event.
                    if (!gone()) {
                        fail(error.getMessage());
                    }
                });
    }

    /** Whether the screen that asked is gone (an activity destroyed, a page off its activity): its answers are dropped. */
    private boolean gone() {
        // A fragment counts as gone once getActivity returns null, and an Activity once it is
        // destroyed; any other view is never gone, so its answers always arrive.
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity() == null;
        }
        return view instanceof Activity && ((Activity) view).isDestroyed();
    }

    private void fail(String message) {
        // A null message shows no toast, yet the bus still receives the text "null" through
        // String.valueOf, and a BaseView receives null.
        if (message != null) {
            ToastUtil.showToastShort(App.getInstance(), message);
        }
        // Posted under the tag EVENT_TYPE_NETWORK_EXCEPTION for server error codes as well as for
        // thrown errors, so subscribers to that tag see both.
        RxBus.get().post(EVENT_TYPE_NETWORK_EXCEPTION, String.valueOf(message));
        // Views that are not a BaseView get only the toast and the bus event.
        if (view instanceof BaseView) {
            ((BaseView) view).onLoadError(message);
        }
    }
}
