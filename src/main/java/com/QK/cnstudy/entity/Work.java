/*
 * Work describes one work row: id, name, subname, author, info, a comma-separated list of sentence
 * ids and a word list. It is filled from a string array or a cursor row and written to the work
 * table by position. getRandomQuiz turns the sentence list into a Quiz with one Subject per listed
 * id, so sentencelist must be set before that call.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.QK.cnstudy.bean.Quiz;
import com.QK.cnstudy.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class Work {
    private int id;
    private String name;
    private String subname;
    private String author;
    private String info;
    private String sentencelist;
    private String wordlist;


    public Work() {
    }

    /**
     * Splits sentencelist on commas and builds the subjects in list order, passing each Subject
     * the whole list plus its own parsed id. For example, "4,7,9" gives a quiz of three subjects
     * for ids 4, 7 and 9. Every piece must parse as an integer. An empty list splits into one
     * empty piece, on which Integer.valueOf throws, and a null list throws before splitting.
     */
    public Quiz getRandomQuiz() {
        Quiz quiz = new Quiz();
        String[] qStr = getSentencelist().split(",");
        int subjectNum = qStr.length;
        quiz.setSubjectNum(subjectNum);
        List<Subject> subjects = new ArrayList<>();
        for (int i = 0; i < subjectNum; i++) {
            Subject subject = new Subject(getSentencelist(), Integer.valueOf(qStr[i]));
            subjects.add(subject);
        }
        quiz.setSubjects(subjects);
        return quiz;
    }

    /**
     * Only args[0] is required, and it must be numeric. Each later field falls back to an empty
     * string when its element is absent, so {"2","Title"} leaves subname, author, info,
     * sentencelist and wordlist empty.
     */
    public Work(String[] args) {
        int l = args.length;
        this.id = Integer.valueOf(args[0]);
        this.name = l > 1 ? args[1] : "";
        this.subname = l > 2 ? args[2] : "";
        this.author = l > 3 ? args[3] : "";
        this.info = "";
        if (l > 4) {
            this.info = args[4];
        }
        this.sentencelist = "";
        if (l > 5) {
            this.sentencelist = args[5];
        }
        this.wordlist = "";
        if (l > 6) {
            this.wordlist = args[6];
        }
    }

    public void setInfoFromCursor(Cursor c) {
        int columnIndex;
        columnIndex = c.getColumnIndex("id");
        if (columnIndex != -1) {
            this.setId(c.getInt(columnIndex));
        }
        columnIndex = c.getColumnIndex("name");
        if (columnIndex != -1) {
            this.setName(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("subname");
        if (columnIndex != -1) {
            this.setSubname(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("author");
        if (columnIndex != -1) {
            this.setAuthor(c.getString(columnIndex));
        }
        columnIndex = c.getColumnIndex("info");
        if (columnIndex != -1) {
            this.setInfo(c.getString(columnIndex));
        }

        columnIndex = c.getColumnIndex("sentencelist");
        if (columnIndex != -1) {
            this.setSentencelist(c.getString(columnIndex));
        }

        columnIndex = c.getColumnIndex("wordlist");
        if (columnIndex != -1) {
            this.setWordlist(c.getString(columnIndex));
        }
    }

    /**
     * Binds seven values in field order. Because no columns are named, the table's columns must be
     * in that same order.
     */
    public void saveToDB(SQLiteDatabase db) {
        db.execSQL("insert into work values (?,?,?,?,?,?,?)", new Object[]{this.getId(), this.getName(), this.getSubname(), this.getAuthor(), this.getInfo(), this.getSentencelist(), this.getWordlist()});
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSentencelist() {
        return sentencelist;
    }

    public void setSentencelist(String sentencelist) {
        this.sentencelist = sentencelist;
    }

    public String getWordlist() {
        return wordlist;
    }

    public void setWordlist(String wordlist) {
        this.wordlist = wordlist;
    }
}
