/*
 * WorkRecord tracks how often and how recently a work was opened, keyed by id. A new record is
 * inserted with saveToDB, and later openings call updateWorkRecord. updateWorkRecord writes
 * openTimes plus one, so openTimes must be loaded first, for example through setInfoFromCursor.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

/**
 * 最近学习的作品
 */

public class WorkRecord {
    private int id;
    private String workName;
    /**
     * Milliseconds since the epoch, as produced by Date.getTime(). It is boxed, so it stays null
     * until set, and saveToDB then binds null.
     */
    private Long lastTime;
    private int openTimes;

    public WorkRecord() {
    }

    public void saveToDB(SQLiteDatabase db) {
        db.execSQL("insert into work_record values (?,?,?,?)", new Object[]{this.getId(), this.getWorkName(), this.getLastTime(), this.getOpenTimes()});
    }

    /**
     * Sets last_time to the current time and open_times to openTimes + 1 for this id. The fields
     * in memory do not change, so with openTimes 3 the row gets 4 while getOpenTimes still returns
     * 3.
     */
    public void updateWorkRecord(SQLiteDatabase db) {
        db.execSQL("update work_record set last_time =? , open_times =? where id=?", new Object[]{(new Date()).getTime(), this.getOpenTimes() + 1, this.getId()});
    }

    public void setInfoFromCursor(Cursor c) {
        int columnIndex;
        columnIndex = c.getColumnIndex("id");
        if (columnIndex != -1) {
            this.setId(c.getInt(columnIndex));
        }
        columnIndex = c.getColumnIndex("work_name");
        if (columnIndex != -1) {
            this.setWorkName(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("last_time");
        if (columnIndex != -1) {
            this.setLastTime(c.getLong(columnIndex));
        }
        columnIndex = c.getColumnIndex("open_times");
        if (columnIndex != -1) {
            this.setOpenTimes(c.getInt(columnIndex));
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public int getOpenTimes() {
        return openTimes;
    }

    public void setOpenTimes(int openTimes) {
        this.openTimes = openTimes;
    }
}
