/*
 * WrongSubject stores a quiz subject in the wrong_subject table: the sentence id, the answer ids
 * as text, an answer value and a counter. It is built from a Subject or a cursor row. saveToDB
 * either inserts a new row or increments the counter of an existing one, depending on id.
 */
package com.QK.cnstudy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.QK.cnstudy.bean.Subject;

public class WrongSubject {
    private int id;
    private int sentenceId;
    private String answerIds;
    private int answer;
    private int wrongTimes;


    public WrongSubject() {
    }

    /**
     * An id of -1 marks an unsaved record. In that case the insert leaves out id, so the database
     * assigns it, and wrong_times starts at 0. Any other id updates that row's wrong_times to the
     * in-memory wrongTimes plus one, so a record loaded with 2 is written as 3.
     */
    public void saveToDB(SQLiteDatabase db) {
        if (this.getId() == -1) {
            db.execSQL("insert into wrong_subject(sentence_id,answer_ids,answer,wrong_times) values (?,?,?,?)", new Object[]{this.getSentenceId(), this.getAnswerIds(), this.getAnswer(), 0});
        } else {
            db.execSQL("update wrong_subject set wrong_times=? where id=?", new Object[]{this.getWrongTimes() + 1, this.getId()});
        }
    }

    public void setInfoFromCursor(Cursor c) {
        int columnIndex;
        columnIndex = c.getColumnIndex("id");
        if (columnIndex != -1) {
            this.setId(c.getInt(columnIndex));
        }
        columnIndex = c.getColumnIndex("sentence_id");
        if (columnIndex != -1) {
            this.setSentenceId(c.getInt(columnIndex));
        }
        columnIndex = c.getColumnIndex("answer_ids");
        if (columnIndex != -1) {
            this.setAnswerIds(c.getString(columnIndex));
        }

        columnIndex = c.getColumnIndex("answer");
        if (columnIndex != -1) {
            this.setAnswer(c.getInt(columnIndex));
        }

        columnIndex = c.getColumnIndex("wrong_times");
        if (columnIndex != -1) {
            this.setWrongTimes(c.getInt(columnIndex));
        }

    }

    /**
     * Copies id from the subject, so an id of -1 there selects the insert path in saveToDB.
     * answerIds stores the toString text of the subject's answer ids. wrongTimes stays 0, so an
     * update from an object built here writes 1.
     */
    public WrongSubject(Subject subject) {
        this.sentenceId = subject.getSentenceId();
        this.answerIds = subject.getAnswerIds().toString();
        this.answer = subject.getAnswer();
        this.id = subject.getId();
    }

    public int getWrongTimes() {
        return wrongTimes;
    }

    public void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(int sentenceId) {
        this.sentenceId = sentenceId;
    }

    public String getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
