/*
 * Shows the comments for one book in a list, fetched from the comment service one page at a time.
 * onCreate reads the book id, sets up the list with a load-more footer and asks for the first
 * page, and the footer button asks for each later one. Each request runs parserxml on a new thread
 * under a progress dialog, then posts FINISH to hRefresh so updateInterface runs on the UI thread.
 * The paging fields are written by that worker and read on the UI thread. A Flurry session spans
 * onStart to onStop, and a banner ad shows unless ads are removed.
 */
package apps.free.book.en.tagalog.comments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import apps.free.book.en.tagalog.R;
import apps.free.book.en.tagalog.commons.ConstStrings;
import apps.free.book.en.tagalog.commons.FlurryEvent;
import apps.free.book.en.tagalog.marketing.common.MarketingCommon;
import apps.free.book.en.tagalog.mybooks.ParentActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ViewComments extends ParentActivity {

	/**
	 * Book id taken from the launching intent's PARAMIDBOOK extra in onCreate and sent as the
	 * idBook parameter of every request.
	 */
	private String idbook ="";
	// server's URL
	private String link = ConstStrings.URLGETCOMMENT ;
	
	/**
	 * The from and to values of the next request, 0 and 10 at first. parserxml moves both forward
	 * only after a page parses without throwing, so a failed load is retried with the same range.
	 */
	private int Start =0;
	private int End =10; 
	/**
	 * Page step: after each page End grows by jumb + 1, and a page with fewer than jumb comments
	 * is taken as the last.
	 */
	private int jumb =10;
	/**
	 * True until the first page parses. That page replaces mylist with a filled ListComent, and
	 * later pages are appended to it.
	 */
	private boolean isfirst = true;
	private ProgressDialog pd;

    private ListComent mylist;
	private ListView mylistview;
	/**
	 * Count of comments in the latest page, set on the worker thread and compared with jumb in
	 * updateInterface.
	 */
	private int number=0;
	private final int FINISH=1;
	/**
	 * Footer holding the load-more button; it is removed once a short page comes back.
	 */
	private View footer;
	
	@Override
	protected void onResume() {
		super.onResume();
		MarketingCommon.parent = this;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewcoment);	
		// Must follow setContentView, because loadAd looks up the ad view in this layout.
		loadAd();
		idbook=getIntent().getStringExtra(ConstStrings.PARAMIDBOOK);
		// Placeholder only: the first parsed page replaces this object, and nothing is bound to
		// the list until updateInterface sets the adapter.
		mylist = new ListComent(this);
		mylistview = findViewById(R.id.viewcoment_listview);
		mylistview.setItemsCanFocus(false);// to listview onItemListener working ...
	    footer =getLayoutInflater().inflate(R.layout.footer_view, null);
		// The footer is added before any adapter is set, which older Android versions require for
		// footer views.
		mylistview.addFooterView(footer);
		showparserxml();
		Button loadmore= findViewById(R.id.footer_button_loadMore);
		loadmore.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				showparserxml();
			}
		});
	}
    /**
     * Appends the query to URLGETCOMMENT, so that constant must carry no query of its own. For
     * example, start 11 and end 21 give ?idBook=<id>&from=11&to=21 followed by SECURITY_STRING.
     */
    public URL getUrl(int start,int end) throws MalformedURLException {

    	String linksw = link + "?idBook="+idbook+"&from="+start+"&to="+end;

    	linksw = linksw + ConstStrings.SECURITY_STRING;

    	// credentials are left out of the log
    	Log.v("Value", linksw.replace(ConstStrings.SECURITY_STRING, ""));

    	return new URL(linksw);

    }

	/**
	 * Each call opens a new dialog and starts a new thread; pd then refers to the newest dialog,
	 * which updateInterface dismisses.
	 */
	public void showparserxml(){
		pd= ProgressDialog.show(this, "", "Please wait ...",true);
		// init new thread to load data from server
		Thread loadThread = new Thread() {
			public void run() {
				try {
					parserxml();
				} catch (ParserConfigurationException e) {

				} catch (SAXException e) {}
				 catch (IOException e){}
				 // Sent whether parsing succeeded or threw, so the dialog is dismissed and the
				 // list rebound in both cases.
				 hRefresh.sendEmptyMessage(FINISH);
				
				try {
					this.finalize();
				} catch (Throwable e1) {

				}
			}
		};
		loadThread.start();

	}
	// update display
	public void updateInterface(){
		// Setting the adapter after every page binds the list to the current mylist, which the
		// first page replaced.
		mylistview.setAdapter(mylist);
		pd.dismiss();
		// A page shorter than jumb ends paging. With jumb 10, a page of 7 comments removes the
		// footer and shows the toast, while a page of exactly 10 keeps the button.
		if(number<jumb){
			mylistview.removeFooterView(footer);
			Toast.makeText(this, "The end", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Created on the UI thread, so handleMessage and therefore updateInterface run there.
	 */
	Handler hRefresh=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FINISH:
				updateInterface();
				break;

			default:
				break;
			}
		}
	};


    /**
     * Runs on the worker thread. It reads the response as UTF-8 through a SAX parse into
     * ParserXMLViewComent, then stores the page and advances the range.
     */
    public void parserxml() throws ParserConfigurationException, SAXException, MalformedURLException, IOException{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		ParserXMLViewComent parserhandler= new ParserXMLViewComent();
		InputStream myInputStream =getUrl(Start, End).openStream();
        Reader reader = new InputStreamReader(myInputStream, "UTF-8");
        InputSource myInputSource = new InputSource(reader);
		myInputSource.setEncoding("UTF-8");
		
		try {
			sp.parse(myInputSource, parserhandler);
		} finally {
			// Closing the reader also closes the network stream, even when parse throws.
			reader.close();
		}
		//add view
		if (isfirst){
			// Built off the UI thread; this is acceptable only because the new list is not shown
			// until updateInterface sets it as the adapter.
			mylist=new ListComent(this,parserhandler.getValueComment(),parserhandler.getValueRating(),parserhandler.getValueDate());
			isfirst=false;
		}else runOnUiThread(new Runnable() {
			// the list reads the bound adapter on the UI thread
			public void run() {
				mylist.add(parserhandler.getValueComment(), parserhandler.getValueRating(),parserhandler.getValueDate());
			}
		});
		number=parserhandler.getValueComment().size();
		// Advances the range: 0 to 10 becomes 11 to 21, then 22 to 32.
		Start=End+1; 
		End=End+jumb+1;
	}

    @Override
    public void onDestroy(){
        super.onDestroy();

    }
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// Back finishes the activity and the key is still passed on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish(); 

		}

		return super.onKeyDown(keyCode, event);  
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each start–stop span is one session.
		FlurryAgent.onStartSession(this, ConstStrings.FLURRY_API_KEY_OF_APP);
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override
	public void loadAd (){
	

		AdView adView = findViewById(R.id.adView);

		// When ads are removed, the banner is disabled and set to GONE so it takes no layout
		// space. Otherwise each ad event is logged to Flurry with the default parameters.
		if (MarketingCommon.isAdsRemoved == false) {
			adView.setEnabled(true);
			adView.setVisibility(View.VISIBLE);

			adView.setAdListener(new AdListener() {
	
				@Override
				public void onAdLoaded() {

					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_LOADED,
							FlurryEvent.defaultParams());

					super.onAdLoaded();
				}

				@Override
				public void onAdClosed() {

					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_CLOSED,
							FlurryEvent.defaultParams());

					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_LOAD_FAILD,
							FlurryEvent.defaultParams());

					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLeftApplication() {

					FlurryAgent.logEvent(
							FlurryEvent.ADMOB_BANNER_LEFT_APPLICATION,
							FlurryEvent.defaultParams());

					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened() {

					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_OPENED,
							FlurryEvent.defaultParams());

					super.onAdOpened();
				}

			});
		

			// The emulator is registered as a test device, so requests made from it receive test
			// ads.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(com.google.ads.AdRequest.TEST_EMULATOR).build();

			adView.loadAd(adRequest);

		} else {
			adView.setEnabled(false);
			adView.setVisibility(View.GONE);
		}

	}

}
