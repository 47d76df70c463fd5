/*
 * Word holds one vocabulary row: id, content, translation, a numeric word type and a mistake
 * count. It moves that row between a string array, a cursor row and an insert into the word table.
 * The array and the insert both use the order id, content, translation, wordtype, mistake count.
 * The cursor reads the count from the column mistake_times.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Word {
    private int id;
    private String content;
    private String translation;
    private int wordtype;
    private int mistakeTimes;

    public Word() {
    }

    /**
     * Needs at least two elements, because content is read without a length check. Numeric
     * elements must parse as integers. Defaults fill the rest, so {"9","ni"} gives translation "",
     * wordtype 1 and mistakeTimes 0.
     */
    public Word(String[] args) {
        int l = args.length;
        this.id = Integer.valueOf(args[0]);
        this.content = args[1];
        this.translation = l > 2 ? args[2] : "";
        this.wordtype = l > 3 ? Integer.valueOf(args[3]) : 1;
        this.mistakeTimes = l > 4 ? Integer.valueOf(args[4]) : 0;
    }


    public void saveToDB(SQLiteDatabase db) {
        db.execSQL("insert into word values(?,?,?,?,?)", new Object[]{this.getId(), this.getContent(), this.getTranslation(), this.getWordtype(), this.getMistakeTimes()});
    }

    /**
     * Columns absent from the cursor leave the matching field untouched. A query selecting only id
     * and content therefore keeps wordtype and mistakeTimes at their prior values.
     */
    public void setInfoFromCursor(Cursor c) {
        int columnIndex;
        columnIndex = c.getColumnIndex("id");
        if (columnIndex != -1) {
            this.setId(c.getInt(columnIndex));
        }
        columnIndex = c.getColumnIndex("content");
        if (columnIndex != -1) {
            this.setContent(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("translation");
        if (columnIndex != -1) {
            this.setTranslation(c.getString(columnIndex));
        }

        columnIndex = c.getColumnIndex("wordtype");
        if (columnIndex != -1) {
            this.setWordtype(c.getInt(columnIndex));
        }

        columnIndex = c.getColumnIndex("mistake_times");
        if (columnIndex != -1) {
            this.setMistakeTimes(c.getInt(columnIndex));
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public int getWordtype() {
        return wordtype;
    }

    public void setWordtype(int wordtype) {
        this.wordtype = wordtype;
    }

    public int getMistakeTimes() {
        return mistakeTimes;
    }

    public void setMistakeTimes(int mistakeTimes) {
        this.mistakeTimes = mistakeTimes;
    }
}
