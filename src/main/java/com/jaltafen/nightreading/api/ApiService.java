/*
 * Declares the book server's endpoints for Retrofit, which ApiClient turns into a working object.
 * Each method posts to a path relative to the base URL and returns an RxJava 1 Observable that
 * sends the request when subscribed and emits the answer parsed by Gson. Most answers parse into
 * the ApiResult envelope, and lists into its Page form. getChapters and getWithdrawList parse the
 * whole answer into a bean of their own. Paged calls take page_size and page_index fields, and
 * calls tied to a user take its id.
 */
package com.jaltafen.nightreading.api;

import com.jaltafen.nightreading.bean.ChapterPageBean;
import com.jaltafen.nightreading.bean.CommentBean;
import com.jaltafen.nightreading.bean.MyQuestion;
import com.jaltafen.nightreading.bean.MessageBean;
import com.jaltafen.nightreading.bean.NoticeBean;
import com.jaltafen.nightreading.bean.OneConfigBean;
import com.jaltafen.nightreading.bean.QuestionBean;
import com.jaltafen.nightreading.bean.ShelInfo;
import com.jaltafen.nightreading.bean.TopBean;
import com.jaltafen.nightreading.bean.SignInfo;
import com.jaltafen.nightreading.bean.TuiGuangBean;
import com.jaltafen.nightreading.bean.UpdateBean;
import com.jaltafen.nightreading.bean.WithdrawBean;
import com.jaltafen.nightreading.bean.YouLikeBean;
import com.jaltafen.nightreading.bean.book.BookBean;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.bean.book.BookTypeTwo;
import com.jaltafen.nightreading.bean.book.ChapterBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.book.DownloadBean;
import com.jaltafen.nightreading.bean.book.FavoriteBean;
import com.jaltafen.nightreading.bean.book.HistoryBean;
import com.jaltafen.nightreading.bean.book.EveryBook;
import com.jaltafen.nightreading.bean.book.MyShelfBean;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.bean.user.UserInfoExtend;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The book server's paths; each posts its form fields under the names the beans use. */
public interface ApiService {

    /**
     * Looks up a single configuration value by its key name.
     */
    @FormUrlEncoded
    @POST("api/common/f_common_getConfig")
    Observable<ApiResult<OneConfigBean>> getConfig(@Field("key_name") String key_name);

    /**
     * Both index and type go out as text, so callers pass strings.
     */
    @FormUrlEncoded
    @POST("api/common/f_common_getVersion")
    Observable<ApiResult<UpdateBean>> getVersion(@Field("index") String index, @Field("type") String type);

    /**
     * The filter search. The int ids and is_* flags are always sent, since primitives can't be
     * absent, so callers pass a value even for unused filters. Retrofit leaves a null
     * book_name_author or order_by out of the form. Paging goes in the last two fields.
     */
    @FormUrlEncoded
    @POST("api/search/f_search_searchBooks")
    Observable<ApiResult<Page<BookBean>>> searchBooks(
            @Field("dict_id_1") int dict_id_1,
            @Field("dict_id_2") int dict_id_2,
            @Field("book_name_author") String book_name_author,
            @Field("is_sexy") int is_sexy,
            @Field("is_featured") int is_featured,
            @Field("is_man") int is_man,
            @Field("is_woman") int is_woman,
            @Field("is_day_update") int is_day_update,
            @Field("is_vip") int is_vip,
            @Field("is_up_already") int is_up_already,
            @Field("is_hot") int is_hot,
            @Field("is_finished") int is_finished,
            @Field("order_by") String order_by,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Sends one form field per map entry, each value as its string form; Retrofit rejects a null
     * key or value, so callers must drop unused entries instead of setting them to null.
     */
    @FormUrlEncoded
    @POST("api/search/f_search_youLike")
    Observable<ApiResult<Page<YouLikeBean>>> searchYouLike(@FieldMap Map<String, Object> fields);

    /**
     * Lists the types under the given dict_id_1 as a plain list, not a Page.
     */
    @FormUrlEncoded
    @POST("api/search/f_search_getBookTypes")
    Observable<ApiResult<List<BookTypeTwo>>> getBookTypes(@Field("dict_id_1") int dict_id_1);

    /**
     * Sends the book id and the user id; the answer is a single BookDetail.
     */
    @FormUrlEncoded
    @POST("api/book/f_book_getBookDetail")
    Observable<ApiResult<BookDetail>> getBookDetail(@Field("book_id") long book_id, @Field("user_id") long user_id);

    /**
     * Takes the same filter fields as searchBooks, with the viewed book's book_id first. The
     * answer pages BookDetail rather than BookBean.
     */
    @FormUrlEncoded
    @POST("api/book/f_book_alsoLike")
    Observable<ApiResult<Page<BookDetail>>> searchAlsoLike(
            @Field("book_id") long book_id,
            @Field("dict_id_1") int dict_id_1,
            @Field("dict_id_2") int dict_id_2,
            @Field("book_name_author") String book_name_author,
            @Field("is_sexy") int is_sexy,
            @Field("is_featured") int is_featured,
            @Field("is_man") int is_man,
            @Field("is_woman") int is_woman,
            @Field("is_day_update") int is_day_update,
            @Field("is_vip") int is_vip,
            @Field("is_up_already") int is_up_already,
            @Field("is_hot") int is_hot,
            @Field("is_finished") int is_finished,
            @Field("order_by") String order_by,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Sends book_id then user_id, both as longs.
     */
    @FormUrlEncoded
    @POST("api/book/f_book_addLike")
    Observable<ApiResult<Object>> addLike(@Field("book_id") long book_id, @Field("user_id") long user_id);

    /**
     * Here the fields go user first, and book_id is a String, unlike addLike's long, so callers
     * convert the id.
     */
    @FormUrlEncoded
    @POST("api/book/f_book_cancelLike")
    Observable<ApiResult<Object>> cancelLike(@Field("user_id") long user_id, @Field("book_id") String book_id);

    @POST("api/book/f_book_getEveryBook")
    Observable<ApiResult<EveryBook>> getEveryBook();

    /**
     * is_read is a boolean, so Retrofit sends it as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_getUserInfo")
    Observable<ApiResult<UserInfoExtend>> getUserInfo(
            @Field("user_id") long user_id,
            @Field("is_read") boolean is_read);

    /**
     * Every chapter of a book in one list, with no paging.
     */
    @FormUrlEncoded
    @POST("api/chapter/f_chapter_getAllChapters")
    Observable<ApiResult<List<ChapterBean2>>> loadChapters(@Field("book_id") long book_id);

    /**
     * Shares its path with loadMoreChapters but parses the answer as ChapterPageBean, which keeps
     * pageData's totalCount and pageSize next to the list.
     */
    @FormUrlEncoded
    @POST("api/chapter/f_chapter_getChapters")
    Observable<ChapterPageBean> getChapters(
            @Field("book_id") long book_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Sends the same request as getChapters, parsed into ApiResult<ChapterBean> instead; Gson
     * keeps only the fields ChapterBean declares.
     */
    @FormUrlEncoded
    @POST("api/chapter/f_chapter_getChapters")
    Observable<ApiResult<ChapterBean>> loadMoreChapters(
            @Field("book_id") long book_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * A book's comments, paged.
     */
    @FormUrlEncoded
    @POST("api/comment/f_comment_getComments")
    Observable<ApiResult<Page<CommentBean>>> getComments(
            @Field("book_id") long book_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * The user's name goes out as its own field beside user_id, so callers must have it at hand.
     */
    @FormUrlEncoded
    @POST("api/comment/f_comment_addComment")
    Observable<ApiResult<Object>> submitComment(
            @Field("user_id") long user_id,
            @Field("user_name") String user_name,
            @Field("book_id") long book_id,
            @Field("content") String content);

    /**
     * Several books travel together in the single book_ids string.
     */
    @FormUrlEncoded
    @POST("api/shelf/f_shelf_addBooks")
    Observable<ApiResult<Object>> addShelfBooks(@Field("user_id") long user_id, @Field("book_ids") String book_ids);

    /**
     * Takes the same book_ids string form as addShelfBooks.
     */
    @FormUrlEncoded
    @POST("api/shelf/f_shelf_deleteBooks")
    Observable<ApiResult<Object>> deleteShelfBooks(@Field("user_id") long user_id, @Field("book_ids") String book_ids);

    /**
     * The shelf page parses into MyShelfBean rather than the generic Page.
     */
    @FormUrlEncoded
    @POST("api/shelf/f_shelf_getShelf")
    Observable<ApiResult<MyShelfBean>> getShelfList(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Shelf summary for one user, with no paging.
     */
    @FormUrlEncoded
    @POST("api/shelf/f_shelf_getShelfInfo")
    Observable<ApiResult<ShelInfo>> getShelfInfo(@Field("user_id") long user_id);

    /**
     * Needs no user, only paging.
     */
    @FormUrlEncoded
    @POST("api/my/f_my_getQuestions")
    Observable<ApiResult<Page<QuestionBean>>> getQuestions(
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Its field names are the camel-case userId and username, unlike the snake-case user_id used
     * elsewhere, so this method is the only one to send them.
     */
    @FormUrlEncoded
    @POST("api/my/f_my_addUserQuestion")
    Observable<ApiResult<Object>> submitFeedback(
            @Field("userId") long userId,
            @Field("username") String username,
            @Field("question") String question);

    /**
     * The user's own questions with their answers, paged.
     */
    @FormUrlEncoded
    @POST("api/my/f_my_getMyQuestions")
    Observable<ApiResult<Page<MyQuestion>>> getMyQuestions(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * The user's download records, paged.
     */
    @FormUrlEncoded
    @POST("api/download/f_download_getDownloads")
    Observable<ApiResult<Page<DownloadBean>>> getDownloads(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Takes several books in one book_ids string, like the shelf calls.
     */
    @FormUrlEncoded
    @POST("api/download/f_download_deleteDownloads")
    Observable<ApiResult<Object>> deleteDownloads(@Field("user_id") long user_id, @Field("book_ids") String book_ids);

    /**
     * Sends book_id before user_id, the same order as addLike.
     */
    @FormUrlEncoded
    @POST("api/download/f_download_addDownload")
    Observable<ApiResult<Object>> addDownloadRecord(@Field("book_id") long book_id, @Field("user_id") long user_id);

    /**
     * The value passed as content goes out under book_name. The chapter, page position and font
     * size go out as ints beside the book's title and picture URL.
     */
    @FormUrlEncoded
    @POST("api/mark/f_mark_addMark")
    Observable<ApiResult<Object>> addBookmark(
            @Field("book_id") long book_id,
            @Field("user_id") long user_id,
            @Field("chapter_id") int chapter_id,
            @Field("chapter_title") String chapter_title,
            @Field("book_name") String content,
            @Field("book_picture_url") String book_picture_url,
            @Field("page_index") int page_index,
            @Field("font_size") int font_size);

    /**
     * Lists marks filtered by book, user, chapter and type, paged.
     */
    @FormUrlEncoded
    @POST("api/mark/f_mark_getMarks")
    Observable<ApiResult<Page<BookMarkBean>>> loadMarks(
            @Field("book_id") long book_id,
            @Field("user_id") long user_id,
            @Field("chapter_id") int chapter_id,
            @Field("type") int type,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Only the ids string is sent, with no user id beside it.
     */
    @FormUrlEncoded
    @POST("api/mark/f_mark_deleteMarks")
    Observable<ApiResult<Object>> deleteMarks(@Field("ids") String ids);

    /**
     * result is typed Object, so Gson maps it to a map, list, string, Double or boolean, whichever
     * matches the JSON.
     */
    @FormUrlEncoded
    @POST("api/read/f_read_getRecord")
    Observable<ApiResult<Object>> loadBookRecord(@Field("book_id") long book_id, @Field("user_id") long user_id);

    // ---- history, favourites, top lists ----

    @FormUrlEncoded
    @POST("api/history/f_history_getHistory")
    Observable<ApiResult<Page<HistoryBean>>> getHistory(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /** is_all 1: every book of the user's history, else those of book_ids. */
    @FormUrlEncoded
    @POST("api/history/f_history_deleteHistory")
    Observable<ApiResult<Object>> deleteHistory(
            @Field("user_id") long user_id,
            @Field("book_ids") String book_ids,
            @Field("is_all") int is_all);

    /**
     * The user's liked books, paged as FavoriteBean.
     */
    @FormUrlEncoded
    @POST("api/book/f_book_getLikes")
    Observable<ApiResult<Page<FavoriteBean>>> getLikes(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Takes no fields, so, like getEveryBook, it carries no form annotation.
     */
    @POST("api/top/f_top_getTops")
    Observable<ApiResult<List<TopBean>>> getTops();

    /**
     * Books of one top list; the answer is a plain list of TopBean.ContentsBean, not a Page.
     */
    @FormUrlEncoded
    @POST("api/top/f_top_getTopBooks")
    Observable<ApiResult<List<TopBean.ContentsBean>>> getTopBooks(@Field("top_id") int top_id);

    // ---- account (login, register, code, password) ----

    @FormUrlEncoded
    @POST("api/user/f_user_login")
    Observable<ApiResult<User>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * type is an int chosen by the caller; the result comes back as a String.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_sendCode")
    Observable<ApiResult<String>> sendCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * Takes the same three fields as resetPassword, and both answer with a User.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_register")
    Observable<ApiResult<User>> register(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password);

    /**
     * Takes phone, code and password in the same order as register.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_resetPassword")
    Observable<ApiResult<User>> resetPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password);

    // ---- reader ----

    @FormUrlEncoded
    @POST("api/mark/f_mark_clearMarks")
    Observable<ApiResult<Object>> clearMarks(@Field("user_id") long user_id);

    /**
     * read_seconds is an int count of seconds for the given book.
     */
    @FormUrlEncoded
    @POST("api/read/f_read_addReadTime")
    Observable<ApiResult<Object>> addReadTime(
            @Field("user_id") long user_id,
            @Field("book_id") long book_id,
            @Field("read_seconds") int read_seconds);

    // ---- book page ----

    @FormUrlEncoded
    @POST("api/book/f_book_addScore")
    Observable<ApiResult<Object>> addScore(@Field("book_id") long book_id, @Field("user_id") long user_id, @Field("score") int score);

    // ---- user centre ----

    @FormUrlEncoded
    @POST("api/sign/f_sign_getSignInfo")
    Observable<ApiResult<SignInfo>> getSignInfo(@Field("user_id") long user_id);

    /**
     * Answers with an Integer in result.
     */
    @FormUrlEncoded
    @POST("api/sign/f_sign_sign")
    Observable<ApiResult<Integer>> sign(@Field("user_id") long user_id);

    /**
     * Invitation info for the user, parsed into TuiGuangBean.
     */
    @FormUrlEncoded
    @POST("api/invite/f_invite_getInfo")
    Observable<ApiResult<TuiGuangBean>> getTuiGuangInfo(@Field("user_id") long user_id);

    /**
     * The invitation URL comes back as a String in result.
     */
    @FormUrlEncoded
    @POST("api/invite/f_invite_getUrl")
    Observable<ApiResult<String>> getInviteUrl(@Field("user_id") long user_id);

    /**
     * Parsed as WithdrawBean directly, outside the ApiResult envelope, as getChapters is.
     */
    @FormUrlEncoded
    @POST("api/withdraw/f_withdraw_getList")
    Observable<WithdrawBean> getWithdrawList(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * The total comes back as an Integer in result.
     */
    @FormUrlEncoded
    @POST("api/withdraw/f_withdraw_getSum")
    Observable<ApiResult<Integer>> getWithdrawSum(@Field("user_id") long user_id);

    // ---- settings ----

    @FormUrlEncoded
    @POST("api/user/f_user_updateUserInfo")
    Observable<ApiResult<User>> updateUserInfo(@Field("user_id") long user_id, @Field("key") String key, @Field("value") String value);

    /**
     * Sends the new phone together with a code field, as register does.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_updatePhone")
    Observable<ApiResult<User>> updatePhone(@Field("user_id") long user_id, @Field("phone") String phone, @Field("code") String code);

    /**
     * Both the old and the new password are sent as form fields beside user_id.
     */
    @FormUrlEncoded
    @POST("api/user/f_user_updatePassword")
    Observable<ApiResult<User>> updatePassword(
            @Field("user_id") long user_id,
            @Field("old_password") String old_password,
            @Field("password") String password);

    // ---- notices and messages ----

    @FormUrlEncoded
    @POST("api/notice/f_notice_getNotices")
    Observable<ApiResult<Page<NoticeBean>>> getNotices(@Field("page_size") int page_size, @Field("page_index") int page_index);

    /**
     * The user's messages, paged.
     */
    @FormUrlEncoded
    @POST("api/message/f_message_getMessages")
    Observable<ApiResult<Page<MessageBean>>> getMessages(
            @Field("user_id") long user_id,
            @Field("page_size") int page_size,
            @Field("page_index") int page_index);

    /**
     * Only the message id is sent.
     */
    @FormUrlEncoded
    @POST("api/message/f_message_readMessage")
    Observable<ApiResult<Object>> readMessage(@Field("id") long id);
}
