/*
 * A plain holder for one integer id, set and read through its accessors; it starts at 0.
 */
package com.talnotro.learnword.n5.model;

/**
 * One button of the main menu; the id picks its label, background and screen.
 */
public class MainItem {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
