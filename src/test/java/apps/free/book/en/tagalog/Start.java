package apps.free.book.en.tagalog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apps.free.book.en.tagalog.comments.ViewComments;
import apps.free.book.en.tagalog.commons.ConstStrings;

import com.sun.net.httpserver.HttpServer;

import service.GetCommentList;

/**
 * The README's start: the comments screen of book -Dbook=ID under Robolectric, with the comment
 * service stand-in answering; presses "Load more" -Dmore=N times, prints the rows and the toast,
 * and writes a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer server = GetCommentList.start();
		String book = System.getProperty("book", "7");
		ViewComments activity = open(book).get();
		for (int more = Integer.getInteger("more", 0); more > 0 && footer(activity) != null; more--) {
			footer(activity).performClick();
			await();
		}
		ListView list = activity.findViewById(R.id.viewcoment_listview);
		for (int i = 0; i < rows(list); i++) {
			System.out.println("Row " + (i + 1) + ": " + row(list, i));
		}
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/comments-" + book + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
		server.stop(0);
	}

	/** Starts ViewComments for the book as the host does, and waits for its first page. */
	public static ActivityController<ViewComments> open(String book) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewComments.class)
				.putExtra(ConstStrings.PARAMIDBOOK, book);
		ActivityController<ViewComments> controller = Robolectric.buildActivity(ViewComments.class, intent).setup();
		await();
		return controller;
	}

	/** Runs the main looper until the "Please wait ..." dialog has gone (10 s at most). */
	public static void await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static View footer(ViewComments activity) {
		return activity.findViewById(R.id.footer_button_loadMore);
	}

	/** The comment rows that the list holds, its footer left out. */
	public static int rows(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** The row at the position as ListComent shows it: comment | rating | date. */
	public static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.row_coment_text) + " | " + text(row, R.id.row_coment_rating) + " | "
				+ text(row, R.id.row_coment_date);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
