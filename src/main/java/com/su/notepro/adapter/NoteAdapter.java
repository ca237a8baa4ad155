/*
 * List adapter that shows one NoteItem per row, filling title, content, time and initial-time text
 * views from the list given to the constructor. The list is kept by reference, so rows reflect
 * that list when the view refreshes. getItem returns null and getItemId returns 0, so callers read
 * notes by position from their own list.
 */
package com.su.notepro.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.su.notepro.R;
import com.su.notepro.config.NoteItem;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseAdapter {

    /**
     * These view fields are overwritten on every getView call and only ever hold the row bound
     * last.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView initialTimeView;
    List<NoteItem> notes = new ArrayList<>();
    Activity activity;

    public NoteAdapter(List<NoteItem> notes , Activity activity) {
        this.notes = notes;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return  notes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Only a null convertView inflates a new note_item row; a recycled row is reused, and all
        // four fields are rebound below so it never keeps the previous note's text.
        if (convertView != null){
            Log.i("info","已有缓存，不需要重新生成"+ position);
        }else{
            convertView = inflater.inflate(R.layout.note_item, null);
        }

        titleView = convertView.findViewById(R.id.title_item);
        titleView.setText(notes.get(position).getTitle());

        contentView = convertView.findViewById(R.id.content_item);
        contentView.setText(notes.get(position).getContent());

        timeView = convertView.findViewById(R.id.time_item);
        timeView.setText(notes.get(position).getTime());

        initialTimeView = convertView.findViewById(R.id.initial_time_item);
        initialTimeView.setText(notes.get(position).getInitialTime());

        return convertView;
    }
}
