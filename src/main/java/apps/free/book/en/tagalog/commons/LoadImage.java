/*
 * Downloads a URL's content and decodes it into a Drawable, closing the stream afterwards. Any
 * failure, including a response that is not a stream, is printed and returns null.
 */
package apps.free.book.en.tagalog.commons;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

public class LoadImage {
	public static Drawable LoadImageFromWebOperations(String url){
		Drawable d=null;
		try(InputStream in=(InputStream) new URL(url).getContent()){
			d=Drawable.createFromStream(in, "src name");
		}
		catch(Exception e){
			System.out.println("Exc="+e);
		}
		return d;
		
	}

}
