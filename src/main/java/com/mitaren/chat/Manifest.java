/*
 * Declares the app's custom permission name as a string constant.
 */
package com.mitaren.chat;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.mitaren.chat.permission.RECEIVE_MSG";
  }
}
