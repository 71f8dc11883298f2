/*
 * Getter-only ticket row. Every field arrives from a reply, so an omitted one reads as 0 or null.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * A support ticket of the user: its subject, its messages and the date of the last one.
 */
public class TicketViewModel {
    private int id;
    private String title;
    private String text;
    private String date;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
