/*
 * Grid cell position in which x is the row and y is the column. It gives neighbouring cells and a
 * row-major index, using the board size held in GloableVariable. A neighbour that falls off the
 * board comes back as (-1, -1).
 */
package com.talnotro.learnword.n5.model;

import android.util.Log;

import com.talnotro.learnword.n5.util.GloableVariable;

public class LWPoint {
	
	 private int x;
	 
	 private int y;
	 private String TAG = "LWPoint";

	 public int getX() {
	  return x;
	 }

	 public void setX(int x) {
	  this.x = x;
	 }

	 public int getY() {
	  return y;
	 }

	 public void setY(int y) {
	  this.y = y;
	 }

	 /**
	  * Same row, one column to the left; a cell with y 0 has no left neighbour.
	  */
	 public LWPoint getLeftPoint()

	 {

	  LWPoint p = new LWPoint();

	  int y1 = y - 1;
	  Log.v(TAG, "getLeftPoint() y1=" + y1);
	  if (y1 >= 0) {
	   p.setX(x);
	   p.setY(y1);

	  } else {
	   p.setX(-1);
	   p.setY(-1);
	  }

	  return p;

	 }

	 /**
	  * Same column, one row up; a cell in row 0 yields (-1, -1).
	  */
	 public LWPoint getTopPoint() {

	  LWPoint p = new LWPoint();

	   int x1 = x - 1;
	  Log.v(TAG, "getTopPoint() x1=" + x1);
	  if (x1 >= 0) {
	   p.setX(x1);
	   p.setY(y);

	  } else {

	   p.setX(-1);
	   p.setY(-1);
	  }

	  return p;

	 }

	 public LWPoint getRightPoint() {

	  LWPoint p = new LWPoint();

	  int y1 = y + 1;
	  Log.v(TAG, "getRightPoint() y1=" + y1);
		  // Columns below GloableVariable.numbercollum count as on the grid.
		  if (y1 < GloableVariable.numbercollum) {

		   p.setX(x);
		   p.setY(y1);

		  } else {

		   p.setX(-1);
		   p.setY(-1);
		  }

		  return p;

	 }

	 /**
	  * Same column, one row down; x1 is accepted while it is at most GloableVariable.numberrow,
	  * inclusive.
	  */
	 public LWPoint getBoptomPoint() {

	  LWPoint p = new LWPoint();

	  int x1 = x + 1;
	  Log.v(TAG, "getBoptomPoint() x1=" + x1);
	  if (x1 <= GloableVariable.numberrow) {

	   p.setX(x1);
	   p.setY(y);

	  } else {

	   p.setX(-1);
	   p.setY(-1);
	  }

	  return p;

	 }
	 /**
	  * Row-major index: x 2 and y 3 on a board of 6 columns give 2 * 6 + 3 = 15.
	  */
	 public int getIndex()
	 {
	  int index = x * GloableVariable.numbercollum + y;

	  return index;

	 }

}
