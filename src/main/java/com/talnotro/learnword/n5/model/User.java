/*
 * Holds an email and a password fixed at construction; it has no setters, so a changed login needs
 * a new User.
 */
package com.talnotro.learnword.n5.model;

/**
 * Login credentials sent to the server.
 */
public class User {

	private String email;

	private String password;

	public User(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}
}
