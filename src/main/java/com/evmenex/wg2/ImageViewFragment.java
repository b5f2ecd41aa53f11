/*
 * Pages through the bundled wallpapers in Lists.images_full and lets the user save the current one
 * to the download folder or set it as the wallpaper. The field position is the shared state:
 * onStart seeds it from the arguments, the arrow buttons move it with wraparound, and
 * copyImageToSD and setWallpaper both read it. Each onStart rewires all four buttons and builds
 * and loads a new interstitial ad. Saving and setting the wallpaper both go through a yes/no
 * dialog first.
 */
package com.evmenex.wg2;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageViewFragment extends Fragment{
	
		/**
		 * Argument key for the starting index into Lists.images_full.
		 */
		static final String ARG_POSITION = "position";
		int mCurrentPosition = -1;
		
		private static final int btn_left = 1;
		private static final int btn_right = 2;
		private static int btn = 0;
		
		/**
		 * Current index into Lists.images_full; every action that reads it assumes it is within 0
		 * to length-1.
		 */
		int position;
		
		private ImageButton right_button;
		private ImageButton left_button;
		private ImageButton save_button;
		private ImageButton set_wall;
		
		TouchImageView imgv;
		/**
		 * Replaced by a new instance on every onStart.
		 */
		private InterstitialAd interstitial;
		
		View rootView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			if (savedInstanceState != null) {
	            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
	        }
			
			rootView = inflater.inflate(R.layout.fragment_imageview, container, false);
	        return rootView;
		}
		
		@Override
		public void onStart() {
			
			super.onStart();
			initListeners();
			Bundle args = getArguments();
	        if (args != null) {
	        	// position must be a valid index into Lists.images_full. The argument sets it on the
	        	// first start only, so a later start keeps the image paged to.
	        	if (imgv == null)
	        		position = args.getInt(ARG_POSITION);
	        	// The view is looked up again on each start, because rootView is replaced whenever
	        	// the view is recreated.
	        	imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
	        	imgv.setImageResource(Lists.images_full[position]);
	        	
	        }
	        
	        interstitial = new InterstitialAd(getActivity());
			// The ad unit id comes from a string resource, and loading begins at once.
			interstitial.setAdUnitId(getString(R.string.inter_ad_unit_id));
			AdRequest adRequest_INTER = new AdRequest.Builder()
	        .build();
			interstitial.loadAd(adRequest_INTER);
			
		}
			
		@Override
	    public void onDetach() {
	        super.onDetach();
	        
	    }
		
		
		
		private void initListeners() {
			right_button = (ImageButton) rootView.findViewById(R.id.right_button);
			right_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { right_btn_click(); }
			});
			left_button = (ImageButton) rootView.findViewById(R.id.left_button);
			left_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { left_btn_click(); }
			});
			save_button = (ImageButton) rootView.findViewById(R.id.save_button);
			save_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The confirmation dialog only appears when storage is writable; otherwise
					// ExtMemAvailable has already shown a toast.
					if(ExtMemAvailable())
						dialog_copyImage();
				}
			});
			set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
			set_wall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
						dialog_setwall();
					
				}
			});
		}
	
	public void right_btn_click()
	{
		// Wraps past the end: with three images, position 2 goes to 0.
		if((position + 1) == Lists.images_full.length)
			position = 0;
		else
			position++;
		// Clears zoom and pan so the next image does not inherit the previous image's view state.
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[position]);
	}
	
	public void left_btn_click()
	{
		// Wraps before the start: with three images, position 0 goes to 2.
		if(position == 0)
			position = Lists.images_full.length - 1;
		else
			position--;
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[position]);
	}
	
	public void dialog_copyImage() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		builder.setMessage(R.string.dialog_save_image)
		       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   copyImageToSD();
		           }
		       })
		       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		               
		           }
		       })
		       .setTitle(R.string.save);
		
		AlertDialog alertDialog = builder.create();
        alertDialog.show();
		
	}
	
	private void copyImageToSD() 
	{
		try{
   			 String StorageDirectory = (Environment.getExternalStorageDirectory().toString()
   					 + File.separator
   					 + getActivity().getString(R.string.dir_name));

   				 File file = new File(StorageDirectory);
   				 // The result of mkdirs is not checked; if the folder still cannot be made,
   				 // opening the stream below throws and the error toast is shown.
   				 file.mkdirs();
 
   				 // The file name is built from the index, so position 2 saves as image2.JPEG, and
   				 // saving the same image again overwrites that file.
   				 FileOutputStream outStream = new FileOutputStream(file.getPath() + File.separator + "image"+position+".JPEG");
   				 // Copies the drawable's raw bytes unchanged, with no re-encoding, whatever its
   				 // actual format.
   				 InputStream in = getResources().openRawResource(Lists.images_full[position]);
   				 byte[] buff = new byte[1024];
   				 int read = 0;
   				 try {
   					// read returns -1 at end of stream, so the loop stops then; it copies in
   					// chunks of up to 1024 bytes.
   					while ((read = in.read(buff)) > 0) {
   						 outStream.write(buff, 0, read);
   					}
 
   				 } finally {
   					// Both streams are closed even if a write fails, and that exception still
   					// reaches the outer catch and its error toast.
   					in.close();
   					outStream.close();
   				 }
   				 // The toast shows the saved message followed by a separator and the folder name,
   				 // not the file name.
   				 Toast.makeText(getActivity(), getActivity().getString(R.string.saved) + File.separator + getActivity().getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getActivity(), getActivity().getString(R.string.err_saved), Toast.LENGTH_SHORT).show();
		}

	}
	
	public void dialog_setwall() 
	{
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
			
			
				// Sets the wallpaper straight from the drawable resource, so no bitmap is kept in
				// this class.
				myWallpaperManager.setResource(Lists.images_full[position]);
			
			    Toast.makeText(getActivity(), getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT).show();
		

		} catch (Exception e) {
		    e.printStackTrace();
		    Toast.makeText(getActivity(), getActivity().getString(R.string.err_wall_set), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * True only when storage is mounted for writing; otherwise it shows the missing-storage toast
	 * and returns false.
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
