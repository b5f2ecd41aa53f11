/*
 * Lists the files in the app's download folder on external storage and passes a tapped entry back
 * to the host activity. onAttach casts the activity to OnDwnldItemSelectedListener and tells
 * MainActivity which section is attached, using the index given to the constructor. Each onStart
 * rescans the folder and rebuilds the list and its click listener. A missing or empty folder shows
 * the no-downloads text in place of a list.
 */
package com.evmenex.wg2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {

	public DownloadsFragment(){
		
	}
	/**
	 * Section index reported in onAttach; with the no-argument constructor selected_frag stays 0.
	 */
	public DownloadsFragment(int position)
	{
		selected_frag = position;
	}
	OnDwnldItemSelectedListener mCallback;
	// The container Activity must implement this interface so the frag can deliver messages
	public interface OnDwnldItemSelectedListener {
		public void onDwnldItemSelected(ArrayList<String> file_name, int position);
	}
	
	int selected_frag;
	
	View rootView;
	ArrayList<String> dList;
	ListView listView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
		return rootView;
	}
		
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that lacks the interface fails here, and the rethrown exception names the
			// activity.
			mCallback = (OnDwnldItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDwnldItemSelectedListener");
		}
		((MainActivity) activity).onSectionAttached(selected_frag);
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		
		// Runs on every start, so files downloaded while the fragment was stopped show up on
		// return; the activity's views already exist by this point.
		list_Files();
		
	}

	
	
	public void list_Files() {
		try{
		String path = (Environment.getExternalStorageDirectory()
				+ File.separator
				+ getActivity().getString(R.string.dir_name));
		File f = new File(path);

		if (f.exists()) {
			// listFiles can return null, for instance when the path is not a directory, so the
			// null check below is needed.
			File file[] = f.listFiles();
			dList = new ArrayList<String>();

			if (file != null && file.length > 0) {
				for (int i=0; i < file.length; i++){
					// Only bare names are kept, in the order listFiles returns them; callers
					// rebuild full paths from the folder name.
					dList.add(file[i].getName());
				}
				TextView tv_path = (TextView)getActivity().findViewById(R.id.tv_path);
				tv_path.setText(path + " :");
				ListAdapter adapter = new ListAdapter(getActivity(), dList);
				listView = (ListView)getActivity().findViewById(R.id.list);
				listView.setAdapter(adapter);
				// Must follow the listView assignment, since setListener attaches to that field.
				setListener();
				
			} else {
				TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
				tv_path.setText(R.string.no_dwnld);
			}
		} else {
			TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
			tv_path.setText(R.string.no_dwnld);
		}
		}
		catch(Exception e){
			// Any failure, such as a null activity, is only logged and leaves the screen as it
			// was.
			e.printStackTrace();
		}
	}
	
	public void setListener() {
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
				
				// Passes the live dList and the tapped row index, so the receiver looks up the
				// name as dList.get(position).
				mCallback.onDwnldItemSelected(dList, position);
			}
		});
	}
	
	
}
