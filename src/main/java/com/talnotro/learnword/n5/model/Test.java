/*
 * Carries one result row between the database, the test screens and the history list; the fields
 * hold whatever callers set, and no method checks them.
 */
package com.talnotro.learnword.n5.model;

import java.util.List;

/**
 * One test or game result. mode 0 to 2 are the test kinds (retest, in order, random), 4 the
 * word-choice game and 5 the picachu game; slMax, vtStart and vtEnd describe which learned words a
 * test takes.
 */
public class Test {

	/**
	 * Kept as text; after a test is submitted, this value is also stored in the lasttestid
	 * preference, as KiemtraTest checks.
	 */
	private String id;

	private String email;

	private String startime;

	private String endtime;

	/**
	 * The result as formatted text: a submitted test scoring 7.5 stores String.format("%.2f ",
	 * 7.5f), trailing space included.
	 */
	private String diemso;

	private int mode;

	private int slMax;

	private int vtStart;

	private int vtEnd;

	/**
	 * The questions in the order they are asked; a retest rebuilds the same list in the same
	 * order.
	 */
	private List<WordTest> mListWord;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStartime() {
		return startime;
	}

	public void setStartime(String startime) {
		this.startime = startime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getDiemso() {
		return diemso;
	}

	public void setDiemso(String diemso) {
		this.diemso = diemso;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getSlMax() {
		return slMax;
	}

	public void setSlMax(int slMax) {
		this.slMax = slMax;
	}

	public int getVtStart() {
		return vtStart;
	}

	public void setVtStart(int vtStart) {
		this.vtStart = vtStart;
	}

	public int getVtEnd() {
		return vtEnd;
	}

	public void setVtEnd(int vtEnd) {
		this.vtEnd = vtEnd;
	}

	public List<WordTest> getmListWord() {
		return mListWord;
	}

	public void setmListWord(List<WordTest> mListWord) {
		this.mListWord = mListWord;
	}
}
