/*
 * Getter-only pair, so both strings come only from a server reply and stay null if it omits them.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * A message from the shop to the user.
 */
public class MessageModel {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
