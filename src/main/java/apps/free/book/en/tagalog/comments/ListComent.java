/*
 * Adapter that shows comments in a list, one row each, from three parallel string lists of text,
 * rating and date. add appends to all three lists and then notifies the bound list. getView fills
 * a row_coment layout with the three values at the row's position, reusing the recycled row when
 * there is one.
 */
package apps.free.book.en.tagalog.comments;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.free.book.en.tagalog.R;

// one row a comment: its text, rating and date
public class ListComent extends BaseAdapter {

	private Context context;
	private ArrayList<String> comments = new ArrayList<String>();
	private ArrayList<String> ratings = new ArrayList<String>();
	private ArrayList<String> dates = new ArrayList<String>();

	public ListComent(Context context) {
		this.context = context;
	}

	public ListComent(Context context, ArrayList<String> comments, ArrayList<String> ratings, ArrayList<String> dates) {
		this(context);
		add(comments, ratings, dates);
	}

	/**
	 * Expects the three lists to be the same length, because getCount follows comments alone while
	 * getView reads all three at every position it allows.
	 */
	public void add(ArrayList<String> comments, ArrayList<String> ratings, ArrayList<String> dates) {
		this.comments.addAll(comments);
		this.ratings.addAll(ratings);
		this.dates.addAll(dates);
		notifyDataSetChanged();
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Passing parent with false takes the layout params from the list without attaching
			// the row, since the list attaches it itself.
			row = LayoutInflater.from(context).inflate(R.layout.row_coment, parent, false);
		}
		((TextView) row.findViewById(R.id.row_coment_text)).setText(comments.get(position));
		((TextView) row.findViewById(R.id.row_coment_rating)).setText("Rating: " + ratings.get(position));
		((TextView) row.findViewById(R.id.row_coment_date)).setText(dates.get(position));
		return row;
	}
}
