package com.su.notepro.config;

/**
 *全局设置
 **/

public class Config {

    //编辑模式，为 0 时显示行号
    public static int mode = 0;

    // 笔记项限制
    public static int limit = 15;

    //笔记标题
    public static String title = "" ;

    //笔记路径
    public static String path = "" ;

    /**
     * These are shared by the whole process and can be written from any class.
     */
    public static int count = 0;

    public static int index = 0;

    //保存后为 1，列表页提示一次后清零
    public static int saveFlag = 0;

    //为 0 时列表页显示保存提示
    public static int noticeFlag = 0;
}
