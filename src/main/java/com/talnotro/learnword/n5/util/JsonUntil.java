/*
 * Turns a server's JSON text into a list of Word objects. The response must be a two-element
 * array. The first element becomes a header Word whose server id is "-1". The second is an array
 * of objects, and each object yields one Word from its id, tugoc and nghia1 to nghia4 fields.
 */
package com.talnotro.learnword.n5.util;

import com.talnotro.learnword.n5.model.Word;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUntil {
	private static String TAG = "JsonUntil";

	public static ArrayList<Word> parseWordFromServer(String httoRespStr) {
		try {
			ArrayList<Word> list = new ArrayList<Word>();
			JSONArray jsonArray = new JSONArray(httoRespStr);
			// Any other length returns an empty list, not null. Example: ["head",[{...}]] yields
			// two Words, with the header first.
			if (jsonArray.length() == 2) {
				Word trans = new Word();
				trans.setTugoc(jsonArray.get(0).toString());
				trans.setServerid("-1");
				list.add(trans);
				JSONArray jsonArrayData = new JSONArray(jsonArray.get(1).toString());
				for (int i = 0; i < jsonArrayData.length(); i++) {
					JSONObject object = new JSONObject(jsonArrayData.get(i).toString());
					
					Word tra = new Word();
					tra.setServerid(object.getString("id"));
					tra.setTugoc(object.getString("nghia1"));
					tra.setNghia1(object.getString("tugoc"));
					
					tra.setNghia2(object.getString("nghia2"));
					tra.setNghia3(object.getString("nghia3"));
					tra.setNghia4(object.getString("nghia4"));
					list.add(tra);
				}
				return list;
			} else
				return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A malformed response or any missing key ends up here and discards the Words already
		// built, so callers must handle null as well as an empty list.
		return null;
	}
}
