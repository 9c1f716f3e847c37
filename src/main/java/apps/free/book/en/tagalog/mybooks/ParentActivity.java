package apps.free.book.en.tagalog.mybooks;

import android.app.Activity;

public abstract class ParentActivity extends Activity {

	// shows the screen's banner, or hides it when the ads are removed
	public abstract void loadAd();
}
