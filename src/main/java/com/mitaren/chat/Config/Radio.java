/*
 * Two public float constants, 1.7f and 1.5f, with no other state or logic.
 */
package com.mitaren.chat.Config;

public class Radio {
    public static final float Main_RADIO = 1.7f;
    public static final float REPORT_READ_RADIO = 1.5f;
}
