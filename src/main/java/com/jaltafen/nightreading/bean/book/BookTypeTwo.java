/*
 * A category id and name with a selected flag that setSelected changes, so the same object can
 * carry a list's selection state.
 */
package com.jaltafen.nightreading.bean.book;

/** A second-level book category. */
public class BookTypeTwo {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
