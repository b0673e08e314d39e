/*
 * Two int counts behind plain getters and setters; both start at 0, and nothing here checks one
 * against the other.
 */
package com.jaltafen.nightreading.bean;

/** How many books the shelf holds, and may hold. */
public class ShelInfo {
    private int max_likes;
    private int total_counts;

    public int getMax_likes() {
        return max_likes;
    }

    public void setMax_likes(int max_likes) {
        this.max_likes = max_likes;
    }

    public int getTotal_counts() {
        return total_counts;
    }

    public void setTotal_counts(int total_counts) {
        this.total_counts = total_counts;
    }
}
