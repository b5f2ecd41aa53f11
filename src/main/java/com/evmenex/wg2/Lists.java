/*
 * Holds static tables of resource ids, file names and download URLs shared across the app.
 * audio_display, audio_save_name and audio_links are parallel: the first index is a genre and the
 * second a track, so one [genre][track] pair gives the title string, the local file name and the
 * remote URL. Only row 0 has entries; rows 1 to 5 are empty. images_full is the list that
 * ImageViewFragment pages through.
 */
package com.evmenex.wg2;

public class Lists {
	/**
	 * Must stay above audio_links, because static fields are set in textual order; moved below it,
	 * the links would be built with null and start with "null/bhjn/".
	 */
	static String domain_name = getDomain();
	
	/**
	 * Empty array; nothing in this class fills it.
	 */
	static int[] gList = {};


	//////////////////audio_display Strings //////////////////////
	static int[][] audio_display = {
			
			{ //Tuhi Waheguru
				R.string.song1,
				R.string.song2,
				R.string.song3,
				R.string.song4,
				R.string.song5,
				R.string.song6,
				R.string.song7,
				R.string.song8,
				R.string.song9,
				R.string.song10,
				R.string.song11,
				R.string.song12, 
				R.string.song13, 
				R.string.song14, 
				R.string.song15,
				R.string.song16, 
				R.string.song17,
			},
			{},{},{},{},{},
	};
	
	//////////////////audio_save_name Strings //////////////////////
	static String[][] audio_save_name = {
			
			{ //Tuhi Waheguru
				"1_Tuhi_waheguru.mp3",
				"2_Parmeshar_Ditta_Banna.mp3",
				"3_Phi_ Chadey_Divas.mp3",
				"4_Mera_Mujh_Mein.mp3",
				"5_Dhan_Suvela.mp3",
				"6_Teh_Sahib_Ki_Main.mp3",
				"7_Tan_Man_Hoye_Nihaal.mp3",
				"8_Na_Daro_Arso.mp3",
				"9_Aisa_Jag_Dekheya.mp3",
				"10_Gun_Gava.mp3",
				"11_Gur_Ka_Dar.mp3",
				"12_Waheguru_Simran.mp3",
				"13_Mere_Sahiba.mp3",
				"14_Kar_IshnaSimar.mp3",
				"15_Gur_Vadbhagi_Paya.mp3",
				"16_Tu_Bin_Avar_Na.mp3",
				"17_Darshan_Dekh_Jeevan.mp3",
			},
			{},
			{},
			{},
			{},
			{},
	};
	
	/////////////// audio links Strings //////////////////////
	static String[][] audio_links = {
			
			{ //Tuhi Waheguru
					domain_name + "/bhjn/Tuhi_Waheguru/1_Tuhi_waheguru.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/2_Parmeshar_Ditta_Banna.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/3_Phi_ Chadey_Divas.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/4_Mera_Mujh_Mein.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/5_Dhan_Suvela.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/6_Teh_Sahib_Ki_Main.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/7_Tan_Man_Hoye_Nihaal.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/8_Na_Daro_Arso.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/9_Aisa_Jag_Dekheya.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/10_Gun_Gava.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/11_Gur_Ka_Dar.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/12_Waheguru_Simran.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/13_Mere_Sahiba.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/14_Kar_IshnaSimar.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/15_Gur_Vadbhagi_Paya.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/16_Tu_Bin_Avar_Na.mp3",
					domain_name + "/bhjn/Tuhi_Waheguru/17_Darshan_Dekh_Jeevan.mp3",
			},
			{},
			{},
			{},
			{},
			{},
	};

	/////// genres images Integer /////////
	static Integer[] genre_images = { 
		R.drawable.genre1_75
	};
	
	/////// audio images Integer /////////
	static Integer[] audio_images_512 = {
		
	  	R.drawable.genre1
	};

	
	///////// mThumbIds thumbnail images //////////////
	static Integer[] mThumbIds = {};
	
	//////////  full images ////////////
	static Integer[] images_full = {
		R.drawable.wallpaper1,
		R.drawable.wallpaper2,
		R.drawable.wallpaper3
	};
	
	// Builds the host URL, shifting each lowercase letter of the name back by one
	public static String getDomain()
	{
		String proto = "http://";
		String name = "boespnbujd";
		String domain = ".in";
		String name_final = "";
		
		// Builds the result one character at a time, so the output has the same length as name.
		for(int i = 0; i < name.length(); i++)
		{
			char ch = name.charAt(i);
			int ch_ascii = ch;
			
			// 97 to 122 is 'a' to 'z'. There is no wraparound, so 'a' (97) becomes '`' (96), while
			// digits, dots and uppercase letters pass through unchanged.
			if(ch_ascii >= 97 && ch_ascii <= 122)
			{
				ch_ascii -= 1;
				ch = (char) ch_ascii;
			}
			name_final = name_final + ch;
		}
		
		// The result has no trailing slash, so each entry in audio_links supplies its own leading
		// "/".
		return (proto + name_final + domain);
	}
}
