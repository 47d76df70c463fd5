/*
 * Represents one multiple-choice question whose four options are sentence ids, with the correct
 * sentence at a random position. A question is built either from a stored wrong-answer record or
 * from a comma-separated list of sentence ids and one target sentence id. In the second case
 * getOtherAnswerIntegers draws three other distinct ids, and the constructor merges them with the
 * target into answerIds. The field answer is the index in answerIds of the correct option, and
 * selectAnswer holds the user's pick for later comparison.
 */
package com.QK.cnstudy.bean;

import com.QK.cnstudy.entity.WrongSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subject implements Serializable {

	/**
	 * 题目类
	 */
	private static final long serialVersionUID = 5697081331585531441L;
	/**
	 * 文言句句子id
	 */
	private int sentenceId;
	/**
	 * 题目id
	 */
	private int id;
	/**
	 * 文言句答案
	 */
	private int answer;

	/**
	 * 选择项id列表
	 */
	private List<Integer> answerIds;
	/**
	 * 题目在试卷中的位置
	 */
	public int index;

	/**
	 * 记录用户的选择
	 */
	private int selectAnswer;

	/**
	 * An id of -1 marks a question that was not loaded from a stored wrong subject; the list-based
	 * constructor also sets it.
	 */
	public Subject() {
		this.id = -1;
	}

	/**
	 * 从错题对象构造题目
	 */
	public Subject(WrongSubject wrongSubject) {
		super();
		this.id = wrongSubject.getId();
		this.sentenceId = wrongSubject.getSentenceId();
		this.answerIds = new ArrayList<Integer>();
		// The stored string loses its first and last characters before it is split on commas, and
		// each piece is trimmed before parsing. For example, "[3, 7, 12, 5]" becomes the list 3,
		// 7, 12, 5; a piece that is not an integer makes Integer.valueOf throw.
		String[] strings = wrongSubject.getAnswerIds().substring(1,wrongSubject.getAnswerIds().length() - 1).split(",");
		for (String string :strings ){
			answerIds.add(Integer.valueOf(string.trim()));
		}
		this.answer = wrongSubject.getAnswer();
		
	}

	/**
	 * 构造函数
	 *
	 * @param sentencelist 句子列表字符串
	 * @param sentenceId   当前句子id
	 */
	public Subject(String sentencelist, int sentenceId) {
		super();
		//初始化answerIds列表
		this.answerIds = new ArrayList<Integer>();


		//设置当前句子id
		this.sentenceId = sentenceId;
		//随机生成正确答案的选项
		this.answer = (int) (Math.random() * 4) % 4;
		//i记录正确答案以外的选项在数组中的位置
		int i = 0;
		//获取3项 不同且不等于当前句子id的 句子id
		List<Integer> otherAnswerInteger = getOtherAnswerIntegers(sentencelist, sentenceId);
		//生成其它选择的题号
		for (int j = 0; j < 4; j++) {
			// Distractors fill every slot except the answer slot, in draw order. For example,
			// answer = 2 and distractors a, b, c give answerIds [a, b, sentenceId, c].
			if (this.answer!= j){
				answerIds.add(otherAnswerInteger.get(i++));
			}else {
				answerIds.add(sentenceId);
			}
		}
		//id为-1
		this.id = -1;
	}


	/**
	 * 获取与当前的句子不同的句子id
	 *
	 * @param sentencelist
	 * @param sentenceId
	 */
	public List<Integer> getOtherAnswerIntegers(String sentencelist, int sentenceId) {
		List<Integer> integers = new ArrayList<Integer>();
		String[] strings = sentencelist.split(",");

		// With fewer than four ids in the list, no draws happen and the returned list is empty.
		if (strings.length >= 4) {

			int size = strings.length;
			//用temp记录当前的选择数量
			for (int temp = 0; temp < 3; ) {
				// flag ends up true when the draw equals the target id or an id already chosen.
				boolean flag = false;
				//产生一个随机数，代表从句子列表中选择的位置
				int start = (int) (Math.random() * size) % size;
				//被选择的id
				int answer = Integer.valueOf(strings[start]);
				//如果不等于当前的id并且未与前面所选择的相同
				if (sentenceId != answer) {
					for (int j = 0; j < integers.size(); j++) {
						if (integers.get(j) == answer) {
							flag = true;
							break;
						}
					}
				}else {
					flag = true;
				}
				// Only accepted draws advance temp, so rejected draws are simply retried until
				// three ids are collected.
				if (!flag){
					integers.add(answer);
					temp++;
				}
			}
		}
		return integers;
	}


	public int getSentenceId() {
		return sentenceId;
	}

	public void setSentenceId(int sentenceId) {
		this.sentenceId = sentenceId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}


	public List<Integer> getAnswerIds() {
		return answerIds;
	}

	public void setAnswerIds(List<Integer> answerIds) {
		this.answerIds = answerIds;
	}

	public int getSelectAnswer() {
		return selectAnswer;
	}

	public void setSelectAnswer(int selectAnswer) {
		this.selectAnswer = selectAnswer;
	}

}
