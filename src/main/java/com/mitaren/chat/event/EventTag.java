package com.mitaren.chat.event;

/**
 * Tags carried in MessageEvent. Subscribers match them with equals, so each string must stay
 * distinct and identical where it is posted and where it is received.
 */
public class EventTag {
    //首页 发布 导航栏跳转
    public static final String MAIN="main";
    //显示main导航栏播放、暂停控制
    public static final String SHOW="show";
    // 断线信息刷新、新消息刷新
    public static final String MESSAGE="message";
    // 订单 通话 刷新
    public static final String ORDER="order";
    // 互动界面刷新
    public static final String DT="dt";
    // 谁收藏了我的专业验证订单
    public static final String ORDER_GZ_VP="order_gz_vp";
    // 我的收藏专业验证订单
    public static final String ORDER_GR_VP="order_gr_vp";
    // 谁收藏了我的订单
    public static final String ORDER_GZ="order_gz";
    // 我的收藏订单
    public static final String ORDER_GR="order_gr";
    // 主界面切换城市
    public static final String CITY="city";
    //主界面搜索
    public static final String SEARCH="search";
    //愿望单刷新
    public static final String WISH="wish";
    //滚动加载
    public static final String LOAD_MORE="loadmore";
}
