/*
 * Robolectric tests drive the real activity through view clicks, dialog answers, menu selection
 * and synthetic touch events. Each step idles the main looper so that fragment commits and posted
 * work finish before the checks run. Every test shares the activity built in start, and reads back
 * the latest toast and dialog that the shadows record. The tests cover wrapped paging, zoom reset,
 * saving into the external Wallpapers folder with its failure toasts, setting a wallpaper, and the
 * downloads list with its detail view and Back.
 */
package com.evmenex.wg2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	/** Starts the manifest's launcher activity, as the launcher does. */
	@Before
	public void start() throws Exception {
		// The launcher is resolved from the manifest, so the cast below fails if it is not
		// MainActivity.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evmenex.wg2");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible.
		activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
		idle();
	}

	@Test
	public void opensOnTheFirstWallpaper() {
		assertEquals("Wallpapers", activity.getTitle().toString());
		assertShows(0);
	}

	@Test
	public void pagesAndWrapsAtBothEnds() {
		// Left from position 0 wraps to 2, the last; right from 2 wraps back to 0.
		click(R.id.left_button);
		assertShows(2);
		click(R.id.right_button);
		assertShows(0);
		click(R.id.right_button);
		assertShows(1);
	}

	@Test
	public void pinchZoomsAndTheNextStepShowsTheImageUnzoomed() {
		TouchImageView image = image();
		// This is the fitted horizontal scale before any zoom, read from the image matrix.
		float fitted = scale(image);
		// The span grows from 100 to 500 pixels, a fivefold spread, but the test requires only
		// more than double.
		pinch(image, 100, 500);
		assertTrue(scale(image) > fitted * 2);
		click(R.id.right_button);
		assertShows(1);
		// After paging, the new image must be back at the fitted scale.
		assertEquals(fitted, scale(image), 0.001f);
	}

	@Test
	public void savesTheImageBytesAndOverwritesOnSavingAgain() throws Exception {
		// Without a mounted state, saving stops at the storage check; see the next test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.right_button);
		// The saved file is named after the shown position, here 1.
		File saved = new File(folder(), "image1.JPEG");
		save();
		assertEquals("Image saved to/Wallpapers", ShadowToast.getTextOfLatestToast());
		byte[] raw = readResource(Lists.images_full[1]);
		// A byte-for-byte match means the resource is copied raw, not re-encoded from a bitmap.
		assertArrayEquals(raw, Files.readAllBytes(saved.toPath()));
		// Filling the file with 5000 zero bytes makes the second save prove that it replaces the
		// file.
		Files.write(saved.toPath(), new byte[5000]);
		save();
		assertArrayEquals(raw, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void saveFailuresShowTheirToasts() throws Exception {
		// Storage is still unmounted here, so the click fails before any confirmation dialog
		// appears.
		click(R.id.save_button);
		assertEquals("External storage is not available", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A plain file named Wallpapers sits where the folder should be, which makes the write
		// fail.
		assertTrue(folder().createNewFile());
		save();
		assertEquals("The image could not be saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsTheShownImageAsTheWallpaper() {
		click(R.id.right_button);
		click(R.id.set_wall);
		answer(DialogInterface.BUTTON_POSITIVE);
		// The shadow records which resource id was set, and it must be the one for position 1.
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(Lists.images_full[1]));
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadsListsTheSavedFiles() {
		ListView list = saveTwoAndOpenDownloads();
		assertEquals("Downloads", activity.getTitle().toString());
		// The label shows the folder path followed by " :".
		assertEquals(folder().getPath() + " :", text(R.id.tv_path));
		String[] names = { (String) list.getItemAtPosition(0), (String) list.getItemAtPosition(1) };
		// Listing order is not fixed, so the names are sorted before they are compared.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "image0.JPEG", "image1.JPEG" }, names);
	}

	@Test
	public void downloadsWithNoFolderOrAnEmptyOneSaysSo() {
		// First there is no folder at all, then an empty one; both must show the same message.
		openDownloads();
		assertEquals("No downloads yet", text(R.id.tv_path));
		assertTrue(folder().mkdirs());
		openDownloads();
		assertEquals("No downloads yet", text(R.id.tv_path));
	}

	@Test
	public void tappingADownloadOpensItAndBackReturnsToTheList() {
		ListView list = saveTwoAndOpenDownloads();
		// The name is read before the tap because the row order is unknown, and it decides which
		// image should appear.
		String name = (String) list.getItemAtPosition(1);
		shadowOf(list).performItemClick(1);
		idle();
		// The detail fragment replaced the container, so the list view is gone.
		assertNull(activity.findViewById(R.id.list));
		assertShows(name.equals("image1.JPEG") ? 1 : 0);
		activity.onBackPressed();
		idle();
		assertEquals(folder().getPath() + " :", text(R.id.tv_path));
		assertNotNull(activity.findViewById(R.id.list));
	}

	@Test
	public void setsADownloadAsTheWallpaperOnlyOnYes() {
		shadowOf(saveTwoAndOpenDownloads()).performItemClick(0);
		idle();
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		click(R.id.set_wall);
		// Answering No must leave the system wallpaper unset.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
		click(R.id.set_wall);
		answer(DialogInterface.BUTTON_POSITIVE);
		// The wallpaper bitmap must equal the one decoded for display.
		assertTrue(((BitmapDrawable) image().getDrawable()).getBitmap()
				.sameAs(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Lists.images_full maps a position to its resource; sameAs compares the two bitmaps pixel by
	 * pixel.
	 */
	private void assertShows(int position) {
		BitmapDrawable shown = (BitmapDrawable) image().getDrawable();
		BitmapDrawable wanted = (BitmapDrawable) activity.getResources().getDrawable(Lists.images_full[position]);
		assertTrue(wanted.getBitmap().sameAs(shown.getBitmap()));
	}

	private void save() {
		click(R.id.save_button);
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * The menu is built by the activity's own code, so item 1 is the second entry of the sections
	 * array.
	 */
	private void openDownloads() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(1));
		idle();
	}

	/**
	 * Saves position 0, then position 1, leaving image0.JPEG and image1.JPEG in the folder.
	 */
	private ListView saveTwoAndOpenDownloads() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		save();
		click(R.id.right_button);
		save();
		openDownloads();
		return (ListView) activity.findViewById(R.id.list);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void answer(int button) {
		// Only the most recently shown dialog is answered.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private TouchImageView image() {
		return (TouchImageView) activity.findViewById(R.id.image_disp);
	}

	private File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Wallpapers");
	}

	private byte[] readResource(int id) throws Exception {
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	/**
	 * MSCALE_X of the image matrix serves as the zoom level.
	 */
	private static float scale(TouchImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Two fingers that start `from` pixels apart about the centre and spread to `to`. */
	private static void pinch(TouchImageView image, int from, int to) {
		// Both fingers stay on the horizontal line through the view's centre, symmetric about it.
		float x = image.getWidth() / 2f;
		float y = image.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y, x, y, 1));
		// The second finger's pointer index, 1, is shifted into the action bits.
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - from / 2f, y, x + from / 2f, y, 2));
		// It moves in 20-pixel steps, so spans 100 to 500 give 21 moves.
		for (int span = from; span <= to; span += 20)
			image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x - span / 2f, y, x + span / 2f, y, 2));
	}

	/**
	 * Only the first count points are used, so count 1 ignores the second point; the trailing
	 * zeros and ones are the meta state, button state, precisions, device, edge flags, source and
	 * flags.
	 */
	private static MotionEvent touch(long down, int action, float x0, float y0, float x1, float y1, int count) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		float[][] points = { { x0, y0 }, { x1, y1 } };
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void idle() {
		// This runs every task queued on the main looper, including fragment transactions that
		// commit posted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
