/*
 * Hosts two sections and swaps fragments in one container. The options menu is built from the
 * sections string array, and each item's id is its index, which openSection receives back. Section
 * 0 shows ImageViewFragment at position 0 and sets the title. Any other index shows
 * DownloadsFragment. Picking a download replaces the list with DwnldIVFrag on the back stack.
 */
package com.evmenex.wg2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * Hosts the two sections, Wallpapers and Downloads, which the options menu opens.
 */
public class MainActivity extends FragmentActivity implements DownloadsFragment.OnDwnldItemSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only on a fresh start, because after recreation the fragment manager restores the
		// fragment that was shown, and replacing it would lose that state.
		if (savedInstanceState == null)
			openSection(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] sections = getResources().getStringArray(R.array.sections);
		// Index i is both the item id and its order, so selection maps straight back to the array
		// index.
		for (int i = 0; i < sections.length; i++)
			menu.add(Menu.NONE, i, i, sections[i]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		openSection(item.getItemId());
		return true;
	}

	public void openSection(int number) {
		Fragment fragment;
		if (number == 0) {
			fragment = new ImageViewFragment();
			Bundle args = new Bundle();
			args.putInt(ImageViewFragment.ARG_POSITION, 0);
			fragment.setArguments(args);
			onSectionAttached(number);
		} else {
			fragment = new DownloadsFragment(number);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	public void onSectionAttached(int number) {
		// The number must be a valid index into the sections array, or this throws.
		setTitle(getResources().getStringArray(R.array.sections)[number]);
	}

	@Override
	public void onDwnldItemSelected(ArrayList<String> file_name, int position) {
		DwnldIVFrag fragment = new DwnldIVFrag();
		Bundle args = new Bundle();
		args.putString(DwnldIVFrag.ARG_FILE_NAME, file_name.get(position));
		fragment.setArguments(args);
		// The back stack entry lets Back pop back to the downloads list instead of finishing the
		// activity.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
				.addToBackStack(null).commit();
	}
}
