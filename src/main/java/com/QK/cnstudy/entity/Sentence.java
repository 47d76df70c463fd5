/*
 * Sentence carries one sentence row: an id, the content, a translation and a word list. It
 * converts that row to and from a string array, a cursor row and an insert into the sentence
 * table, always in the order id, content, translation, wordlist.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Sentence {
    private int id;
    private String content;
    private String translation;
    private String wordlist;

    public Sentence() {
    }

    public void saveToDB(SQLiteDatabase db) {
        // The insert names no columns, so the four bound values must match the table's column
        // order.
        db.execSQL("insert into sentence values(?,?,?,?)", new Object[]{this.getId(), this.getContent(), this.getTranslation(), this.getWordlist()});
    }

    /**
     * args[0] must be an integer string, or Integer.valueOf throws. Missing later elements become
     * empty strings, so {"5","text"} yields id 5, content "text", translation "" and wordlist "".
     */
    public Sentence(String[] args) {
        int l = args.length;
        this.id = Integer.valueOf(args[0]);
        this.content = l > 1 ? args[1] : "";
        this.translation = l > 2 ? args[2] : "";
        this.wordlist = l > 3 ? args[3] : "";
    }

    /**
     * Reads the cursor's current row. Any column the query did not select keeps its previous field
     * value.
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
        columnIndex = c.getColumnIndex("wordlist");
        if (columnIndex != -1) {
            this.setWordlist(c.getString(columnIndex));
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

    public String getWordlist() {
        return wordlist;
    }

    public void setWordlist(String wordlist) {
        this.wordlist = wordlist;
    }


}
