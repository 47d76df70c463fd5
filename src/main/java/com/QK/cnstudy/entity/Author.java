/*
 * Author holds one author row (name, info, work) and moves it between a string array, a database
 * cursor row and an insert into the author table. Values are placed by position, so the array
 * order and the insert order both follow name, info, work.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Author {
    private String name;
    private String info;
    private String work;

    public Author() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void saveToDB(SQLiteDatabase db) {
        db.execSQL("insert into author values(?,?,?)", new Object[]{getName(), getInfo(), getWork()});
    }

    /**
     * Needs at least one element. A missing second or third element becomes an empty string, so
     * {"A"} gives name "A", info "" and work "".
     */
    public Author(String[] args) {
        int l = args.length;
        this.name = args[0];
        this.info = l > 1 ? args[1] : "";
        this.work = l > 2 ? args[2] : "";
    }

    public void setInfoFromCursor(Cursor c) {
        int columnIndex = c.getColumnIndex("name");
        if (columnIndex != -1) {
            setName(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("info");
        if (columnIndex != -1) {
            setInfo(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("work");
        if (columnIndex != -1) {
            setWork(c.getString(columnIndex));
        }
    }

}
