/*
 * Mutable record for one vocabulary entry or one game tile. Every String field starts as an empty
 * string, so its getter returns "" rather than null until a caller sets something else. The game
 * builders copy fields into new tile Words, set dahoc to "1" on marked cells and attach a grid
 * position through mPoint.
 */
package com.talnotro.learnword.n5.model;

public class Word {

	private String id ="";
	
	private String email ="";
	
	private String tugoc ="";
	
	
	private String nghia1 = "";
	
	private String nghia2 = "";
	
	private String nghia3 = "";
	
	private String nghia4 = "";
	
	private String dahoc ="";
	
	private String solanhoc ="";
	
	
	/**
	 * Copied unchanged onto both tiles built from a word; filler tiles get a negative value here
	 * instead.
	 */
	private String serverid ="";
	
	private String hocgannhat ="";
	
	/**
	 * Filler tiles are created with this set to true, and CreateGamePicachuTask and its kanji
	 * variant skip any source word for which it is true.
	 */
	private boolean found = false;

	/**
	 * Null until a board builder assigns the tile's row and column.
	 */
	private LWPoint mPoint;
	
	
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getTugoc() {
		return tugoc;
	}


	public void setTugoc(String tugoc) {
		this.tugoc = tugoc;
	}


	public String getNghia1() {
		return nghia1;
	}


	public void setNghia1(String nghia1) {
		this.nghia1 = nghia1;
	}


	public String getNghia2() {
		return nghia2;
	}


	public void setNghia2(String nghia2) {
		this.nghia2 = nghia2;
	}


	public String getNghia3() {
		return nghia3;
	}


	public void setNghia3(String nghia3) {
		this.nghia3 = nghia3;
	}


	public String getNghia4() {
		return nghia4;
	}


	public void setNghia4(String nghia4) {
		this.nghia4 = nghia4;
	}


	public String getDahoc() {
		return dahoc;
	}


	public void setDahoc(String dahoc) {
		this.dahoc = dahoc;
	}


	public String getSolanhoc() {
		return solanhoc;
	}


	public void setSolanhoc(String solanhoc) {
		this.solanhoc = solanhoc;
	}


	public String getHocgannhat() {
		return hocgannhat;
	}


	public void setHocgannhat(String hocgannhat) {
		this.hocgannhat = hocgannhat;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getServerid() {
		return serverid;
	}


	public void setServerid(String serverid) {
		this.serverid = serverid;
	}




	public boolean isFound() {
		return found;
	}


	public void setFound(boolean found) {
		this.found = found;
	}


	public LWPoint getmPoint() {
		return mPoint;
	}


	public void setmPoint(LWPoint mPoint) {
		this.mPoint = mPoint;
	}
	
	
}
