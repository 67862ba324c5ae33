/*
 * Holds three Word references (tugoc, dapan1, dapan2), a useDapAn string and a userMode int behind
 * plain getters and setters; the references and the string start as null and userMode starts at
 * zero.
 */
package com.talnotro.learnword.n5.model;

public class WordTest {

	
	private Word tugoc;
	
	private Word dapan1;
	
	private Word dapan2;
	
	private String useDapAn;
	
	private int userMode;

	public Word getDapan1() {
		return dapan1;
	}

	public void setDapan1(Word dapan1) {
		this.dapan1 = dapan1;
	}

	public Word getTugoc() {
		return tugoc;
	}

	public void setTugoc(Word tugoc) {
		this.tugoc = tugoc;
	}

	public Word getDapan2() {
		return dapan2;
	}

	public void setDapan2(Word dapan2) {
		this.dapan2 = dapan2;
	}

	public String getUseDapAn() {
		return useDapAn;
	}

	public void setUseDapAn(String useDapAn) {
		this.useDapAn = useDapAn;
	}

	public int getUserMode() {
		return userMode;
	}

	public void setUserMode(int userMode) {
		this.userMode = userMode;
	}
	
	
	
}
