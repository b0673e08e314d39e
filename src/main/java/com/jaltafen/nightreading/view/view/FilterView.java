package com.jaltafen.nightreading.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.BookTypeTwo;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.mvp.presenter.Presenter;
import com.jaltafen.nightreading.mvp.view.ResultView;

import java.util.List;

/**
 * The search filter: line 1 the first-level categories (dict_id_1, asked of the server once and
 * reported as the setup data), then the category's types (dict_id_2) and the status (is_finished).
 * Each choice changes its SearchParam and reports it.
 */
public class FilterView extends LinearLayout implements ResultView {

    public interface FilterListener {
        void onParamChanged(SearchParam param);

        void onFilterInit(FilterInitBean filterInitBean);
    }

    private final LinearLayout line1;
    private final LinearLayout lineType;
    private final LinearLayout lineStatus;
    private SearchParam searchParam = new SearchParam();
    private FilterListener listener;
    private FilterInitBean filterInitBean;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_filter, this);
        line1 = findViewById(R.id.ll_line1);
        lineType = findViewById(R.id.ll_line_type);
        lineStatus = findViewById(R.id.ll_line_status);
        addChoice(lineStatus, context.getString(R.string.filter_all), 0);
        addChoice(lineStatus, context.getString(R.string.filter_lianzai), 2);
        addChoice(lineStatus, context.getString(R.string.filter_wanjie), 1);
        showSelection();
    }

    public void setline1Visible(int visibility) {
        line1.setVisibility(visibility);
    }

    public void setSearchParam(SearchParam searchParam) {
        this.searchParam = searchParam;
        showSelection();
    }

    public void setFilterInitBean(FilterInitBean filterInitBean) {
        this.filterInitBean = filterInitBean;
    }

    /** Without setup data holding the categories, a visible line 1 asks the server for them. */
    public void setSearchFilterLisnter(FilterListener listener) {
        this.listener = listener;
        if (filterInitBean != null && filterInitBean.getCategories() != null) {
            onResult(filterInitBean.getCategories());
        } else if (line1.getVisibility() == VISIBLE) {
            new Presenter(this).getBookTypes(0);
        }
    }

    /** The first-level categories: line 1 shows them, and the listener gets them as the setup data. */
    @Override
    public void onResult(Object data) {
        filterInitBean = new FilterInitBean();
        filterInitBean.setCategories((List<BookTypeTwo>) data);
        fillLine(line1, filterInitBean.getCategories());
        listener.onFilterInit(filterInitBean);
    }

    public void setTypeList(List<BookTypeTwo> typeList) {
        fillLine(lineType, typeList);
        lineType.setVisibility(VISIBLE);
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** A line keeps its label (child 0) and gets "all" (0) and one choice per category. */
    private void fillLine(LinearLayout line, List<BookTypeTwo> types) {
        line.removeViews(1, line.getChildCount() - 1);
        addChoice(line, getContext().getString(R.string.filter_all), 0);
        for (BookTypeTwo type : types) {
            addChoice(line, type.getName(), type.getId());
        }
        showSelection();
    }

    private void addChoice(LinearLayout line, String name, int value) {
        TextView choice = (TextView) inflate(getContext(), R.layout.item_filter_choice, null);
        choice.setText(name);
        choice.setTag(value);
        choice.setOnClickListener(v -> choose(line, value));
        line.addView(choice);
    }

    /** A new category clears the type; the changed param goes to the listener. */
    private void choose(LinearLayout line, int value) {
        if (line == line1) {
            searchParam.setDict_id_1(value);
            searchParam.setDict_id_2(0);
        } else if (line == lineType) {
            searchParam.setDict_id_2(value);
        } else {
            searchParam.setIs_finished(value);
        }
        showSelection();
        if (listener != null) {
            listener.onParamChanged(searchParam);
        }
    }

    private void showSelection() {
        select(line1, searchParam.getDict_id_1());
        select(lineType, searchParam.getDict_id_2());
        select(lineStatus, searchParam.getIs_finished());
    }

    private void select(LinearLayout line, int value) {
        for (int i = 1; i < line.getChildCount(); i++) {
            View choice = line.getChildAt(i);
            choice.setSelected(choice.getTag().equals(value));
        }
    }
}
