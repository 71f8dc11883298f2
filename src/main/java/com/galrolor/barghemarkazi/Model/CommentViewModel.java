/*
 * Holds one comment as read from the reply JSON, filled by field name. A missing key leaves null,
 * or 0 for rating.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * An approved comment on a product; author is shown when firstname is empty.
 */
public class CommentViewModel {
    private String firstname;
    private String lastname;
    private String author;
    private String text;
    private float rating;
    /**
     * The underscore name matches the snake_case JSON key and must not be renamed.
     */
    private String date_added;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public float getRating() {
        return rating;
    }

    public String getDate_added() {
        return date_added;
    }
}
