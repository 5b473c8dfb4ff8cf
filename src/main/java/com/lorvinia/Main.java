/*
 * Starts the program by constructing a LoginGUI, which carries on from there.
 */
package com.lorvinia;

import com.lorvinia.gui.LoginGUI;

public class Main {
    public static void main(String[] args) {
        new LoginGUI();
    }
}
