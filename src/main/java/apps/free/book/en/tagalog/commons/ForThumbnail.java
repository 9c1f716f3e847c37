/*
 * Decodes the no_image drawable once per instance and returns that same bitmap on each call.
 * RemoveSpace turns each space into an underscore, so "My Book" becomes "My_Book".
 */
package apps.free.book.en.tagalog.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import apps.free.book.en.tagalog.R;

public class ForThumbnail {

	private Bitmap default_Thumbnails;
	
	public ForThumbnail(Context cont){
		default_Thumbnails=BitmapFactory.decodeResource(cont.getResources(), R.drawable.no_image);
	}
	
	public Bitmap getDefault_Thumbnails() {
		return default_Thumbnails;
	}
	
	public String RemoveSpace(String str){
		return str.replace(' ', '_');
	}
}
