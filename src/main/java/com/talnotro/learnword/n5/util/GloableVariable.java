/*
 * Holds process-wide static state that screens share instead of passing it between them: the
 * current account and user email, word lists, the current test, an edit index and word, paging,
 * grid size and a word limit. Nothing here is persisted, and each field holds its default until
 * code sets it, with references starting as null and ints as 0. Many String fields simply contain
 * their own name as text.
 */
package com.talnotro.learnword.n5.util;

import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;

import java.util.List;

public class GloableVariable {
	public static String currentAccountEmail;
	public static String currentUserEmail;
	public static List<Word> listWord;
	public static Test currenttest;
	public static int editIndex;
	public static List<Word> listWord1;
	public static Word editWord;
	public static int paging;
	public static String firstTime = "firstTime";
	public static String listwordoftest = "listwordoftest";
	public static String seletedYear ="2013";
	public static String seletedMonth ="04";
	public static String seletedDay = "1";
	public static String lastsycnevent = "lastsycnevent";
	public static String lastsycnfriend = "lastsycnfriend";
	public static String lasttestid = "lasttestid";
	public static String gameTime = "gameTime";
	public static String gameMax = "gameMax";
	public static int numberrow;
	public static int numbercollum = 13;
	public static boolean danhsachModeView = true;
	public static String buyedapp = "buyedapp";
	public static String accesstoken = "accesstoken";
	public static String transactionid = "transactionid";
	public static String nguoidungdongymuathem = "nguoidungdongymuathem";
	public static String gamehelpkey = "gamehelpkey";
	public static String picachuhelpkey ="picachuhelpkey";
	public static int MAXSOTU =50;
}
