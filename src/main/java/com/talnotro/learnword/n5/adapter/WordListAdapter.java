/*
 * Feeds a list view with Word rows of two text fields chosen by modeview: tugoc and nghia3 when it
 * is true (the default), nghia1 and nghia4 when it is false. getView picks the first field's
 * colour in steps: white, then green when dahoc is 1, green for the static seletedPostion, and
 * magenta for the row equal to GloableVariable.editIndex, each later step overriding the earlier.
 * Rows are reused through a ViewHolder kept in the view tag. The word list and the selected
 * position are static, so all instances share them.
 */
package com.talnotro.learnword.n5.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordListAdapter extends BaseAdapter {
    private String TAG = "WordListAdapter";

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Shared by every instance, so setListData or a new adapter replaces it for all of them.
     */
    public static List<Word> listData;


    private boolean editmode = false;
    private ViewHolder selectedViewHolder;
    private Word seletedWord;
    private String mUserId;
    private boolean modeview;
    public static List<Word> listTaget;
    private Random myRandom;
    private gameplayinter mgameinter;
    /**
     * Starts at 0, so row 0 shows green until another position is set.
     */
    public static int seletedPostion;

    public class ViewHolder {
        LinearLayout wordLinerLayout;
        TextView ngha1extView;
        TextView ngha2extView;

    }


    public WordListAdapter(Activity context,
                           List<Word> _listData, gameplayinter gameinter) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        listData = _listData;
        mgameinter = gameinter;
        listTaget = new ArrayList<Word>();
        modeview = true;

    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.word_list_item, null);
            holder = new ViewHolder();
            holder.ngha1extView = (TextView) convertView.findViewById(R.id.worditem_nghia1);
            holder.ngha2extView = (TextView) convertView.findViewById(R.id.worditem_nghia2);
            holder.wordLinerLayout = (LinearLayout) convertView.findViewById(R.id.gwordLinerlayoutView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Word c = listData.get(position);
        // setModeView does not refresh the list, so rows switch fields only as they are next
        // drawn.
        if(modeview) {
            holder.ngha1extView.setText(c.getTugoc());
            holder.ngha2extView.setText(c.getNghia3());
        }
        else {
            holder.ngha1extView.setText(c.getNghia1());
            holder.ngha2extView.setText(c.getNghia4());
        }

        // An empty dahoc stays white, a non-empty value must parse as an int or parseInt throws
        // NumberFormatException, and any number other than 1 gives white.
        if(c.getDahoc().length() > 0){
            if(Integer.parseInt(c.getDahoc()) == 1) {
                holder.ngha1extView.setTextColor(Color.GREEN);
            } else {
                holder.ngha1extView.setTextColor(Color.WHITE);
            }
        } else {
            holder.ngha1extView.setTextColor(Color.WHITE);
        }

        // The selection colour is set after the dahoc colour, and other rows keep that. The edit
        // highlight below can still override it.
        if (position == seletedPostion) {
            holder.ngha1extView.setTextColor(Color.GREEN);
        }

        // The > 0 test means index 0 never turns magenta: with editIndex 3 only row 3 is magenta,
        // and with editIndex 0 no row is.
        if(GloableVariable.editIndex > 0
                && GloableVariable.editIndex == position ){
            holder.ngha1extView.setTextColor(Color.MAGENTA);
        }




        return convertView;
    }

    public void setListData(List<Word> mListData) {
        listData = mListData;
    }

    /**
     * Removes the first row whose serverid equals the given word's and then refreshes; later rows
     * with the same serverid stay.
     */
    public void removeData(Word mWord) {
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getServerid().compareTo(mWord.getServerid()) == 0) {
                listData.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditmode() {
        return editmode;
    }

    public void setModeView(boolean mode) {
        modeview = mode;
    }

    public void setTaget(List<Word> listPlay1) {
        listTaget = listPlay1;
    }

    public void setSeletedPostion(int postion) {
        seletedPostion = postion;
    }

    public void setFound(int vitri) {
        listData.get(vitri).setFound(true);
    }


}
