/*
 * Builds the SQLite database on first open, and again on any upgrade. It first runs
 * create_table.sql from the assets one line per statement, then fills the tables from
 * tab-separated asset files: authors first, then works together with their sentences and words.
 * Each entity writes itself through its own saveToDB, and every work also gets a WorkRecord with
 * zero opens and a last time of 0. Read errors are caught and logged, and whatever was parsed
 * before the error is still saved. The single-file loaders for words, sentences and works build
 * entities straight from split lines, but insertData does not call them.
 */
package com.QK.cnstudy.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.QK.cnstudy.entity.Author;
import com.QK.cnstudy.entity.Sentence;
import com.QK.cnstudy.entity.Word;
import com.QK.cnstudy.entity.Work;
import com.QK.cnstudy.entity.WorkRecord;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cn_study_db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The context is kept only to reach the app's assets.
     */
    Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper calls this when the database file does not exist yet. The tables must be
     * created before insertData writes into them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        execSqlFile(db, "create_table.sql");
        insertData(db);
    }

    public void insertData(SQLiteDatabase db) {
        loadAuthor(db, "author.txt");
        loadWorkAndSentenceAndWord(db, "work_sentence.txt", "work_word.txt");
    }

    public void loadWorkAndWord(SQLiteDatabase db, String filePath) {

    }


    /**
     * @param db        SQLiteDatabase
     * @param filePath1 作品和句子
     * @param filePath2 作品和词语
     */
    public void loadWorkAndSentenceAndWord(SQLiteDatabase db, String filePath1, String filePath2) {

        //作品id
        int i = 1;
        //句子id
        int j = 1;
        //单词id
        int k = 1;
        //记录上一个标题
        String pretitle = "";

        // Works and sentences are collected in memory and saved only after both files are read.
        // Ids are assigned from 1 in file order: i for works, j for sentences, k for words.
        List<Work> works = new ArrayList<>();

        List<Sentence> sentences = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath1);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                // Each sentence line needs at least four tab-separated columns: title, subtitle,
                // sentence and translation. A shorter line throws, which ends reading this file
                // through the catch below.
                String[] strings = line.split("\t");
                String title = strings[0];
                String subtitle = strings[1];
                String sentence = strings[2];
                String text = strings[3];
                Sentence tempSentence = new Sentence();
                // After j++, j - 1 is the id just given to this sentence, which the work lists
                // below refer to.
                tempSentence.setId(j++);
                tempSentence.setContent(sentence);
                tempSentence.setTranslation(text);
                tempSentence.setWordlist("");
                sentences.add(tempSentence);
                // A line with no title and no subtitle continues the latest work, and its sentence
                // id is appended to that work's list, so "5" becomes "5,6". The file's first line
                // must therefore carry a title or a subtitle.
                if (title.length() == 0 && subtitle.length() == 0) {
                    works.get(works.size() - 1).setSentencelist(works.get(works.size() - 1).getSentencelist() + "," + (j - 1));
                } else {

                    // A line with only a subtitle takes the last title seen. For example, a line
                    // with title "A" followed by a line with no title and subtitle "part 2" gives
                    // a second work named "A" with subname "part 2".
                    if (!title.equals("")) {
                        pretitle = title;
                    } else if (title.equals("") && !subtitle.equals("")) {
                        title = pretitle;
                    }

                    Work tempWork = new Work();
                    tempWork.setId(i++);
                    tempWork.setAuthor("");
                    tempWork.setInfo("");
                    tempWork.setName(title);
                    tempWork.setSubname(subtitle);
                    tempWork.setSentencelist("" + (j - 1));
                    tempWork.setWordlist("");
                    works.add(tempWork);
                }
            }

        } catch (Exception e) {
            Log.i("load", "load work and sentence failed");
        }


        // p counts the work headings seen in the word file. Words are matched to works by
        // position, not by title, so the word file must list its works in the same order as the
        // sentence file.
        int p = 0;
        List<Word> words = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath2);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                String[] strings = line.split("\t");
                int len = strings.length;

                String title = strings[0];
                String subtitle = strings[1];
                String content = strings[2];
                String translate = "";
                // The translation column is optional and defaults to an empty string.
                if (len > 3) {
                    translate = strings[3];
                }

                Word tempWord = new Word();
                tempWord.setId(k++);
                tempWord.setContent(content);
                tempWord.setTranslation(translate);
                tempWord.setMistakeTimes(0);
                tempWord.setWordtype(0);
                words.add(tempWord);

                // The same continuation rule applies here: a line with no title and no subtitle
                // appends its word id to the current work, and any other line moves on to the next
                // work.
                if (title.length() == 0 && subtitle.length() == 0) {
                    works.get(p - 1).setWordlist(works.get(p - 1).getWordlist() + "," + (k - 1));
                } else {
                    p++;
                    works.get(p - 1).setWordlist("" + (k - 1));
                }
            }

        } catch (Exception e) {
            Log.i("load", "load work and word failed");
        }

        // Words and sentences are saved before works. Each work keeps its ids only as comma-joined
        // strings.
        for (Word word : words) {
            word.saveToDB(db);
        }

        for (Sentence sentence : sentences) {
            sentence.saveToDB(db);
        }

        List<WorkRecord> workRecords = new ArrayList<>();

        for (Work work : works) {
            work.saveToDB(db);
            WorkRecord tempWorkRecord = new WorkRecord();
            tempWorkRecord.setId(work.getId());
            // The record's display name is the subname when one exists, and the work name
            // otherwise.
            if (work.getSubname().compareTo("") != 0)
                tempWorkRecord.setWorkName(work.getSubname());
            else
                tempWorkRecord.setWorkName(work.getName());
            // New records start unopened; with last_time 0 they sort last in
            // DBManager.getWorkRecords until they are opened.
            tempWorkRecord.setLastTime(0L);
            tempWorkRecord.setOpenTimes(0);
            workRecords.add(tempWorkRecord);
        }

        for (WorkRecord workRecord : workRecords) {
            workRecord.saveToDB(db);
        }

    }

    /**
     * Each line is split on tabs and passed whole to the Word constructor; rows are saved only
     * after the file is fully read.
     */
    public void loadWord(SQLiteDatabase db, String filePath) {

        List<Word> words = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                String[] strings = line.split("\t");
                Word tempWord = new Word(strings);
                words.add(tempWord);
            }

        } catch (Exception e) {
            Log.i("load", "load sentence failed");
        }

        for (Word word : words) {
            word.saveToDB(db);
        }
    }

    /**
     * This loader works like loadWord but builds Sentence rows; its log tag and message are shared
     * with the other loaders.
     */
    public void loadSentence(SQLiteDatabase db, String filePath) {

        List<Sentence> sentences = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                String[] strings = line.split("\t");
                Sentence tempSentence = new Sentence(strings);
                sentences.add(tempSentence);
            }

        } catch (Exception e) {
            Log.i("load", "load sentence failed");
        }

        for (Sentence sentence : sentences) {
            sentence.saveToDB(db);
        }
    }

    /**
     * Authors are parsed line by line through the Author constructor and saved after reading.
     * insertData runs this loader before the works are loaded.
     */
    public void loadAuthor(SQLiteDatabase db, String filePath) {

        List<Author> authors = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                String[] strings = line.split("\t");
                Author tempAuthor = new Author(strings);
                authors.add(tempAuthor);
            }

        } catch (Exception e) {
            Log.i("load", "load sentence failed");
        }

        for (Author author : authors) {
            author.saveToDB(db);
        }
    }

    /**
     * This loader reads whole Work rows from one file, then creates the same default WorkRecord
     * for each work as the combined loader does.
     */
    public void loadWork(SQLiteDatabase db, String filePath) {

        List<Work> works = new ArrayList<>();

        try (InputStream is = context.getResources().getAssets().open(filePath);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                String[] strings = line.split("\t");
                Work tempWork = new Work(strings);
                works.add(tempWork);
            }

        } catch (Exception e) {
            Log.i("load", "load work failed");
        }

        List<WorkRecord> workRecords = new ArrayList<>();

        for (Work work : works) {
            work.saveToDB(db);
            WorkRecord tempWorkRecord = new WorkRecord();
            tempWorkRecord.setId(work.getId());
            if (work.getSubname().compareTo("") != 0)
                tempWorkRecord.setWorkName(work.getSubname());
            else
                tempWorkRecord.setWorkName(work.getName());
            tempWorkRecord.setLastTime(0L);
            tempWorkRecord.setOpenTimes(0);
            workRecords.add(tempWorkRecord);
        }

        for (WorkRecord workRecord : workRecords) {
            workRecord.saveToDB(db);
        }

    }

    /**
     * Any version change reruns the same create script and the full data load as onCreate,
     * whatever the old and new version numbers are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        execSqlFile(db, "create_table.sql");
        insertData(db);
    }

    /**
     * 执行assets中的sql文件
     */
    public void execSqlFile(SQLiteDatabase db, String path) {
        // 得到资源
        AssetManager am = context.getResources().getAssets();
        // 得到数据库的脚本，读完或出错都关闭
        try (InputStream is = am.open(path);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
            //sql语句
            String line = null;
            // Each non-blank line is sent to execSQL as one statement, so the script must keep
            // every statement on a single line.
            while ((line = bufReader.readLine()) != null) {
                if (line.length() == 0) {
                    continue;
                }
                db.execSQL(line);
            }

        } catch (Exception e) {
            // An error here leaves the statements already run in place, and onCreate still goes on
            // to insertData.
            e.printStackTrace();
        }
    }
}
