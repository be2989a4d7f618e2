/*
 * Callback contract for a numeric code, a text message or a named event.
 */
package com.game.screens;

public interface ActionListener {

    public void onCode(int code);

    public void onMessage(String message);
    
    public void onEvent(String event);
}
