/*
 * Shows one downloaded image full screen and offers to set it as the wallpaper. onStart wires the
 * set-wallpaper button, then reads the file name from the arguments, joins it onto the download
 * folder path, decodes the file into bitmap and displays it. The button opens a confirmation
 * dialog whose yes branch hands that same bitmap to WallpaperManager. Without arguments the
 * listener is still wired but bitmap stays unset.
 */
package com.evmenex.wg2;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;

public class DwnldIVFrag extends Fragment{
	
		/**
		 * Argument key holding a bare file name relative to the download folder, as collected by
		 * DownloadsFragment.
		 */
		static final String ARG_FILE_NAME = "file_name";
		int mCurrentPosition = -1;
		
		private static final int btn_left = 1;
		private static final int btn_right = 2;
		private static int btn = 0;
		String file_name;
		
		private ImageButton set_wall;
		
		TouchImageView imgv;
		
		View rootView;
		/**
		 * Decoded once per start and reused by setWallpaper, so the wallpaper is exactly the image
		 * on screen.
		 */
		Bitmap bitmap;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			if (savedInstanceState != null) {
	            mCurrentPosition = savedInstanceState.getInt(ARG_FILE_NAME);
	        }
			
			rootView = inflater.inflate(R.layout.fragment_d_imageview, container, false);
	        return rootView;
		}
		
		@Override
		public void onStart() {
			
			super.onStart();
			// Looks up views through rootView, so onCreateView must have run first.
			initListeners();
			Bundle args = getArguments();
	        if (args != null) {
	        	file_name = args.getString(ARG_FILE_NAME);
	        	
	        	// For example, a file name of a.jpg becomes <external storage>/<dir_name>/a.jpg.
	        	String file_path = (Environment.getExternalStorageDirectory()
		   				 + File.separator
		   				 + getActivity().getString(R.string.dir_name) 
		   				 + File.separator
		   				 + file_name);
	        	
	        	// decodeFile returns null when the file is missing or cannot be decoded, and that
	        	// null is what gets displayed and later set.
	        	bitmap = BitmapFactory
   					 .decodeFile(file_path);
	        	
	        	imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
	        	imgv.setImageBitmap(bitmap);
	        }	
		}
			
		@Override
	    public void onDetach() {
	        super.onDetach();
	        
	    }
		
		
		
		private void initListeners() {
			set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
			set_wall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
						dialog_setwall();
					
				}
			});
		}
	
	public void dialog_setwall() 
	{
		// The negative button has an empty handler; choosing it just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		builder.setMessage(R.string.dialog_setwall)
		       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   setWallpaper();
		           }
		       })
		       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		               
		           }
		       })
		       .setTitle(R.string.wall);
		
		AlertDialog alertDialog = builder.create();
        alertDialog.show();
		
	}
	
	public void setWallpaper() 
	{
		WallpaperManager myWallpaperManager
		    = WallpaperManager.getInstance(getActivity());
		
		try {
			
			
				// setBitmap can throw, for example an IOException; the catch below turns any
				// failure into the error toast.
				myWallpaperManager.setBitmap(bitmap);
			
			    Toast.makeText(getActivity(), getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT).show();
		

		} catch (Exception e) {
		    e.printStackTrace();
		    Toast.makeText(getActivity(), getActivity().getString(R.string.err_wall_set), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Returns true only when storage is mounted for writing; otherwise it shows the
	 * missing-storage toast and returns false.
	 */
	public boolean ExtMemAvailable() 
	{
        boolean itWorks = false;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) && !android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(android.os.Environment.getExternalStorageState())) {
            itWorks = true;
        } else {
            Toast.makeText(getActivity(), R.string.ext_storage_miss, Toast.LENGTH_SHORT).show();
        }
        return itWorks;
    }	
	
	}
