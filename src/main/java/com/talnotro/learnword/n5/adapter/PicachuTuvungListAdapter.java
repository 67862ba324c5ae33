/*
 * Feeds a list or grid view with game words, one row per Word in the static listData, showing each
 * word's tugoc text. getView reuses rows through a ViewHolder kept in the view tag. It greys out
 * words marked found, paints the row at the static seletedPostion blue, and scales the text by
 * zoomlevel. Callers change state with setFound, setSeletedPostion, removeData and the zoom
 * methods, and only removeData and the zoom methods call notifyDataSetChanged themselves.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PicachuTuvungListAdapter extends BaseAdapter {
    private String TAG = "PicachuTuvungListAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so every instance shares one list, and the last constructor or setListData call
     * decides what all of them show.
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
     * A static int starts at 0, so row 0 is painted blue until a caller sets another position,
     * while -1 or any index past the end paints none.
     */
    public static int seletedPostion;
    /**
     * Multiplier on the 12sp base text size; it starts at 1 and zoomin keeps it at 0.5 or above.
     */
    private float zoomlevel ;

    public class ViewHolder {
        LinearLayout wordLinerLayout;
        TextView wordTextView;
    }

    public PicachuTuvungListAdapter(Activity context,
                                    List<Word> _listData, gameplayinter gameinter) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        listData = _listData;
        mgameinter = gameinter;
        listTaget = new ArrayList<Word>();
        modeview = true;
        zoomlevel = 1;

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
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached in the tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.game_list_item, null);
            holder = new ViewHolder();
            holder.wordTextView = (TextView) convertView.findViewById(R.id.gwordTextViewView);
            holder.wordLinerLayout = (LinearLayout) convertView.findViewById(R.id.gwordLinerlayoutView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Word c = listData.get(position);

        holder.wordTextView.setText(c.getTugoc());
        if (!c.isFound()) {
            holder.wordTextView.setTextColor(Color.WHITE);
        } else  holder.wordTextView.setTextColor(Color.GRAY);

        // After three zoomout calls from the start, zoomlevel is about 1.3 and the text is 12 ×
        // 1.3 = 15.6.
        holder.wordTextView.setTextSize(12 * zoomlevel);

        if(position == seletedPostion) holder.wordLinerLayout.setBackgroundColor(Color.BLUE);
        else holder.wordLinerLayout.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    public void setListData(List<Word> mListData) {
        listData = mListData;
    }

    /**
     * Matches by serverid, removes only the first match and then refreshes; when nothing matches,
     * only the refresh happens.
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

    /**
     * Changes only the Word, so the grey colour shows when the view next redraws that row.
     */
    public void setFound(int vitri) {
        listData.get(vitri).setFound(true);
    }

    public void zoomin(){
        // Each call takes 0.1 off the level and shrinks the text, down to a level of 0.5.
        zoomlevel = (float) Math.max(0.5, zoomlevel - 0.1);

        notifyDataSetChanged();

    }
    public void zoomout(){
        zoomlevel += 0.1;
        notifyDataSetChanged();
    }

}
