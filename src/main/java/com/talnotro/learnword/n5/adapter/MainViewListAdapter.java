/*
 * Builds the main menu: each MainItem in the static listData becomes a row whose text and
 * background drawable are chosen by the item's id, from 0 to 7. getView stores the item on the
 * row's LinearLayout and registers the adapter itself as its click listener. onClick then reads
 * the item back from the tag and acts on the same id. Ids 0 to 6 open another screen through
 * ChangeScreen.goToScreen and then finish the hosting activity, while id 7 shows the finish-app
 * dialog from UiUntil. The context must be an Activity, which the constructor's parameter type
 * ensures.
 */
package com.talnotro.learnword.n5.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.model.MainItem;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.List;
import java.util.Random;

public class MainViewListAdapter extends BaseAdapter implements View.OnClickListener {
	private String TAG = "MainViewListAdapter";

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Static, so every instance shares the list last set by a constructor or by setListData.
	 */
	public static List<MainItem> listData;
	
	public static int seletedPostion;
	private MainItem seletedItem;
	private ViewHolder selectedViewHolder;
	private String mUserId;
	private Random myRandom;
	private boolean editmode;
	private boolean modeview;

	public MainViewListAdapter(Activity context, List<MainItem> _listData) {
		editmode = false;
		// Kept as a Context but always an Activity here, which the casts in onClick rely on.
		mContext = context;
		mInflater = LayoutInflater.from(context);
		listData = _listData;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

		// Inflates mainview_list_item only for a new row; recycled rows reuse the ViewHolder kept
		// as the view's tag.
		if (view == null) {

			view = mInflater.inflate(R.layout.mainview_list_item, null);
			holder = new ViewHolder();

			holder.mainTextView = (TextView) view.findViewById(R.id.mainviewtv);
			holder.mainLinerLayout = (LinearLayout) view.findViewById(R.id.mainviewbtn);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		MainItem c = listData.get(position);
		// The id picks both the label and the background, e.g. id 3 shows the kiemtra string on
		// the kiemtrabtn background; ids outside 0 to 7 set neither.
		switch (c.getId()) {
		case 0:
			holder.mainTextView.setText(mContext.getString(R.string.hoctuvung));
			holder.mainLinerLayout.setBackgroundResource(R.xml.hoctuvungbtn);
			break;
		case 1:
			holder.mainTextView.setText(mContext.getString(R.string.gamechonchu));
			holder.mainLinerLayout.setBackgroundResource(R.xml.gamechonchubtn);
			break;
		case 2:
			holder.mainTextView.setText(mContext.getString(R.string.gamepicachu));
			holder.mainLinerLayout.setBackgroundResource(R.xml.picachugamebtn);
			break;
		case 3:
			holder.mainTextView.setText(mContext.getString(R.string.kiemtra));
			holder.mainLinerLayout.setBackgroundResource(R.xml.kiemtrabtn);
			break;
		case 4:
			holder.mainTextView.setText(mContext.getString(R.string.quanlytuvung));
			holder.mainLinerLayout.setBackgroundResource(R.xml.quanlytuvungbtn);
			break;
		case 5:
			holder.mainTextView.setText(mContext.getString(R.string.history));
			holder.mainLinerLayout.setBackgroundResource(R.xml.historybtn);
			break;
		case 6:
			holder.mainTextView.setText(mContext.getString(R.string.help));
			holder.mainLinerLayout.setBackgroundResource(R.xml.helpbtn);
			break;
		case 7:
			holder.mainTextView.setText(mContext.getString(R.string.thoat));
			holder.mainLinerLayout.setBackgroundResource(R.xml.thoatbtn);
			break;

		default:
			break;
		}
		// Tagging the layout with the current item is how onClick knows which entry was tapped. It
		// is redone on every call because a recycled row may now show a different item.
		holder.mainLinerLayout.setTag(c);
		holder.mainLinerLayout.setOnClickListener(this);

		return view;
	}

	public void setListData(List<MainItem> mListData) {
		listData = mListData;
	}

	public class ViewHolder {
		TextView mainTextView;
		LinearLayout   mainLinerLayout;

	}

	public boolean isEditmode() {
		return editmode;
	}

	public void setModeView(boolean editmode) {
		modeview = editmode;
	}

	public void setSeletedPostion(int position) {
		seletedPostion = position;
	}

	@Override
	public void onClick(View view) {
		// The tag was set in getView, so it holds a MainItem for every view wired up there.
		MainItem c = (MainItem)view.getTag();
		Log.v(TAG,"onItemClick c.getId()" +c.getId());
		switch (c.getId()) {
		case 0:
			Log.v(TAG,"onItemClick case 0");
			// Passes "MainActivity" as the source screen name, then finishes this activity so it
			// does not stay in the back stack under the new screen.
			ChangeScreen.goToScreen(mContext, ChangeScreen.HoctuvungActivity, "MainActivity");
			((Activity) mContext).finish();
			break;
		case 1:
			ChangeScreen.goToScreen(mContext, ChangeScreen.GameActivity,"MainActivity");
			((Activity) mContext).finish();

			break;
		case 2:
			ChangeScreen.goToScreen(mContext, ChangeScreen.PicachuGameActivity,"MainActivity");
			((Activity) mContext).finish();
			break;
		case 3:
			ChangeScreen.goToScreen(mContext, ChangeScreen.KiemtraChooseActivity,"MainActivity");
			((Activity) mContext).finish();

			break;
		case 4:
			ChangeScreen.goToScreen(mContext, ChangeScreen.DanhsachActivity,"MainActivity");
			((Activity) mContext).finish();

			break;
		case 5:
			ChangeScreen.goToScreen(mContext, ChangeScreen.HistoryActivity,"MainActivity");
			((Activity) mContext).finish();
			break;
		case 6:
			ChangeScreen.goToScreen(mContext, ChangeScreen.HelpActivity,"MainActivity");
			((Activity) mContext).finish();
			break;
		case 7:
			// Unlike the other cases, the activity is not finished here and stays open while the
			// dialog shows.
			UiUntil.showDialogForFinishApp((Activity)mContext);
			break;

		}
		
	}

}
