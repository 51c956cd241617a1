/*
 * Holds two custom permission name strings, one for push notification messages and one for
 * instant-messaging communication.
 */
package com.melmera.palmgame;

public final class Manifest {
    public static final class permission {
        /**
         * 发送JPUSH通知的权限
         */
        public static final String JPUSH_MESSAGE="com.melmera.palmgame.permission.JPUSH_MESSAGE";
        /**
         * IM相关的通信权限
         */
        public static final String MY_IM_CHAT="wsq.permission.MY_IM_CHAT";
    }
}
