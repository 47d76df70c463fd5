/*
 * Serializable test paper passed between screens as the quiz intent extra. It carries the subject
 * list, the total count and the number answered, which ResultActivity uses as its scoring bound.
 */
package com.QK.cnstudy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷类
 */
public class Quiz implements Serializable {

	/**
	 * A fixed serial version lets a Quiz written into an intent read back as the same class.
	 */
	private static final long serialVersionUID = 1L;
	private List<Subject> subjects;
	/**
	 * 题目总数
	 */
	private int subjectNum;
	/**
	 * 已作答的题目数
	 */
	private int testSubjectNum;

	public List<Subject> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<Subject> subjects) {
		this.subjects = subjects;
	}

	public int getSubjectNum() {
		return subjectNum;
	}

	public void setSubjectNum(int subjectNum) {
		this.subjectNum = subjectNum;
	}

	public int getTestSubjectNum() {
		return testSubjectNum;
	}

	public void setTestSubjectNum(int testSubjectNum) {
		this.testSubjectNum = testSubjectNum;
	}
}
