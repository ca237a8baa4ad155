/*
 * Returns the current local time formatted as yyyy/MM/dd HH:mm:ss with a 24-hour clock, and also
 * prints it to standard output.
 */
package com.su.notepro.adapter;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public String currentTime(){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String now = simpleDateFormat.format(date);
        System.out.println("当前时间："+ now );
        return now;
    }
}
