/*
 * Callback contract with two no-argument methods, zoomin and zoomout.
 */
package com.talnotro.learnword.n5.inter;

public interface mutitouch {

	public void zoomin();
	public void zoomout();
}
